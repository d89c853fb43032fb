/*
 * Sends login, logout, account switching and exit to GuoPanSDK, passing the activity given at
 * construction to all of them except switchLogin. The constructor also initialises GuoPanSDK with
 * the SDK parameters JZSDK holds at that moment, so those parameters must be in place before this
 * object is built. isSupportMethod answers from a fixed list of four method names.
 */
package com.ixnofen.sdk.guopan;

import android.app.Activity;

import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.JZUserAdapter;
import com.ixnofen.sdk.utils.Arrays;

/**
 * Description：果盘的用户接入
 */
public class GuoPanUser extends JZUserAdapter {
    private Activity mActivity;

    /**
     * Only these exact names make isSupportMethod return true; the lookup uses this SDK's own
     * Arrays.contain.
     */
    private String[] supportMethods = {"login", "logout", "switchLogin", "exit"};

    public GuoPanUser(Activity mActivity) {
        this.mActivity = mActivity;
        GuoPanSDK.getInstance().init(mActivity, JZSDK.getInstance().getSDKParams());
    }

    @Override
    public void login() {
        GuoPanSDK.getInstance().login(mActivity);
    }

    @Override
    public void switchLogin() {
        GuoPanSDK.getInstance().switchLogin();
    }

    @Override
    public void logout() {
        GuoPanSDK.getInstance().logout(mActivity);
    }

    @Override
    public void exit() {
        GuoPanSDK.getInstance().exit(mActivity);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return Arrays.contain(supportMethods, methodName);
    }

}
