/*
 * Stand-in for Realm Java's io.realm.RealmConfiguration (see io.realm.Realm here): names the store
 * file, in the files folder that Realm.init was given.
 */
package io.realm;

import java.io.File;

public class RealmConfiguration {

    private final File file;

    RealmConfiguration(File file) {
        this.file = file;
    }

    File getFile() {
        return file;
    }

    public static class Builder {

        private final File directory;
        private String name = "default.realm";

        public Builder() {
            directory = Realm.getFilesDir();
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * The objects live in memory only, so there is never a schema to migrate.
         */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(directory, name));
        }
    }
}
