/*
 * Keeps key-value pairs with one serialized file per key, and the in-memory map caches those
 * files. get falls back to the key's file on a miss and caches what it finds, put writes through
 * to memory and file, and save rewrites every cached entry.
 */
package pl.wp.android.tools.cache;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class IndexedMapStore<K, V> extends PersistentStore {
    public IndexedMapStore(Context context, String fileName) {
        super(context, fileName);
        value = createMap();
    }

    /**
     * The file name is the store name with the key's text appended; for example, fileName "scores"
     * and key 42 give "scores42".
     */
    private String keyFor(K key) {
        return fileName + key.toString();
    }

    public V get(K key) {
        V result = ((HashMap<K, V>) value).get(key);
        // A null key skips the file lookup, and a missing file yields null, which is not cached,
        // so the next get tries the file again.
        if (result == null && key != null) {
            result = (V) loadFromFile(keyFor(key));
            if(result!=null) {
                ((HashMap<K, V>) value).put(key, result);
            }
        }
        return result;
    }


    public void put(K key, V item) {
        HashMap<K, V> map = (HashMap<K, V>) value;
        map.put(key, item);
        saveToFile(keyFor(key), item);
    }

    @Override
    public Object createDefault() {
        return createMap();
    }

    @Override
    public void save() {
        HashMap<K, V> map = (HashMap<K, V>) value;
        Set<Map.Entry<K,V>> set = map.entrySet();
        Iterator<Map.Entry<K,V>> it = set.iterator();
        while(it.hasNext()) {
            Map.Entry<K,V> entry = it.next();
            saveToFile(keyFor(entry.getKey()),entry.getValue());
        }
    }

    public HashMap<K, V> createMap() {
        return new HashMap<>();
    }
}
