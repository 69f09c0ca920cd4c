/*
 * A LinkedHashMap capped at maxSize that drops its eldest entry after any insertion pushes the
 * size past the cap. The default constructor keeps insertion order, so reads do not refresh an
 * entry.
 */
package pl.wp.android.news.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class LruCache<K,V> extends LinkedHashMap<K,V> {
    private final int maxSize;

    public LruCache(final int maxSize){
        this.maxSize = maxSize;
    }

    @Override
    protected boolean removeEldestEntry(final Map.Entry<K,V> eldest) {
        return size() > maxSize;
    }
}
