/*
 * Stand-in for Realm Java's io.realm.RealmModel (see io.realm.Realm here): the type of every
 * object the store keeps.
 */
package io.realm;

public interface RealmModel {
}
