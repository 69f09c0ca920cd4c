/*
 * Stand-in for Realm Java's io.realm.Sort (see io.realm.Realm here): the order of
 * RealmQuery.findAllSorted.
 */
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
