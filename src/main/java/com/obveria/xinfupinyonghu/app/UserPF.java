/*
 * Keeps the user's login state and profile values in a private SharedPreferences file named
 * "USER", one key per value, through matching save and read methods. init must run first; until
 * then the preferences field is null and every other method throws NullPointerException. Each save
 * calls commit, which writes synchronously and whose boolean result is dropped. Reads fall back to
 * defaults when a key was never saved: "0" for most strings, "" for the user name and false for
 * the login flag.
 */
package com.obveria.xinfupinyonghu.app;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPF {
    private static final String DATABASE_NAME = "USER";
    private static final String USER_ID = "USER_ID";
    private static final String IS_LOGIN = "IS_LOGIN";
    private static final String CHECKINFO = "checkinfo";
    private static final String PHONE = "PHONE";
    private static final String SESSION_KEY = "SESSION_KEY";
    private static final String USERNAME = "USERNAME";
    private static final String TYPE = "TYPE";

    private SharedPreferences sharedPreferences;

    public void init(Context context) {
        sharedPreferences = context.getSharedPreferences(
                DATABASE_NAME, Context.MODE_PRIVATE);
    }

    //保存用户类型
    public void saveType(String type) {
        // commit writes to disk before it returns, so calling any save from the main thread holds
        // that thread until the write finishes.
        sharedPreferences.edit().putString(TYPE, type).commit();
    }

    //读取用户类型
    public String readType() {
        return sharedPreferences.getString(TYPE, "0");
    }


    //保存用户电话号
    public void savePhone(String phone) {
        sharedPreferences.edit().putString(PHONE, phone).commit();
    }

    //读取用户电话号
    public String readPhone() {
        return sharedPreferences.getString(PHONE, "0");
    }

    //保存是否登录
    public void saveIsLogin(boolean isLogin) {
        sharedPreferences.edit().putBoolean(IS_LOGIN, isLogin).commit();
    }

    //读取是否登录
    public boolean readIsLogin() {
        return sharedPreferences.getBoolean(IS_LOGIN, false);
    }

    //保存checkinfo
    public void saveCheckInfo(String checkinfo) {
        sharedPreferences.edit().putString(CHECKINFO, checkinfo).commit();
    }

    //读取checkinfo
    public String readCheckInfo() {
        return sharedPreferences.getString(CHECKINFO, "0");
    }

    //保存用户id
    public void saveUserId(String userId) {
        sharedPreferences.edit().putString(USER_ID, userId).commit();
    }

    //读取用户id
    public String readUserId() {
        return sharedPreferences.getString(USER_ID, "0");
    }

    //保存SESSION_KEY
    public void saveSession_Key(String session_Key) {
        sharedPreferences.edit().putString(SESSION_KEY, session_Key).commit();
    }

    //读取SESSION_KEY
    public String readSession_Key() {
        return sharedPreferences.getString(SESSION_KEY, "0");
    }


    //保存用户名
    public void saveUserName(String username) {
        sharedPreferences.edit().putString(USERNAME, username).commit();
    }

    //读取用户名
    public String readUserName() {
        // Unlike the other string reads, an unsaved name comes back as an empty string rather than
        // "0".
        return sharedPreferences.getString(USERNAME, "");
    }


}
