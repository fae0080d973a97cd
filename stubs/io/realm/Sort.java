package io.realm;

/**
 * Stand-in for Realm Java's io.realm.Sort: the order for RealmResults.sort.
 */
public enum Sort {
    ASCENDING,
    DESCENDING
}
