/*
 * Wraps one private SharedPreferences file, named by the caller, in typed getters and setters for
 * login state, CID, first-run flag, head picture, user name, user id and password. Every setter
 * writes through the same editor and commits at once. A getter returns its default when its key is
 * absent: false for login, an empty string for CID, true for first run, and null for the remaining
 * strings.
 */
package com.teltenex.craftsman.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 功能描述:配置文件。读写
 */
public class SharePreferenceUtil {
    private SharedPreferences sp;
    /**
     * Created once in the constructor and shared by every setter; commit writes synchronously, so
     * each setter blocks the calling thread until the file is saved.
     */
    private SharedPreferences.Editor editor;

    public SharePreferenceUtil(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    public void setLogin(boolean isLogin) {
        editor.putBoolean("login", isLogin);
        editor.commit();
    }

    public boolean getLogin() {
        return sp.getBoolean("login", false);
    }

    public void setCID(String CID) {
        editor.putString("CID", CID);
        editor.commit();
    }

    public String getCID() {
        return sp.getString("CID", "");
    }

    public void setFirst(boolean isFirst) {
        editor.putBoolean("first", isFirst);
        editor.commit();
    }

    public boolean getFirst() {
        // Defaults to true, so a fresh install or a cleared file reads as first run until
        // setFirst(false) is stored.
        return sp.getBoolean("first", true);
    }

    public void setheadpicture(String headpicture) {
        editor.putString("headpicture", headpicture);
        editor.commit();
    }

    public String getHeadpicture() {
        return sp.getString("headpicture", null);
    }

    public void setuserName(String useName) {
        editor.putString("userName", useName);
        editor.commit();
    }

    public String getuserName() {
        return sp.getString("userName", null);
    }

    /**
     * The setter and getuser_id both use the key "user_id", though their names differ.
     */
    public void setquser_id(String user_id) {
        editor.putString("user_id", user_id);
        editor.commit();
    }

    public String getuser_id() {
        return sp.getString("user_id", null);
    }

    public void setPwd(String pwd) {
        editor.putString("password", pwd);
        editor.commit();
    }

    public String getPwd() {
        return sp.getString("password", null);
    }

    /**
     * Removes every key in this file, so login turns false, getFirst returns true again and the
     * string getters return their defaults.
     */
    public void clearInfo() {
        editor.clear();
        editor.commit();
    }
}
