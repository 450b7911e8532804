package io.realm;

/**
 * Stand-in for Realm's model base class (Realm's native engine runs only on a device). Stored
 * objects are plain Java objects kept by the in-memory Realm stand-in.
 */
public abstract class RealmObject {
}
