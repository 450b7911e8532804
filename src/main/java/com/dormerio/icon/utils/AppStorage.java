/*
 * Wraps one private SharedPreferences file that persists app flags and strings: subscription,
 * purchase and show flags, a first-entry flag, two image URIs, a name, a secret string and a
 * Gson-serialized CurrentPair. getInstance must run once with a Context before any other member
 * that reads preferences is used, because only it assigns that static field, which the getters,
 * setters and the static pair methods all read. Each setter writes through apply, so later reads
 * see the value at once while the disk write finishes in the background.
 */
package com.dormerio.icon.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.dormerio.icon.modal.CurrentPair;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class AppStorage {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static AppStorage INSTANCE;

    private static SharedPreferences preferences;

    public static final String KEY_CELEB_NAME = "celeb_prefs";
    public static final String KEY_SECRET = "secret_prefs";
    public static final String KEY_IMAGE_URI = "uri_prefs";
    public static final String KEY_OLD_IMAGE_URI = "old_uri_prefs";
    public static final String KEY_FIRST_ENTER = "celeb_first_prefs";
    public static final String KEY_SUBS = "celeb_subs_prefs";
    public static final String KEY_SHOW_SUBS = "celeb_show_subs_prefs";


    public static final String KEY_PURCH = "celeb_purch_prefs";

    private static final String KEY_CURRENT = "current_pair";

    public final static String SHARED_PREF = "celebkids_prefs";

    /**
     * Builds the single instance lazily; the Context is used only on the first call, and later
     * calls return the same object and ignore their argument.
     */
    public static AppStorage getInstance(Context context){

        if(INSTANCE == null) {
            INSTANCE = new AppStorage();
            System.gc();

            preferences = context.getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        }
        return INSTANCE;
    }

    public boolean isSubs() {

        // Reports false until setSubs stores a value.
        return preferences.getBoolean(KEY_SUBS, false);

    }


    public boolean isPurch(){
        return preferences.getBoolean(KEY_PURCH, false);
    }

    public void setSubs(boolean value) {
        SharedPreferences.Editor edit;
        edit = preferences.edit();
        edit.putBoolean(KEY_SUBS, value);
        edit.apply();
    }

    public void setPurch(boolean value) {
        SharedPreferences.Editor edit;
        edit = preferences.edit();
        edit.putBoolean(KEY_PURCH, value);
        edit.apply();
    }



    public String getImgUri(){
        // Missing URIs and names come back as an empty string, not null.
        return preferences.getString(KEY_IMAGE_URI,"");
    }

    public void setImgUri(String string){
        SharedPreferences.Editor edit;
        edit = preferences.edit();
        edit.putString(KEY_IMAGE_URI,string);
        edit.apply();
    }


    public String getOldImgUri(){
        return preferences.getString(KEY_OLD_IMAGE_URI,"");
    }

    public void setOldImgUri(String string){
        SharedPreferences.Editor edit;
        edit = preferences.edit();
        edit.putString(KEY_OLD_IMAGE_URI,string);
        edit.apply();
    }

    public String getSecret(){
        // Unlike the other string getters, this one defaults to null, so callers must check for
        // null before use.
        return preferences.getString(KEY_SECRET,null);
    }

    public void setSecret(String string){
        SharedPreferences.Editor edit;
        edit = preferences.edit();
        edit.putString(KEY_SECRET,string);
        edit.apply();
    }

    public  String getCelebName(){
        return preferences.getString(KEY_CELEB_NAME,"");
    }

    public void setCelebName(String string){
        SharedPreferences.Editor edit;
        edit = preferences.edit();
        edit.putString(KEY_CELEB_NAME,string);
        edit.apply();
    }



    /**
     * Reads the device's ANDROID_ID from secure settings and does not touch preferences, so it
     * works before getInstance has run.
     */
    public static String getUniqueId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }



    /**
     * Serializes the pair to JSON with Gson and stores it under KEY_CURRENT; being static, it
     * still depends on getInstance having set preferences.
     */
    public static void setCurrentPair(CurrentPair currentPair) {
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();

        String json = gson.toJson(currentPair);

        editor.putString(KEY_CURRENT, json);
        editor.apply();
    }

    public static CurrentPair getCurrentPair(){

        try {
            Gson gson = new Gson();
            String json = preferences.getString(KEY_CURRENT, null);

            // When nothing is stored, json is null and Gson returns null; malformed JSON throws
            // and the catch also returns null, so callers get null in both cases.
            return gson.fromJson(json, new TypeToken<CurrentPair>() {}.getType());
        }
        catch(Exception e){
            return null;
        }
    }


    /**
     * Reads the flag written by setShowSubs and defaults to false.
     */
    public boolean isShowed(){
        return preferences.getBoolean(KEY_SHOW_SUBS, false);

    }

    public void setShowSubs(boolean value){
        SharedPreferences.Editor edit;
        edit = preferences.edit();
        edit.putBoolean(KEY_SHOW_SUBS, value);
        edit.apply();
    }

    public boolean isFirst(){
        // Defaults to true so a fresh install counts as a first entry until setFirst records
        // false; nothing here sets it back to true.
        return preferences.getBoolean(KEY_FIRST_ENTER, true);
    }

    public void setFirst(){
        SharedPreferences.Editor edit;
        edit = preferences.edit();
        edit.putBoolean(KEY_FIRST_ENTER, false);
        edit.apply();
    }

}
