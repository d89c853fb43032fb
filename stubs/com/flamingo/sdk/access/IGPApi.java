package com.flamingo.sdk.access;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/*
 * Stand-in for the GuoPan channel SDK (sign-in and billing), which no registry serves; only what
 * guopan/GuoPanSDK uses. One channel player per process; every call is written to calls.
 */
public class IGPApi {
    /**
     * What buy answers: the player does not pay (4, cancelled) unless a test sets another answer.
     */
    public static int buyAnswer = 4;
    /**
     * What login answers: 0 signs a player in, 1 fails.
     */
    public static int loginAnswer = 0;
    public static final List<String> calls = new ArrayList<>();

    private static int players = 0;
    private static String uin;
    private static String token;
    private static IGPSDKInnerEventObserver observer;
    private boolean ready;

    /**
     * The player logs out in the channel's own screens.
     */
    public static void logoutInChannel() {
        uin = null;
        token = null;
        observer.onSdkLogout();
    }

    public void setLogOpen(boolean open) {
        calls.add("setLogOpen " + open);
    }

    public void setSDKInnerEventObserver(IGPSDKInnerEventObserver innerEventObserver) {
        observer = innerEventObserver;
    }

    public void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv obsv) {
        calls.add("initSdk " + appId + " " + appKey);
        GPSDKInitResult result = new GPSDKInitResult();
        ready = appId != null && !appId.isEmpty() && !"0".equals(appId) && appKey != null && !appKey.isEmpty();
        result.mInitErrCode = ready ? 0 : 2;
        obsv.onInitFinish(result);
    }

    public void login(Activity activity, IGPUserObsv obsv) {
        calls.add("login");
        GPUserResult result = new GPUserResult();
        result.mErrCode = ready ? loginAnswer : 1;
        if (result.mErrCode == 0) {
            players++;
            uin = "gp" + players;
            token = "token-" + uin + "-" + System.nanoTime();
        }
        obsv.onFinish(result);
    }

    /**
     * Switch account: another player signs in.
     */
    public void reLogin(Activity activity, IGPUserObsv obsv) {
        calls.add("reLogin");
        logout();
        login(activity, obsv);
    }

    public void logout() {
        calls.add("logout");
        uin = null;
        token = null;
    }

    public String getLoginUin() {
        return uin;
    }

    public String getLoginToken() {
        return token;
    }

    public String getAccountName() {
        return uin == null ? null : "player_" + uin;
    }

    public void createPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
        calls.add("createPlayerInfo " + info.mType + " " + info.mPlayerId);
        upload(obsv);
    }

    public void uploadPlayerInfo(GPSDKPlayerInfo info, IGPUploadPlayerInfoObsv obsv) {
        calls.add("uploadPlayerInfo " + info.mType + " " + info.mPlayerId);
        upload(obsv);
    }

    private void upload(IGPUploadPlayerInfoObsv obsv) {
        GPUploadPlayerInfoResult result = new GPUploadPlayerInfoResult();
        result.mResultCode = uin == null ? 1 : 0;
        obsv.onUploadFinish(result);
    }

    public void buy(GPSDKGamePayment payment, IGPPayObsv obsv) {
        calls.add("buy " + payment.mItemId + " " + payment.mItemName + " " + payment.mItemPrice + " "
                + payment.mSerialNumber + " " + payment.mPlayerId + " " + payment.mServerId);
        GPPayResult result = new GPPayResult();
        result.mErrCode = uin == null ? -1 : buyAnswer;
        obsv.onPayFinish(result);
    }

    /**
     * The channel's exit window: the player confirms.
     */
    public void exit(IGPExitObsv obsv) {
        calls.add("exit");
        GPExitResult result = new GPExitResult();
        result.mResultCode = 1;
        obsv.onExitFinish(result);
    }

    public void onCreate(Activity activity) {
        calls.add("onCreate");
    }

    public void onStart(Activity activity) {
        calls.add("onStart");
    }

    public void onRestart(Activity activity) {
        calls.add("onRestart");
    }

    public void onResume(Activity activity) {
        calls.add("onResume");
    }

    public void onPause(Activity activity) {
        calls.add("onPause");
    }

    public void onStop(Activity activity) {
        calls.add("onStop");
    }

    public void onDestroy(Activity activity) {
        calls.add("onDestroy");
    }

    public void onNewIntent(Activity activity) {
        calls.add("onNewIntent");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        calls.add("onActivityResult " + requestCode);
    }
}
