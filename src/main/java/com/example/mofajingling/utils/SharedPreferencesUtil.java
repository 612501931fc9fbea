package com.example.mofajingling.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's key/value settings (user, login and search state) in one SharedPreferences file.
 * Missing keys read as "" (strings) and 0 (ints).
 */
public class SharedPreferencesUtil {
    private static final String FILE_NAME = "share_data";
    private static SharedPreferencesUtil instance;
    private final SharedPreferences sp;

    private SharedPreferencesUtil(Context context) {
        sp = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The first call (BaseApp.onCreate) creates the instance; later calls ignore their argument.
     */
    public static synchronized SharedPreferencesUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesUtil(context);
        }
        return instance;
    }

    public void putSP(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void putSP(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void putBooleanSP(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getSP(String key) {
        return sp.getString(key, "");
    }

    public int getIntSP(String key) {
        return sp.getInt(key, 0);
    }

    /**
     * Removes every key of this file.
     */
    public void clear() {
        sp.edit().clear().apply();
    }
}
