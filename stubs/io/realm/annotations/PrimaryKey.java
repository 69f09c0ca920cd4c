/*
 * Stand-in for Realm Java's io.realm.annotations.PrimaryKey (Realm can't run on this JVM; see
 * io.realm.Realm here): marks the field by which Realm.insertOrUpdate replaces a stored object.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
