package com.ixnofen.sdk.impl.jzimp.game;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the helper over the device vendor's OAID SDK (MSA), which no registry serves: this
 * device has no OAID provider, so the id it reports is the device's Android id, when it has one.
 */
public class MiitHelper {
    private final AppIdsUpdater appIdsUpdater;

    public interface AppIdsUpdater {
        void OnIdsAvalid(String oaid);
    }

    public MiitHelper(AppIdsUpdater appIdsUpdater) {
        this.appIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (id != null) {
            appIdsUpdater.OnIdsAvalid(id);
        }
    }
}
