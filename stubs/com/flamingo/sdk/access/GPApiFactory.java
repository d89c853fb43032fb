package com.flamingo.sdk.access;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/*
 * Stand-in for the GuoPan channel SDK (sign-in and billing), which no registry serves; only what
 * guopan/GuoPanSDK uses.
 */
public class GPApiFactory {
    /**
     * The channel API comes later, on the main thread, as the channel's does.
     */
    public static void getGPApiForMarshmellow(Activity activity, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCallBack(new IGPApi());
            }
        });
    }
}
