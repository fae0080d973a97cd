/*
 * Each condition is a predicate tested in memory on every stored object of the class, each time
 * results are computed, rather than a query run by Realm's engine.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Stand-in for Realm Java's io.realm.RealmQuery: conditions on a model's fields, matched against
 * the stored objects' field values. Conditions are joined with AND unless or() stands between
 * them; AND binds tighter, so a.or().b.and().c matches a OR (b AND c).
 */
public class RealmQuery<E extends RealmModel> {

    private final RealmStore store;
    private final Class<E> clazz;
    /** OR of AND groups */
    private final List<List<Predicate<Object>>> groups = new ArrayList<>();

    RealmQuery(RealmStore store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
        groups.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        Field field = RealmStore.field(clazz, fieldName);
        return add(o -> {
            Object v = RealmStore.get(field, o);
            if (v instanceof Number && value != null) {
                return Double.compare(((Number) v).doubleValue(), value.doubleValue()) == 0;
            }
            return Objects.equals(v, value);
        });
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, int value) {
        Field field = RealmStore.field(clazz, fieldName);
        return add(o -> {
            Object v = RealmStore.get(field, o);
            // A field that is not numeric simply matches nothing here, where Realm refuses the
            // comparison on such a field with IllegalArgumentException.
            return v instanceof Number && ((Number) v).doubleValue() <= value;
        });
    }

    /**
     * Case-sensitive substring match on a String field.
     */
    public RealmQuery<E> contains(String fieldName, String value) {
        Field field = RealmStore.field(clazz, fieldName);
        return add(o -> {
            Object v = RealmStore.get(field, o);
            return v instanceof String && value != null && ((String) v).contains(value);
        });
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, null, null);
    }

    public E findFirst() {
        List<E> rows = compute();
        return rows.isEmpty() ? null : rows.get(0);
    }

    RealmStore store() {
        return store;
    }

    List<E> compute() {
        List<E> rows = new ArrayList<>();
        for (RealmModel object : store.table(clazz)) {
            if (matches(object)) {
                rows.add(clazz.cast(object));
            }
        }
        return rows;
    }

    private boolean matches(Object object) {
        for (List<Predicate<Object>> group : groups) {
            boolean all = true;
            for (Predicate<Object> condition : group) {
                if (!condition.test(object)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private RealmQuery<E> add(Predicate<Object> condition) {
        groups.get(groups.size() - 1).add(condition);
        return this;
    }
}
