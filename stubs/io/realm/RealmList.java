package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm Java's io.realm.RealmList: the list type of a model's to-many link. When its
 * owner is stored, the elements are stored too and the list holds the stored objects.
 */
public class RealmList<E> extends ArrayList<E> {
}
