/*
 * Holds one value that is loaded lazily from a Java-serialized file and written back on request.
 * get loads fileName on first use, substitutes createDefault() when loading fails, and tells the
 * listener once. Subclasses add typed access and may override save. Files live in the app-private
 * directory named StubDatabaseManager, and both load and save swallow errors, so callers learn of
 * a failure only through a null result or the log.
 */
package pl.wp.android.tools.cache;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import pl.wp.android.tools.core.Logger;

public abstract class PersistentStore<T> {
    private final AtomicInteger counter = new AtomicInteger(0);
    protected final String fileName;
    protected Logger log = Logger.forTag(getClass().getSimpleName());
    protected T value;
    protected LoadListener<T> listener;
    private final Context context;

    public PersistentStore(Context context, String fileName) {
        this.context = context;

        this.fileName = fileName;
    }

    /**
     * Loads only while value is null, so after the first call the in-memory value is returned and
     * the listener is not called again.
     */
    public T get() {
        if (value == null) {
            value = (T) loadOrDefault(fileName, createDefault());
            if (listener != null) {
                listener.onLoaded(value);
            }
        }
        return value;
    }


    protected Object loadFromFile(String fname) {
        log.info("loadFromFile(" + fname + ")");
        long t1 = System.currentTimeMillis();
        // getDir creates the directory if it is absent; saveToFile uses the same directory.
        File fdir = context.getDir("StubDatabaseManager", 0);
        File f = new File(fdir, fname);
        Object result = null;

        ObjectInputStream objectInputStream = null;
        InputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(f);
            objectInputStream = new ObjectInputStream(new BufferedInputStream(fileInputStream));

            result = objectInputStream.readObject();
            if (result instanceof HashMap) {
                HashMap map = (HashMap) result;
                log.info("Loading HashMap: " + map.size());
            } else if (result instanceof List) {
                List list = (List) result;
                log.info("Loading List: " + list.size());
            }
        } catch (Exception e) {
            log.warn("Cannot load: " + f.toString());
            result = null;
        } finally {
            // Closing the object stream also closes the file stream; the second close covers a
            // failure while the object stream was being built.
            closeQuietly(objectInputStream);
            closeQuietly(fileInputStream);
        }
        long t2 = System.currentTimeMillis();
        return result;
    }


    protected void closeQuietly(InputStream objectInputStream) {

        if (objectInputStream != null) {
            try {
                objectInputStream.close();
            } catch (IOException e) {

            }
        }

    }

    protected void closeQuietly(OutputStream objectOutputStream) {
        if (objectOutputStream != null) {
            try {
                objectOutputStream.close();
            } catch (IOException e) {

            }
        }
    }

    /**
     * Writes obj to fname in the store directory, overwriting any earlier file.
     */
    protected void saveToFile(String fname, Object obj) {

        log.info("saveToFile(" + fname + ")");
        long t1 = System.currentTimeMillis();

        // These branches only log; every case goes on to the write below.
        if (fname == null || obj == null) {
            log.info("StubDatabaseManager", "Saving null! " + fname + " = " + obj);
        } else if (obj instanceof HashMap) {
            HashMap<?, ?> map = (HashMap) obj;
            log.info("Saving HashMap: " + map.size());
        } else if (obj instanceof List) {
            List<?> list = (List) obj;
            log.info("Saving List: " + list.size());
        } else if (obj instanceof HashSet) {
            HashSet<?> hashSet = (HashSet) obj;
            log.info("Saving HashSet: " + hashSet.size());
        }


        File fdir = context.getDir("StubDatabaseManager", 0);
        File f = new File(fdir, fname);
        ObjectOutputStream objectOutputStream = null;
        try {
            // A null obj deletes an existing file; if no file is present, the else branch runs and
            // writes the null value.
            if (obj == null && f.exists()) {
                // No values saved! Delete it!
                boolean deleted = f.delete();
                log.info("Deleting file: " + fname + " = " + deleted);
            } else {
                objectOutputStream = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(f)));
                objectOutputStream.writeObject(obj);
                log.info("File size: " + f.length());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(objectOutputStream);
        }
        long t2 = System.currentTimeMillis();

    }

    /**
     * Supplies the value used when no file can be loaded; ListStore, MapStore and IndexedMapStore
     * return an empty list or map.
     */
    public abstract T createDefault();

    protected Object loadOrDefault(String fname, Object defaultObject) {
        Object object = loadFromFile(fname);
        if (object == null) {
            return defaultObject;
        }
        return object;
    }


    public AtomicInteger getCounter() {
        return counter;
    }

    /**
     * Writes only if a value was loaded or set, so a store that was never read leaves its file
     * untouched.
     */
    public void save() {
        if (value != null) {
            saveToFile(fileName, value);
        }
    }

    public interface LoadListener<T> {
        void onLoaded(T storeValue);
    }
}
