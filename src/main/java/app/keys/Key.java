package app.keys;

/**
 * A lookup key.
 */
public interface Key {
}
