package com.ixnofen.sdk;

import android.os.Bundle;

/**
 * The SDK's settings, read from the manifest's meta-data.
 */
public class SDKParams {
    private final Bundle bundle;

    public SDKParams(Bundle bundle) {
        this.bundle = bundle;
    }

    public int getInt(String key) {
        // aapt stores a numeric value as an integer, other values as text.
        Object value = bundle.get(key);
        if (value == null) {
            // A missing key reads as 0, which cannot be told apart from a stored 0.
            return 0;
        }
        // Text that is not a number throws NumberFormatException. A float is truncated, so 2.9
        // gives 2.
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString());
    }

    public String getString(String key) {
        Object value = bundle.get(key);
        return value == null ? null : value.toString();
    }
}
