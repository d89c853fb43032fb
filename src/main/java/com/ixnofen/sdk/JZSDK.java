/*
 * A lazily created, process-wide singleton that ties the SDK together. init stores the game
 * activity and then initializes the plugin managers in a fixed order. Settings are read lazily
 * from manifest meta-data through the Application that JZApplication registers at start. Plugins
 * report outcomes through the on* result methods, which pass them straight to whichever notifier
 * the game registered, on the calling thread, and drop them when none is set. The game activity's
 * lifecycle calls are forwarded the same way to a single ActivityCallbackAdapter.
 */
package com.ixnofen.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixnofen.sdk.aiqu.BuildConfig;
import com.ixnofen.sdk.notifier.CustomizeNotifier;
import com.ixnofen.sdk.notifier.ExitNotifier;
import com.ixnofen.sdk.notifier.InitNotifier;
import com.ixnofen.sdk.notifier.LoginNotifier;
import com.ixnofen.sdk.notifier.LogoutNotifier;
import com.ixnofen.sdk.notifier.PayNotifier;
import com.ixnofen.sdk.plugin.JZBannerAd;
import com.ixnofen.sdk.plugin.JZCustomize;
import com.ixnofen.sdk.plugin.JZGameManager;
import com.ixnofen.sdk.plugin.JZInterstitialAd;
import com.ixnofen.sdk.plugin.JZPay;
import com.ixnofen.sdk.plugin.JZRewardVideoAd;
import com.ixnofen.sdk.plugin.JZRole;
import com.ixnofen.sdk.plugin.JZSplashAd;
import com.ixnofen.sdk.plugin.JZUser;
import com.ixnofen.sdk.user.UserInfo;

/**
 * The SDK's entry for the game: init, lifecycle forwards, settings, and the results that reach the
 * game's notifiers.
 */
public class JZSDK {
    private static final String TAG = "JZSDK";
    /**
     * Meta-data key of the server host, e.g. http://127.0.0.1:28080.
     */
    public static final String KEY_HOST = "JZ_HOST";

    /**
     * volatile so that a thread reading it in getInstance sees a fully constructed object under
     * double-checked locking.
     */
    private static volatile JZSDK instance = null;

    /**
     * Bound to the main looper when the singleton is built, so runOnMainThread targets the UI
     * thread whichever thread calls it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Application application;
    /**
     * Read by PluginFactory as the constructor argument for every plugin it builds; null until
     * init or setActivity runs.
     */
    private Activity context;
    /**
     * Null only before the first getMetaData call; afterwards it holds the manifest Bundle or an
     * empty one.
     */
    private Bundle metaData;
    /**
     * A single slot: setting a new adapter replaces the old one, and null makes the lifecycle
     * forwards do nothing.
     */
    private ActivityCallbackAdapter activityCallback;

    /**
     * One slot per result kind; setting again replaces the previous notifier, and a result
     * reported while the slot is null is lost, not queued.
     */
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    /**
     * Switch-account results go to their own LoginNotifier, so the game may use a different one
     * than for normal login.
     */
    private LoginNotifier switchAccountNotifier;
    private LogoutNotifier logoutNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;
    private CustomizeNotifier customizeNotifier;

    private JZSDK() {
    }

