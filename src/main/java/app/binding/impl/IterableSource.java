/*
 * Pairs an iterable with the lookup fetched from a provider, tagged through the Bindable marker
 * interface.
 */
package app.binding.impl;

import app.keys.Key;

import app.lookup.LookupProvider;

import app.values.Value;

public final class IterableSource implements Bindable {
    private final Iterable<Object> items;
    private final app.lookup.Lookup<Key, Value> lookup;
    public IterableSource(LookupProvider sourceParam, final Iterable<? extends Object> iterable) {
        // Unchecked cast; the caller's iterable reference is stored, not copied.
        this.items = (Iterable<Object>)iterable;
        // getLookup is called once, here.
        this.lookup = sourceParam.getLookup();
    }

}
