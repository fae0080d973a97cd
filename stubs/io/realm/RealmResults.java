/*
 * Change listeners are kept by the store and run after every commit to the file, whichever class
 * changed; Realm calls a results listener only when those results change.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for Realm Java's io.realm.RealmResults: the objects a query matches, in stored order
 * unless sorted. Like Realm's, the results follow the data: they are matched again after each
 * change that is committed.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    private List<E> rows;
    private long version = -1;

    RealmResults(RealmQuery<E> query, String sortField, Sort sortOrder) {
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        // An unknown sort field passes unchecked when there are no results; Realm rejects it even
        // then.
        if (!isEmpty()) {
            RealmStore.field(get(0).getClass(), fieldName);
        }
        return new RealmResults<>(query, fieldName, sortOrder);
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(0);
    }

    @Override
    public E last() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(size() - 1);
    }

    void addChangeListener(Runnable listener) {
        query.store().listeners.add(listener);
    }

    void removeChangeListener(Runnable listener) {
        query.store().listeners.remove(listener);
    }

    @SuppressWarnings("unchecked")
    private List<E> rows() {
        RealmStore store = query.store();
        if (rows == null || version != store.version) {
            rows = query.compute();
            if (sortField != null && !rows.isEmpty()) {
                Field field = RealmStore.field(rows.get(0).getClass(), sortField);
                Comparator<E> comparator = Comparator.comparing(
                        o -> (Comparable<Object>) RealmStore.get(field, o),
                        Comparator.nullsFirst(Comparator.naturalOrder()));
                rows.sort(sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
            }
            version = store.version;
        }
        return rows;
    }
}
