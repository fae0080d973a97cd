package io.realm;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Stand-in for Realm Java's io.realm.RealmSchema: the classes a Realm file holds, by simple class
 * name (as Realm names them), read from the file being migrated.
 */
public class RealmSchema {

    private final JsonObject tables;

    RealmSchema(JsonObject tables) {
        this.tables = tables;
    }

    /**
     * @return the schema of the class, or null when the file holds no such class
     */
    public RealmObjectSchema get(String className) {
        for (Map.Entry<String, com.google.gson.JsonElement> entry : tables.entrySet()) {
            String name = entry.getKey();
            if (name.substring(name.lastIndexOf('.') + 1).equals(className)) {
                return new RealmObjectSchema(className, entry.getValue().getAsJsonObject());
            }
        }
        return null;
    }
}
