/*
 * Reads and writes SDK values in a private preferences file named "jzsdk", looked up through the
 * JZSDK context. Writes use apply, so reads see them at once while the disk write finishes in the
 * background.
 */
package com.ixnofen.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnofen.sdk.JZSDK;

/**
 * The SDK's saved values, in the game's shared preferences.
 */
public class SPUtil {
    private static final String NAME = "jzsdk";

    /**
     * Looked up on each call, so JZSDK must already hold a context.
     */
    private static SharedPreferences preferences() {
        return JZSDK.getInstance().getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public static void put(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return preferences().getBoolean(key, defValue);
    }
}
