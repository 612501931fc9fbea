package com.example.mofajingling.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.mofajingling.app.BaseApp;

import java.util.UUID;

/**
 * Device helpers.
 */
public class SystemUtils {
    /**
     * A file of its own, so SharedPreferencesUtil.clear() (log out) keeps the device id.
     */
    private static final String FILE_NAME = "device";
    private static final String KEY_UUID = "uuid";

    /**
     * The id of this installation: a random UUID made on the first call and kept in the app's
     * preferences, so every later call and start returns the same value. Needs BaseApp to be
     * created (it is set first in BaseApp.onCreate).
     */
    public static synchronized String getUUID() {
        SharedPreferences sp = BaseApp.getAppInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        String uuid = sp.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString(KEY_UUID, uuid).commit();
        }
        return uuid;
    }
}
