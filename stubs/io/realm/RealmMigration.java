package io.realm;

/**
 * Stand-in for Realm Java's io.realm.RealmMigration: called when a Realm file's schema version is
 * lower than the configuration's.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
