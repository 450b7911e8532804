package io.realm;

/**
 * Stand-in for Realm's configuration: the in-memory stand-in has no file to name and no schema to
 * migrate, so the builder's settings change nothing.
 */
public class RealmConfiguration {

    public static class Builder {

        public Builder name(String name) {
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