    public static JZSDK getInstance() {
        // The first check skips the lock once the instance exists; the second, under the lock,
        // stops two threads from both creating one.
        if (instance == null) {
            synchronized (JZSDK.class) {
                if (instance == null) {
                    instance = new JZSDK();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the game activity and loads every plugin; JZGameManager comes first, the others use it.
     */
    public void init(Activity activity) {
        // Stored before any manager init, so a plugin built by PluginFactory during these calls
        // receives this activity.
        setActivity(activity);
        JZGameManager.getInstance().init();
        JZUser.getInstance().init();
        JZPay.getInstance().init();
        JZRole.getInstance().init();
        JZCustomize.getInstance().init();
        JZRewardVideoAd.getInstance().init();
        JZSplashAd.getInstance().init();
        JZInterstitialAd.getInstance().init();
        JZBannerAd.getInstance().init();
    }

    public void setActivity(Activity activity) {
        this.context = activity;
    }

    public Activity getContext() {
        return context;
    }

    /**
     * Set by JZApplication when the process starts, before any activity.
     */
    public void setApplication(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public void runOnMainThread(Runnable runnable) {
        // Always posts, even from the main thread, so the runnable runs after the current message
        // and never inline.
        mainHandler.post(runnable);
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    /**
     * The manifest's meta-data, read once; every setting of the SDK lives there.
     */
    public Bundle getMetaData() {
        // Needs the application set first; JZApplication does this in attachBaseContext.
        if (metaData == null) {
            try {
                metaData = application.getPackageManager().getApplicationInfo(application.getPackageName(),
                        PackageManager.GET_META_DATA).metaData;
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "no meta-data", e);
            }
            // A lookup failure and a manifest without meta-data both leave an empty Bundle, which
            // is cached too, so later reads see every key as absent and the lookup is not retried.
            if (metaData == null) {
                metaData = new Bundle();
            }
        }
        return metaData;
    }

    public SDKParams getSDKParams() {
        // A new wrapper on each call, over the same cached Bundle.
        return new SDKParams(getMetaData());
    }

    public String getHost() {
        // Null when the manifest has no JZ_HOST entry.
        return getSDKParams().getString(KEY_HOST);
    }

    public boolean enableLog() {
        // Follows this module's build type, not any manifest setting.
        return BuildConfig.DEBUG;
    }

    // region the game's notifiers

    public void setInitNotifier(InitNotifier notifier) {
        this.initNotifier = notifier;
    }

    public void setLoginNotifier(LoginNotifier notifier) {
        this.loginNotifier = notifier;
    }

    public void setSwitchAccountNotifier(LoginNotifier notifier) {
        this.switchAccountNotifier = notifier;
    }

    public void setLogoutNotifier(LogoutNotifier notifier) {
        this.logoutNotifier = notifier;
    }

    public void setPayNotifier(PayNotifier notifier) {
        this.payNotifier = notifier;
    }

    public void setExitNotifier(ExitNotifier notifier) {
        this.exitNotifier = notifier;
    }

    public void setCustomizeNotifier(CustomizeNotifier notifier) {
        this.customizeNotifier = notifier;
    }

    // endregion

    // region results reported by the plugins

    public void onInitSuccess() {
        // Result methods call the notifier directly on the thread the plugin reports from; nothing
        // here switches to the main thread.
        if (initNotifier != null) initNotifier.onSuccess();
    }

    public void onInitFailed(String msg, String trace) {
        if (initNotifier != null) initNotifier.onFailed(msg, trace);
    }

    public void onLoginSuccess(UserInfo userInfo) {
        if (loginNotifier != null) loginNotifier.onSuccess(userInfo);
    }

    public void onLoginFailed(String msg, String trace) {
        if (loginNotifier != null) loginNotifier.onFailed(msg, trace);
    }

    public void onLoginCancel() {
        if (loginNotifier != null) loginNotifier.onCancel();
    }

    public void onSwitchAccountSuccess(UserInfo userInfo) {
        if (switchAccountNotifier != null) switchAccountNotifier.onSuccess(userInfo);
    }

    public void onSwitchAccountFailed(String msg, String trace) {
        if (switchAccountNotifier != null) switchAccountNotifier.onFailed(msg, trace);
    }

    public void onSwitchAccountCancle() {
        if (switchAccountNotifier != null) switchAccountNotifier.onCancel();
    }

    public void onLogoutSuccess() {
        if (logoutNotifier != null) logoutNotifier.onSuccess();
    }

    public void onPaySuccess(String sdkOrderId, String cpOrderId, String extension) {
        if (payNotifier != null) payNotifier.onSuccess(sdkOrderId, cpOrderId, extension);
    }

    /**
     * The order id comes first here, unlike onPaySuccess where it is the second argument.
     */
    public void onPayFailed(String cpOrderId, String msg, String trace) {
        if (payNotifier != null) payNotifier.onFailed(cpOrderId, msg, trace);
    }

    public void onPayCancle(String cpOrderId) {
        if (payNotifier != null) payNotifier.onCancel(cpOrderId);
    }

    public void onExitSuccess() {
        if (exitNotifier != null) exitNotifier.onSuccess();
    }

    public void onCustomCallbackSucceeded(String type, String data) {
        if (customizeNotifier != null) customizeNotifier.onSuccess(type, data);
    }

    public void onCustomCallbackFailed(String type, String data) {
        if (customizeNotifier != null) customizeNotifier.onFailed(type, data);
    }

    // endregion

    // region the game activity's lifecycle, forwarded to the plugin that listens

    public void onCreate() {
        // Nothing here registers with the platform, so these only fire if the game activity calls
        // them from its own lifecycle methods.
        if (activityCallback != null) activityCallback.onCreate();
    }

    public void onStart() {
        if (activityCallback != null) activityCallback.onStart();
    }

    public void onRestart() {
        if (activityCallback != null) activityCallback.onRestart();
    }

    public void onResume() {
        if (activityCallback != null) activityCallback.onResume();
    }

    public void onPause() {
        if (activityCallback != null) activityCallback.onPause();
    }

    public void onStop() {
        if (activityCallback != null) activityCallback.onStop();
    }

    public void onDestroy() {
        if (activityCallback != null) activityCallback.onDestroy();
    }

    public void onNewIntent(Intent intent) {
        if (activityCallback != null) activityCallback.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallback != null) activityCallback.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallback != null) activityCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // endregion
}
