/*
 * Stand-in for Realm Java's io.realm.RealmObject (see io.realm.Realm here): the base class of the
 * app's entities.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {
}
