package io.realm;

import java.util.List;

/**
 * Stand-in for Realm Java's io.realm.OrderedRealmCollection: an ordered list of stored objects.
 */
public interface OrderedRealmCollection<E> extends List<E> {

    /**
     * @throws IndexOutOfBoundsException when the collection is empty
     */
    E first();

    /**
     * @throws IndexOutOfBoundsException when the collection is empty
     */
    E last();
}
