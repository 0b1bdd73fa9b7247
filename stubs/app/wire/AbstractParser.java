package app.wire;

/**
 * Stand-in (stubs/): base of the parsers.
 */
public abstract class AbstractParser<M> implements Parser<M> {
}
