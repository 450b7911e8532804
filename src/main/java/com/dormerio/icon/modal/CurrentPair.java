/*
 * Holds two mutable strings, ownPhoto and celebPhoto, set together by the constructor and each
 * replaceable on its own through its setter.
 */
package com.dormerio.icon.modal;

public class CurrentPair {
    private String ownPhoto;
    private String celebPhoto;

    public CurrentPair(String own,String celeb){
        this.ownPhoto=own;
        this.celebPhoto=celeb;
    }

    public String getOwnPhoto(){
        return ownPhoto;
    }

    public void setOwnPhoto(String ownPhoto){
        this.ownPhoto=ownPhoto;
    }

    public String getCelebPhoto(){
        return celebPhoto;
    }

    public void setCelebPhoto(String celebPhoto){
        this.celebPhoto=celebPhoto;
    }
}
