package io.realm;

/**
 * Stand-in for Realm Java's io.realm.RealmObject: base class of the app's models. The stand-in
 * reads and writes the models' fields by reflection (see RealmStore).
 */
public abstract class RealmObject implements RealmModel {
}
