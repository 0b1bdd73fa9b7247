package app.lookup;

import app.keys.Key;
import app.values.Value;

/**
 * Hands out a lookup.
 */
public interface LookupProvider {
    Lookup<Key, Value> getLookup();
}
