package u6e6u6d9u6df;

/**
 * Stand-in (stubs/): base of the protobuf-lite runtime's parsers.
 */
public abstract class u6e6u6d6u6e8_2<M> implements u6e6u6d7u6eb_2<M> {
}
