/*
 * Stand-in for Realm Java's io.realm.RealmQuery (see io.realm.Realm here): filters and sorts the
 * objects of one class that the store held when Realm.where was called. Field names are checked
 * against the class, as in Realm.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E extends RealmModel> {

    private interface Condition {
        boolean holds(Object value);
    }

    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> rows;

    RealmQuery(Realm realm, Class<E> clazz, List<E> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    private RealmQuery<E> keep(String fieldName, Condition condition) {
        Field field = Realm.field(clazz, fieldName);
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (!condition.holds(Realm.read(rows.get(i), field))) {
                rows.remove(i);
            }
        }
        return this;
    }

    private static boolean same(Object value, Object wanted) {
        if (value instanceof Number && wanted instanceof Number) {
            return ((Number) value).longValue() == ((Number) wanted).longValue();
        }
        return Objects.equals(value, wanted);
    }

    public RealmQuery<E> equalTo(String fieldName, final String value) {
        return keep(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, final Long value) {
        return keep(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, final String value) {
        return keep(fieldName, v -> !same(v, value));
    }

    public RealmQuery<E> in(String fieldName, final String[] values) {
        return keep(fieldName, v -> Arrays.asList(values).contains(v));
    }

    public RealmQuery<E> greaterThan(String fieldName, final long value) {
        return keep(fieldName, v -> ((Number) v).longValue() > value);
    }

    public RealmQuery<E> lessThan(String fieldName, final long value) {
        return keep(fieldName, v -> ((Number) v).longValue() < value);
    }

    /**
     * The results are a fixed snapshot, unlike Realm's results, which are live and reflect later
     * writes.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, rows);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sort) {
        final Field field = Realm.field(clazz, fieldName);
        Comparator<E> order = (a, b) -> compare(Realm.read(a, field), Realm.read(b, field));
        Collections.sort(rows, sort == Sort.DESCENDING ? order.reversed() : order);
        return findAll();
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    /**
     * The first matching object, or null.
     */
    public E findFirst() {
        return rows.isEmpty() ? null : rows.get(0);
    }
}
