package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for Realm's query results: a list of the matching stored objects as found.
 */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<E> rows;

    RealmResults(Realm realm, Class<E> clazz, List<E> rows) {
        this.realm = realm;
        this.clazz = clazz;
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Field field = RealmQuery.field(clazz, fieldName);
        Comparator<E> order = Comparator.comparing(row -> (Comparable) RealmQuery.read(field, row));
        List<E> sorted = new ArrayList<>(rows);
        sorted.sort(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        return new RealmResults<>(realm, clazz, sorted);
    }

    /**
     * Deletes without checking for an open transaction. Realm throws IllegalStateException when
     * this is called outside a write transaction.
     */
    public boolean deleteAllFromRealm() {
        realm.delete(rows);
        boolean deleted = !rows.isEmpty();
        rows.clear();
        return deleted;
    }
}
