/*
 * A placeholder banner ad: it reports every method as supported, does nothing on load or destroy,
 * and returns no view.
 */
package com.ixnofen.sdk.impl;

import android.view.View;

import com.ixnofen.sdk.IBannerAd;

@SuppressWarnings("ALL")
public class SimpleDefaultBannerAd implements IBannerAd {


    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    @Override
    public void loadAd() {

    }

    @Override
    public View getAdView() {
        return null;
    }


    @Override
    public void destroyAd() {

    }


}
