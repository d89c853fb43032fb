package com.ixnofen.sdk.utils;

import android.text.TextUtils;

import java.util.HashMap;

/**
 * Values from the server's init check: key 1 is Change_pf (the pf that pay moves to), key 2 is
 * IsChange ("1": all pay moves, "2": half of it, anything else: none).
 */
public class ConfigWrapper {
    public static final int KEY_CHANGE_PF = 1;
    public static final int KEY_IS_CHANGE = 2;

    private static volatile ConfigWrapper instance = null;
    /**
     * Values stay until put again; nothing here clears them.
     */
    private final HashMap<Integer, String> values = new HashMap<>();

    /**
     * An extra step that a login caller may hand on to the server login.
     */
    public interface Action {
    }

    private ConfigWrapper() {
    }

    public static ConfigWrapper getInstance() {
        if (instance == null) {
            synchronized (ConfigWrapper.class) {
                if (instance == null) {
                    instance = new ConfigWrapper();
                }
            }
        }
        return instance;
    }

    public void put(int key, String value) {
        values.put(key, value);
    }

    public boolean isChangedForAll() {
        return isChange("1");
    }

    public boolean isChangeForHalf() {
        return isChange("2");
    }

    private boolean isChange(String isChange) {
        // Needs both keys: IsChange "1" with an empty or missing Change_pf still counts as no
        // change. A missing IsChange gives false.
        return isChange.equals(values.get(KEY_IS_CHANGE)) && !TextUtils.isEmpty(values.get(KEY_CHANGE_PF));
    }
}
