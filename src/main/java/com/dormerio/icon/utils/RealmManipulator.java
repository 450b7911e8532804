/*
 * Opens a Realm database named by realmName once, with a configuration that deletes and recreates
 * the file when the schema needs a migration, and exposes it through a lazily created singleton.
 * The manager and the Realm are both static, so every caller shares the Realm opened on the thread
 * of the first getRealmInstance call. Realm instances are confined to their thread, so the
 * synchronous methods must run there. Favorites are handled as HistoryItem rows, while celebrity
 * responses are stored, looked up and cleared as CelebResponse rows.
 */
package com.dormerio.icon.utils;

import android.content.Context;

import com.dormerio.icon.modal.HistoryItem;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.List;

import network.model.CelebResponse;

//custom class for manipulating with realm objects
public class RealmManipulator {

    private static RealmManipulator dbManager;
    private static Realm realm;
    private String realmName = "CelebKidsAppDb";

    public static RealmManipulator getRealmInstance(Context context) {
        if(null == dbManager) {
            dbManager = new RealmManipulator(context);
        }
        return dbManager;
    }

    private RealmManipulator(Context context) {

        if(null == realm) {
            // Realm.init must run before the configuration is built; the null check keeps the
            // Realm from being opened a second time.
            Realm.init(context);
              RealmConfiguration config = new
                      RealmConfiguration.Builder()
                      .name(realmName)
                      .deleteRealmIfMigrationNeeded()
                      .build();
              realm = Realm.getInstance(config);
        }
    }

    // update realm object
    public void addOrUpdateRealmList(final RealmObject obj){
        realm.beginTransaction();
        // copyToRealmOrUpdate needs a primary key on the object's class and replaces any row with
        // the same key.
        realm.copyToRealmOrUpdate(obj);
        realm.commitTransaction();
    }


    public void storeList(List<CelebResponse> itemsList) {
        final int size = itemsList.size();
        // The copy runs on a background thread with that thread's own Realm passed in as the
        // parameter, so the method returns before the rows are written.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmList<CelebResponse> realmList = new RealmList<>();
                for (int i = 0; i < size; i++) {
                    realmList.add(itemsList.get(i));
                }
                realm.insertOrUpdate(realmList);
            }
        });
    }



    public void clearCelebResponses()
    {
        // The query can run outside a transaction, but the deletion must happen inside one.
        RealmResults<CelebResponse> results = realm.where(CelebResponse.class).findAll();

        realm.beginTransaction();
        results.deleteAllFromRealm();
        realm.commitTransaction();
    }

    public void clearAll()
    {
        clearCelebResponses();
    }

    public void delete(final int id) {
        // Runs synchronously and removes every HistoryItem whose id matches; if nothing matches,
        // nothing is deleted.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<HistoryItem> rows = realm.where(HistoryItem.class)
                        .equalTo("id",id).findAll();
                rows.deleteAllFromRealm();
            }
        });
    }


    /**
     * Returns true only when a CelebResponse row with this id exists.
     */
    public boolean isFavorite(String id){
        CelebResponse celebResponse = realm.where(CelebResponse.class).equalTo("id", id).findFirst();

        if(celebResponse == null)
            return false;
        else return true;

    }


    public CelebResponse getCelebResponseById(String id){
        CelebResponse celebResponse = realm.where(CelebResponse.class).equalTo("id", id).findFirst();

        if(celebResponse != null)
            return celebResponse;
        else return null;

    }

    public RealmResults getListData(Class cls)
    {
        realm.beginTransaction();
        // findAll returns live results tied to this Realm, so rows added later show up in them and
        // they must be read on the Realm's thread.
        RealmResults<RealmObject> list = realm.where(cls).findAll();
        realm.commitTransaction();
        return list;
    }
}
