/*
 * Static helpers that keep favorites as HistoryItem rows in the shared Realm held by
 * RealmManipulator: they add or replace a row by primary key, delete by id, and list or count all
 * rows.
 */
package com.dormerio.icon.utils;

import android.content.Context;

import com.dormerio.icon.modal.HistoryItem;

import io.realm.Sort;

import java.util.List;

public class DBHandler {

    public static void addToFavorites(Context context, HistoryItem fav){
        RealmManipulator.getRealmInstance(context).addOrUpdateRealmList(fav);
    }

    public static void removeFromFavorites(Context context, HistoryItem fav){
        RealmManipulator.getRealmInstance(context).delete(fav.getId());
    }

    public static List<HistoryItem> getAllFavorites(Context context){
        // The sort orders by id from highest to lowest.
        return RealmManipulator.getRealmInstance(context).getListData(HistoryItem.class).sort("id", Sort.DESCENDING);
    }

    public static int getAllFavoritesSize(Context context){
        return RealmManipulator.getRealmInstance(context).getListData(HistoryItem.class).size();
    }
}
