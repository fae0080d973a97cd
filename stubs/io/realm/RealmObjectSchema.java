package io.realm;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Stand-in for Realm Java's io.realm.RealmObjectSchema: the fields one class has in the Realm
 * file. Existing rows get the model's default value for a field added here when they are loaded.
 */
public class RealmObjectSchema {

    private final String className;
    private final JsonObject table;

    RealmObjectSchema(String className, JsonObject table) {
        this.className = className;
        this.table = table;
    }

    /**
     * @throws IllegalArgumentException when the class already has a field of that name
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        JsonArray fields = table.getAsJsonArray(RealmStore.FIELDS);
        for (JsonElement field : fields) {
            if (field.getAsString().equals(fieldName)) {
                throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
            }
        }
        fields.add(fieldName);
        return this;
    }
}
