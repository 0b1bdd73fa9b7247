package app.values;

/**
 * A looked-up value.
 */
public interface Value {
}
