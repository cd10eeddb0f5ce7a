// Stand-in for MMKV (its native library cannot load on the JVM): each store id is Android's
// SharedPreferences of the same name.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public final class MMKV {
    private static Context context;
    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static String initialize(Context app) {
        context = app.getApplicationContext();
        // Real MMKV returns the mmkv folder inside the files directory, not the directory itself.
        return context.getFilesDir().getPath();
    }

    /** Opens the store with the given id. */
    public static MMKV mmkvWithID(String id) {
        // Without initialize this throws NullPointerException, where MMKV throws
        // IllegalStateException.
        return new MMKV(context.getSharedPreferences(id, Context.MODE_PRIVATE));
    }

    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return prefs.edit().putFloat(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    public String decodeString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public int decodeInt(String key) {
        return prefs.getInt(key, 0);
    }

    public boolean decodeBool(String key) {
        return prefs.getBoolean(key, false);
    }

    public float decodeFloat(String key) {
        return prefs.getFloat(key, 0f);
    }

    public long decodeLong(String key) {
        return prefs.getLong(key, 0L);
    }

    public String[] allKeys() {
        return prefs.getAll().keySet().toArray(new String[0]);
    }
}
