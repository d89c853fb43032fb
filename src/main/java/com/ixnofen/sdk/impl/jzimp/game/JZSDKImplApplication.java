/*
 * Holds process-wide SDK hooks behind a lazily created singleton and keeps device identifier state
 * in static fields. onProxyCreate installs an OkHttp-backed implementation into
 * HttpRequestPresenter, and the other lifecycle hooks only log. initOaid hands a shared callback
 * to MiitHelper, and the identifier it reports replaces the default "0" returned by getOaid.
 */
package com.ixnofen.sdk.impl.jzimp.game;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.HttpRequestPresenter;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.okhttp.OkHttpRequest;
import com.ixnofen.sdk.utils.LogUtils;

public class JZSDKImplApplication {
    private boolean ISDEBUG = true;
    private volatile static JZSDKImplApplication instance_;
    private static final String TAG = JZSDKImplApplication.class.getSimpleName();

    /**
     * This is double-checked locking: the volatile field and the second null check inside the lock
     * keep threads from creating a second instance.
     */
    public static JZSDKImplApplication getInstance() {
        if (instance_ == null) {
            synchronized (JZSDKImplApplication.class) {
                if (instance_ == null) {
                    instance_ = new JZSDKImplApplication();
                }
            }
        }
        return instance_;
    }

    private void debug(String msg) {
        if (ISDEBUG) LogUtils.i(TAG, msg);
    }

    /**
     * 初始化网络请求实现
     */
    public void onProxyCreate() {
        HttpRequestPresenter.init(new OkHttpRequest());
        Log.i(TAG, "onProxyCreate");
    }

    /**
     * 在Application 的 attachBaseContext 中调用
     *
     * @param base attachBaseContext(Context base)中方法的参数
     */
    public void onProxyAttachBaseContext(Context base) {
        Log.i(TAG, "onProxyAttachBaseContext");
    }

    /**
     * * 在Application的onConfigurationChanged方法中调用
     *
     * @param newConfig onConfigurationChanged(Configuration newConfig)中方法的参数
     */
    public void onProxyConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, "onProxyConfigurationChanged");
    }

    /**
     * 在Application的onTerminate方法中调用
     */
    public void onTerminate() {
        Log.i(TAG, "onTerminate");
    }


    private static boolean isSupportOaid = true;
    /**
     * Stays 0 until the two-argument setIsSupportOaid sets it; getErrorCode returns it as text, so
     * "0" by default.
     */
    private static int errorCode;
    private static String oaid = "0";

    public static String getOaid() {
        return oaid;
    }

    public static String getErrorCode() {
        return String.valueOf(errorCode);
    }

    public static boolean isSupportOaid() {
        return isSupportOaid;
    }

    public static void setIsSupportOaid(boolean isSupport) {
        isSupportOaid = isSupport;
    }

    public static void setIsSupportOaid(boolean isSupportOaid, int errorCode) {
        JZSDKImplApplication.isSupportOaid = isSupportOaid;
        JZSDKImplApplication.errorCode = errorCode;
    }

    /**
     * One static callback is shared by every initOaid call, and each reported id overwrites the
     * stored oaid.
     */
    private static MiitHelper.AppIdsUpdater appIdsUpdater = new MiitHelper.AppIdsUpdater() {
        @Override
        public void OnIdsAvalid(String oaid) {
            Log.d(TAG, "oaid = " + oaid);
            JZSDKImplApplication.oaid = oaid;
        }
    };

    /**
     * Reads the Application context from JZSDK, so that Application must already be registered.
     */
    public static void initOaid() {
        MiitHelper miitHelper = new MiitHelper(appIdsUpdater);
        miitHelper.getDeviceIds(JZSDK.getInstance().getApplication().getApplicationContext());
    }
}
