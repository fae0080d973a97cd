package io.realm;

/**
 * Stand-in for Realm Java's io.realm.RealmModel: the type of every object a Realm stores.
 */
public interface RealmModel {
}
