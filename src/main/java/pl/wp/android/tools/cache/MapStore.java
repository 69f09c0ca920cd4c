/*
 * Persists one map in a single file; each put loads the map through get if needed, changes it and
 * rewrites the whole file.
 */
package pl.wp.android.tools.cache;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MapStore<K, V> extends PersistentStore {
    public MapStore(Context context, String fileName) {
        super(context, fileName);
    }

    public void put(K key, V newValue) {
        HashMap<K, V> map = (HashMap<K, V>) get();
        map.put(key, newValue);
        save();
    }

    public HashMap<K, V> getMap() {
        return (HashMap<K, V>) get();
    }

    @Override
    public void save() {
        // With a listener set, the listener gets a copy of the map and that copy is what gets
        // written; without a listener the live map is saved.
        if (value != null && listener != null) {
            HashMap<K, V> hashMapCopy = new HashMap<>((Map<K, V>) value);
            listener.onLoaded(hashMapCopy);
            saveToFile(fileName, hashMapCopy);
        } else {
            super.save();
        }
    }

    @Override
    public Object createDefault() {
        return createMap();
    }

    public HashMap<K, V> createMap() {
        return new HashMap<>();
    }
}
