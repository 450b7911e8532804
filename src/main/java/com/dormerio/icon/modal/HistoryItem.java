/*
 * Stores a CelebResponse together with three strings as a Realm object keyed by an int primary
 * key. Realm creates instances through the public no-argument constructor. The four-argument
 * constructor leaves id at 0, so callers must give each stored item a distinct id with setId.
 */
package com.dormerio.icon.modal;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import network.model.CelebResponse;

public class HistoryItem extends RealmObject {
    @PrimaryKey
    private int id;
    private CelebResponse celebResponse;
    private String userImg;
    private String celebImg;
    private String celebName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public HistoryItem() {
    }

    public HistoryItem(CelebResponse celebResponse, String userImg, String celebImg, String celebName) {
        this.celebResponse = celebResponse;
        this.userImg = userImg;
        this.celebImg = celebImg;
        this.celebName = celebName;
    }

    public CelebResponse getCelebResponse() {
        return celebResponse;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getCelebImg() {
        return celebImg;
    }

    public String getCelebName() {
        return celebName;
    }
}
