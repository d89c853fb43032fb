/*
 * Splash ad implementation whose showAd and destroyAd have empty bodies, and whose isSupportMethod
 * answers true for any method name.
 */
package com.ixnofen.sdk.impl;

import com.ixnofen.sdk.ISplashAd;
import com.ixnofen.sdk.advertise.splash.JZSplashAdParams;

/**
 * <pre>
 *     desc   : 默认开屏Ad实现类
 * </pre>
 */
public class SimpleDefaultSplashAd implements ISplashAd {


    public SimpleDefaultSplashAd() {
    }

    @Override
    public void showAd(JZSplashAdParams params) {

    }

    @Override
    public void destroyAd() {

    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }
}
