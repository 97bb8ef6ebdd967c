/*
 * Wraps the default SharedPreferences of the given context. Each getter reads one key with a
 * fallback value. Each put writes one key through apply, which changes the in-memory values at
 * once and writes to disk in the background.
 */
package com.dorsanex.tvguide.commons;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Small key-value store over the app's default SharedPreferences. The getters without a default
 * return false, 0 or "" for a key that holds nothing.
 */
public class TinDB {

    /**
     * The package's default preferences, which any other code reading them through
     * PreferenceManager also sees.
     */
    private final SharedPreferences preferences;

    public TinDB(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public boolean getBooleanWithDefaultValue(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply returns without waiting for the disk write, but a read right afterwards already
        // sees the new value.
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    /**
     * Same as getInt, but with the caller's fallback instead of 0.
     */
    public int getIntWithDefaultValute(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public String getStringWithDefaultValue(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
