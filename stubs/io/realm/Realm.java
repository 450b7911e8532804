package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Stand-in for Realm, whose native engine and bytecode transformer run only on a device: an
 * in-memory store of objects per class. Each instance holds its own store for the life of the
 * process (the app opens one).
 * Objects are stored as given, not copied, and fields are read by their Java names.
 */
public class Realm {
    private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();

    public static void init(Context context) {
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        return new Realm();
    }

    // Writes apply at once, so a transaction only marks where the caller's writes begin and end
    public void beginTransaction() {
    }

    public void commitTransaction() {
    }

    public synchronized void executeTransaction(Transaction transaction) {
        transaction.execute(this);
    }

    public void executeTransactionAsync(Transaction transaction) {
        new Thread(() -> executeTransaction(transaction)).start();
    }

    /**
     * Stores the object, in place of the one with the same primary key where its class has one.
     */
    public synchronized <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        List<RealmObject> table = table(object.getClass());
        for (Field field : object.getClass().getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                Object key = RealmQuery.read(field, object);
                table.removeIf(stored -> Objects.equals(RealmQuery.read(field, stored), key));
            }
        }
        table.add(object);
        return object;
    }

    public void insertOrUpdate(Collection<? extends RealmObject> objects) {
        for (RealmObject object : objects)
            copyToRealmOrUpdate(object);
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    synchronized List<RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, key -> new ArrayList<>());
    }

    synchronized void delete(Collection<? extends RealmObject> objects) {
        for (RealmObject object : objects)
            table(object.getClass()).remove(object);
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
