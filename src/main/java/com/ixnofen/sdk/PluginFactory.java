package com.ixnofen.sdk;

import android.app.Activity;
import android.util.Log;

/**
 * Builds the plugin that the settings name for a plugin type: the meta-data entry JZ_PLUGIN_&lt;type&gt;
 * holds the class, which has a constructor taking the game activity.
 */
public class PluginFactory {
    private static final String TAG = "PluginFactory";
    public static final String KEY_PLUGIN = "JZ_PLUGIN_";

    private static volatile PluginFactory instance = null;

    private PluginFactory() {
    }

    public static PluginFactory getInstance() {
        if (instance == null) {
            synchronized (PluginFactory.class) {
                if (instance == null) {
                    instance = new PluginFactory();
                }
            }
        }
        return instance;
    }

    /**
     * @return the plugin, or null when none is configured or it cannot be built, so that the
     * manager uses its default
     */
    public Object initPlugin(int type) {
        // The key is the prefix plus the number. For example, type 2 reads JZ_PLUGIN_2.
        String className = JZSDK.getInstance().getSDKParams().getString(KEY_PLUGIN + type);
        if (className == null || className.isEmpty()) {
            return null;
        }
        try {
            // The class needs a public constructor taking Activity. If getContext() is still null,
            // the plugin receives null.
            return Class.forName(className).getConstructor(Activity.class)
                    .newInstance(JZSDK.getInstance().getContext());
        } catch (Exception e) {
            // This catches a missing class, a missing constructor and a constructor that throws.
            // An Error still propagates.
            Log.e(TAG, "plugin " + type + " " + className + " not loaded", e);
            return null;
        }
    }
}
