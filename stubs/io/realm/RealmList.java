/*
 * Stand-in for Realm Java's io.realm.RealmList (see io.realm.Realm here): a to-many link of an
 * entity; the store keeps its elements as objects of their own class too.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmModel> extends ArrayList<E> {
}
