/*
 * A placeholder interstitial ad: load, show and destroy do nothing, and every method reports
 * itself as supported.
 */
package com.ixnofen.sdk.impl;

import com.ixnofen.sdk.IInterstitialAd;

@SuppressWarnings("ALL")
public class SimpleDefaultInterstitialAd implements IInterstitialAd{

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    @Override
    public void loadAd() {

    }

    @Override
    public void showAd() {

    }

    @Override
    public void destroyAd() {

    }


}
