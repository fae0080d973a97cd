package io.realm;

/**
 * Stand-in for Realm Java's io.realm.DynamicRealm: the file's data by class name, handed to a
 * RealmMigration. Only the schema is reachable through it.
 */
public class DynamicRealm {

    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
