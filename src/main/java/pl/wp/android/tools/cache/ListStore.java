/*
 * Persists one list in a single file, loaded lazily by PersistentStore.get.
 */
package pl.wp.android.tools.cache;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;

public class ListStore<T> extends PersistentStore {
    public ListStore(Context context, String fileName) {
        super(context, fileName);
    }

    @Override
    public void save() {
        // With a listener set, a snapshot copy is passed to the listener and written, so later
        // changes to the live list affect neither; otherwise the base save writes the live list.
        if (value != null && listener != null) {
            ArrayList<T> listCopy = new ArrayList<>((Collection<? extends T>) value);
            listener.onLoaded(listCopy);
            saveToFile(fileName, listCopy);
        } else {
            super.save();
        }
    }

    public ArrayList<T> getList() {
        return (ArrayList<T>) get();
    }

    @Override
    public Object createDefault() {
        return createList();
    }

    public ArrayList<T> createList() {
        return new ArrayList<>();
    }
}
