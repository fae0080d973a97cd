/*
 * Every Realm instance of a file, on any thread, shares one store, so each sees the others' writes
 * as soon as they are made, even before commit. Realm instead gives each thread its own consistent
 * version of the data. Stored objects are the very instances that queries return, and no check
 * confines them to a thread. Each commit rewrites the whole file as JSON text, which Realm itself
 * cannot open.
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import io.realm.annotations.PrimaryKey;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the io.realm stand-in (no Realm class): the data of one Realm file. The objects of each
 * model class are kept in memory in stored order and written to the file as JSON on every commit:
 * {"schemaVersion": n, "tables": {"model.Class": {"fields": [...], "rows": [{field: value}]}}},
 * a link being {"ref": "model.Class", "row": index}. Fields are read and written by reflection.
 */
final class RealmStore {

    static final String FIELDS = "fields";
    private static final String ROWS = "rows";
    private static final Map<String, RealmStore> OPEN = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELD_CACHE = new HashMap<>();

    private final File file;
    private long schemaVersion;
    private final Map<Class<?>, List<RealmModel>> tables = new LinkedHashMap<>();
    private int openCount;
    /** Raised on each change that RealmResults must see. */
    long version;
    boolean inTransaction;
    final List<Runnable> listeners = new ArrayList<>();
    private Map<Class<?>, List<RealmModel>> undoTables;
    private Map<Object, Object[]> undoValues;

    private RealmStore(File file) {
        this.file = file;
    }

    // ---- files and instances ----------------------------------------------------------------

    static synchronized RealmStore open(RealmConfiguration configuration) {
        String path = configuration.file.getAbsolutePath();
        RealmStore store = OPEN.get(path);
        if (store == null || store.openCount == 0) {
            store = new RealmStore(configuration.file);
            store.load(configuration);
            OPEN.put(path, store);
        }
        store.openCount++;
        return store;
    }

    static synchronized void close(RealmStore store) {
        store.openCount--;
    }

    static synchronized int openCount(RealmConfiguration configuration) {
        RealmStore store = OPEN.get(configuration.file.getAbsolutePath());
        return store == null ? 0 : store.openCount;
    }

    static synchronized void reset() {
        OPEN.clear();
    }

