/*
 * Stand-in for Realm Java's io.realm.Realm: the served Realm needs Android's native library and
 * its bytecode plug-in, so this is a small in-memory object store with the calls the app makes.
 * Each configured file (in the files folder given to init) has one store, shared by every
 * instance and thread. insertOrUpdate stores an object and, like Realm, every object it links to,
 * each under its class; an object whose class has a @PrimaryKey field replaces the stored one
 * with the same key. Writes are allowed only inside executeTransaction, which runs under the
 * store's lock and, when the transaction throws, puts back the objects it added or removed.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class Realm implements Closeable {

    private static final Map<File, Map<Class<?>, List<RealmModel>>> STORES = new HashMap<>();
    private static File filesDir;
    private static RealmConfiguration defaultConfiguration;

    private final Map<Class<?>, List<RealmModel>> tables;
    private boolean inTransaction;

    private Realm(Map<Class<?>, List<RealmModel>> tables) {
        this.tables = tables;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static synchronized void init(Context context) {
        filesDir = context.getFilesDir();
    }

    static synchronized File getFilesDir() {
        if (filesDir == null) {
            throw new IllegalStateException("Call Realm.init(Context) first");
        }
        return filesDir;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.setDefaultConfiguration first");
        }
        Map<Class<?>, List<RealmModel>> tables = STORES.get(defaultConfiguration.getFile());
        if (tables == null) {
            tables = new HashMap<>();
            STORES.put(defaultConfiguration.getFile(), tables);
        }
        // Any thread may use the returned instance in this stub, unlike Realm, which throws
        // IllegalStateException when an instance is used on a thread other than the one that got
        // it.
        return new Realm(tables);
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (tables) {
            Map<Class<?>, List<RealmModel>> before = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmModel>> table : tables.entrySet()) {
                before.put(table.getKey(), new ArrayList<>(table.getValue()));
            }
            inTransaction = true;
            try {
                transaction.execute(this);
            } catch (RuntimeException | Error e) {
                tables.clear();
                tables.putAll(before);
                throw e;
            } finally {
                inTransaction = false;
            }
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        synchronized (tables) {
            List<RealmModel> table = tables.get(clazz);
            List<E> rows = new ArrayList<>();
            if (table != null) {
                for (RealmModel row : table) {
                    rows.add(clazz.cast(row));
                }
            }
            return new RealmQuery<>(this, clazz, rows);
        }
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        synchronized (tables) {
            checkInTransaction();
            for (RealmModel object : objects) {
                put(object);
            }
        }
    }

    private void put(RealmModel object) {
        List<RealmModel> table = tables.get(object.getClass());
        if (table == null) {
            table = new ArrayList<>();
            tables.put(object.getClass(), table);
        }
        // The very same instance is stored only once, even when its class has no primary key,
        // whereas Realm's insertOrUpdate adds a new row each time it is given an object that has
        // no primary key.
        for (RealmModel stored : table) {
            if (stored == object) {
                return;
            }
        }
        Field key = primaryKey(object.getClass());
        if (key != null) {
            Object value = read(object, key);
            for (int i = 0; i < table.size(); i++) {
                // An object that shares the key of a stored one takes its place, but the newcomer
                // is appended at the end of the class's list rather than kept in the old one's
                // position, so where() later returns it after the others.
                if (Objects.equals(read(table.get(i), key), value)) {
                    table.remove(i);
                    break;
                }
            }
        }
        // The caller's own object is stored, not a copy, so later changes to it show in the store
        // at once and outside any transaction; Realm's insertOrUpdate instead copies the values in
        // and leaves the object unmanaged.
        table.add(object);
        for (Field field : fields(object.getClass())) {
            Object value = read(object, field);
            if (value instanceof RealmModel) {
                put((RealmModel) value);
            } else if (value instanceof RealmList) {
                for (Object element : (RealmList<?>) value) {
                    put((RealmModel) element);
                }
            }
        }
    }

    /**
     * Removes the objects from the store, and from every link and list of the objects left.
     */
    void delete(Collection<? extends RealmModel> objects) {
        synchronized (tables) {
            checkInTransaction();
            Set<Object> deleted = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
            deleted.addAll(objects);
            for (List<RealmModel> table : tables.values()) {
                for (int i = table.size() - 1; i >= 0; i--) {
                    if (deleted.contains(table.get(i))) {
                        table.remove(i);
                    }
                }
            }
            for (List<RealmModel> table : tables.values()) {
                for (RealmModel row : table) {
                    for (Field field : fields(row.getClass())) {
                        Object value = read(row, field);
                        if (value instanceof RealmList) {
                            ((RealmList<?>) value).removeIf(deleted::contains);
                        } else if (deleted.contains(value)) {
                            write(row, field, null);
                        }
                    }
                }
            }
        }
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!java.lang.reflect.Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }

    /**
     * The named field of the class; a name that the class doesn't hold throws, as in Realm.
     */
    static Field field(Class<?> clazz, String fieldName) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(fieldName)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + fieldName + "' in " + clazz.getSimpleName());
    }

    static Object read(Object object, Field field) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Object object, Field field, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Does nothing in this stub, so a closed instance goes on working; Realm makes any later use
     * of a closed instance throw IllegalStateException.
     */
    @Override
    public void close() {
    }
}
