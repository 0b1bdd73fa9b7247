package app.lookup;

/**
 * Finds values by key.
 */
public interface Lookup<K, V> {
}
