/*
 * Hands each Application callback to JZSDKImplApplication after the platform's own handling, and
 * registers this Application with JZSDK at attach time so settings can be read from the manifest.
 */
package com.ixnofen.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.ixnofen.sdk.impl.jzimp.game.JZSDKImplApplication;

/**
 * The game's Application: hands its lifecycle to JZSDKImplApplication, which installs the
 * requests.
 */
public class JZApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set before the proxy's attach step, because JZSDK.getMetaData reads the manifest through
        // this application.
        JZSDK.getInstance().setApplication(this);
        JZSDKImplApplication.getInstance().onProxyAttachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Super runs first, so the proxy sees an Application already created by the platform.
        JZSDKImplApplication.getInstance().onProxyCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        JZSDKImplApplication.getInstance().onProxyConfigurationChanged(newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        JZSDKImplApplication.getInstance().onTerminate();
    }
}