    private void load(RealmConfiguration configuration) {
        schemaVersion = configuration.schemaVersion;
        if (file.exists()) {
            JsonObject root;
            try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
                root = JsonParser.parseReader(reader).getAsJsonObject();
            } catch (IOException | RuntimeException e) {
                // An unreadable file gives IllegalStateException here; Realm reports a bad file
                // with its RealmFileException.
                throw new IllegalStateException("Cannot read the Realm file " + file, e);
            }
            long fileVersion = root.get("schemaVersion").getAsLong();
            JsonObject jsonTables = root.getAsJsonObject("tables");
            if (fileVersion > configuration.schemaVersion) {
                throw new IllegalArgumentException("Provided schema version " + configuration.schemaVersion
                        + " is less than last set version " + fileVersion + ".");
            }
            if (fileVersion < configuration.schemaVersion && configuration.migration != null) {
                configuration.migration.migrate(new DynamicRealm(new RealmSchema(jsonTables)),
                        fileVersion, configuration.schemaVersion);
            }
            read(jsonTables);
        }
        save(file);
    }

    private void read(JsonObject jsonTables) {
        Map<String, List<RealmModel>> byName = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : jsonTables.entrySet()) {
            Class<?> clazz = modelClass(entry.getKey());
            List<RealmModel> table = table(clazz);
            for (JsonElement ignored : entry.getValue().getAsJsonObject().getAsJsonArray(ROWS)) {
                table.add(newInstance(clazz));
            }
            byName.put(entry.getKey(), table);
        }
        for (Map.Entry<String, JsonElement> entry : jsonTables.entrySet()) {
            List<RealmModel> table = byName.get(entry.getKey());
            JsonArray rows = entry.getValue().getAsJsonObject().getAsJsonArray(ROWS);
            for (int i = 0; i < rows.size(); i++) {
                JsonObject row = rows.get(i).getAsJsonObject();
                RealmModel object = table.get(i);
                for (Field field : fields(object.getClass())) {
                    JsonElement value = row.get(field.getName());
                    if (value != null && !(value.isJsonNull() && field.getType().isPrimitive())) {
                        set(field, object, fromJson(value, field.getType(), byName));
                    }
                }
            }
        }
    }

    void save(File destination) {
        Map<Object, Integer> rowOf = new IdentityHashMap<>();
        for (List<RealmModel> table : tables.values()) {
            for (int i = 0; i < table.size(); i++) {
                rowOf.put(table.get(i), i);
            }
        }
        JsonObject jsonTables = new JsonObject();
        for (Map.Entry<Class<?>, List<RealmModel>> entry : tables.entrySet()) {
            JsonArray fieldNames = new JsonArray();
            for (Field field : fields(entry.getKey())) {
                fieldNames.add(field.getName());
            }
            JsonArray rows = new JsonArray();
            for (RealmModel object : entry.getValue()) {
                JsonObject row = new JsonObject();
                for (Field field : fields(entry.getKey())) {
                    row.add(field.getName(), toJson(get(field, object), rowOf));
                }
                rows.add(row);
            }
            JsonObject table = new JsonObject();
            table.add(FIELDS, fieldNames);
            table.add(ROWS, rows);
            jsonTables.add(entry.getKey().getName(), table);
        }
        JsonObject root = new JsonObject();
        root.addProperty("schemaVersion", schemaVersion);
        root.add("tables", jsonTables);
        try {
            File parent = destination.getAbsoluteFile().getParentFile();
            parent.mkdirs();
            File temporary = File.createTempFile(destination.getName(), ".tmp", parent);
            try (Writer writer = Files.newBufferedWriter(temporary.toPath(), StandardCharsets.UTF_8)) {
                writer.write(root.toString());
            }
            Files.move(temporary.toPath(), destination.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot write the Realm file " + destination, e);
        }
    }

    private static JsonElement toJson(Object value, Map<Object, Integer> rowOf) {
        if (value == null) {
            return JsonNull.INSTANCE;
        } else if (value instanceof RealmModel) {
            JsonObject link = new JsonObject();
            link.addProperty("ref", value.getClass().getName());
            link.addProperty("row", rowOf.get(value));
            return link;
        } else if (value instanceof RealmList) {
            JsonArray array = new JsonArray();
            for (Object element : (RealmList<?>) value) {
                array.add(toJson(element, rowOf));
            }
            return array;
        } else if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        } else if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        return new JsonPrimitive(value.toString());
    }

    private static Object fromJson(JsonElement value, Class<?> type, Map<String, List<RealmModel>> byName) {
        if (value.isJsonNull()) {
            return null;
        } else if (value.isJsonArray()) {
            RealmList<Object> list = new RealmList<>();
            for (JsonElement element : value.getAsJsonArray()) {
                list.add(fromJson(element, Object.class, byName));
            }
            return list;
        } else if (value.isJsonObject()) {
            JsonObject link = value.getAsJsonObject();
            return byName.get(link.get("ref").getAsString()).get(link.get("row").getAsInt());
        } else if (type == int.class || type == Integer.class) {
            return value.getAsInt();
        } else if (type == long.class || type == Long.class) {
            return value.getAsLong();
        } else if (type == double.class || type == Double.class) {
            return value.getAsDouble();
        } else if (type == float.class || type == Float.class) {
            return value.getAsFloat();
        } else if (type == boolean.class || type == Boolean.class) {
            return value.getAsBoolean();
        }
        return value.getAsString();
    }

    // ---- data -------------------------------------------------------------------------------

    List<RealmModel> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    void insert(Collection<? extends RealmModel> objects) {
        IdentityHashMap<Object, RealmModel> done = new IdentityHashMap<>();
        for (RealmModel object : objects) {
            insert(object, done);
        }
        version++;
    }

    /**
     * @return the stored object: the one with the same primary key, updated from the given one,
     * or a new stored copy
     */
    private RealmModel insert(RealmModel object, IdentityHashMap<Object, RealmModel> done) {
        RealmModel stored = done.get(object);
        if (stored != null) {
            return stored;
        }
        Class<?> clazz = object.getClass();
        List<RealmModel> table = table(clazz);
        Field primaryKey = primaryKey(clazz);
        for (RealmModel candidate : table) {
            if (candidate == object || (primaryKey != null
                    && get(primaryKey, candidate).equals(get(primaryKey, object)))) {
                stored = candidate;
                break;
            }
        }
        if (stored == null) {
            stored = newInstance(clazz);
            table.add(stored);
        }
        done.put(object, stored);
        for (Field field : fields(clazz)) {
            Object value = get(field, object);
            if (value instanceof RealmModel) {
                value = insert((RealmModel) value, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> links = new RealmList<>();
                for (Object element : (RealmList<?>) value) {
                    links.add(element instanceof RealmModel ? insert((RealmModel) element, done) : element);
                }
                value = links;
            }
            set(field, stored, value);
        }
        return stored;
    }

    // ---- transactions -----------------------------------------------------------------------

    void beginTransaction() {
        // The flag is shared by every instance of the file on any thread, so a transaction begun
        // while another thread's is open throws here. Realm makes it wait for the write lock
        // instead.
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        undoTables = new LinkedHashMap<>();
        undoValues = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<RealmModel>> entry : tables.entrySet()) {
            undoTables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            for (RealmModel object : entry.getValue()) {
                List<Field> fields = fields(object.getClass());
                Object[] values = new Object[fields.size() * 2];
                for (int i = 0; i < fields.size(); i++) {
                    Object value = get(fields.get(i), object);
                    values[2 * i] = value;
                    values[2 * i + 1] = value instanceof RealmList ? new ArrayList<>((RealmList<?>) value) : null;
                }
                undoValues.put(object, values);
            }
        }
        inTransaction = true;
    }

    void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Not in a transaction.");
        }
        save(file);
        endTransaction();
        // Listeners always run on the main thread here, while Realm calls each on the looper
        // thread that added it.
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable listener : new ArrayList<>(listeners)) {
            main.post(listener);
        }
    }

    @SuppressWarnings("unchecked")
    void cancelTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Not in a transaction.");
        }
        tables.clear();
        tables.putAll(undoTables);
        for (Map.Entry<Object, Object[]> entry : undoValues.entrySet()) {
            List<Field> fields = fields(entry.getKey().getClass());
            Object[] values = entry.getValue();
            for (int i = 0; i < fields.size(); i++) {
                if (values[2 * i] instanceof RealmList) {
                    RealmList<Object> list = (RealmList<Object>) values[2 * i];
                    list.clear();
                    list.addAll((List<Object>) values[2 * i + 1]);
                }
                set(fields.get(i), entry.getKey(), values[2 * i]);
            }
        }
        endTransaction();
    }

    private void endTransaction() {
        inTransaction = false;
        undoTables = null;
        undoValues = null;
        version++;
    }

    // ---- reflection -------------------------------------------------------------------------

    static synchronized List<Field> fields(Class<?> clazz) {
        List<Field> fields = FIELD_CACHE.get(clazz);
        if (fields == null) {
            fields = new ArrayList<>();
            for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    // Only static and transient fields are left out, so fields marked with Realm's
                    // Ignore annotation are stored too, where Realm skips them.
                    if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers)) {
                        field.setAccessible(true);
                        fields.add(field);
                    }
                }
            }
            FIELD_CACHE.put(clazz, fields);
        }
        return fields;
    }

    /**
     * @throws IllegalArgumentException when the class has no such field
     */
    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + clazz.getSimpleName());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class<?> modelClass(String name) {
        try {
            return Class.forName(name, true, RealmStore.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Unknown model class in the Realm file: " + name, e);
        }
    }

    private static RealmModel newInstance(Class<?> clazz) {
        try {
            return (RealmModel) clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("A Realm model needs a public no-argument constructor: " + clazz, e);
        }
    }
}
