/*
 * Memoizes a function: apply returns the stored value for a key, or calls the wrapped function
 * once and stores the result. The map is unbounded and is never cleared.
 */
package com.lorsara.num_flux.util;

import it.unimi.dsi.fastutil.objects.Object2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.function.Function;

public class LightweightCache<K, V> implements Function<K, V> {
    private final Object2ObjectMap<K, V> cache = new Object2ObjectOpenHashMap<>();
    private final Function<K, V> function;

    public LightweightCache(Function<K, V> function) {
        this.function = function;
    }

    @Override
    public V apply(K k) {
        V v = this.cache.get(k);
        // A null result is stored but reads as a miss here, so the function runs again for that
        // key.
        if (v != null) return v;
        V v2 = this.function.apply(k);
        this.cache.put(k, v2);
        return v2;
    }
}
