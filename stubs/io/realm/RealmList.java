package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm's list of related objects: a plain list, which Gson fills through its no-argument
 * constructor.
 */
public class RealmList<E> extends ArrayList<E> {
}
