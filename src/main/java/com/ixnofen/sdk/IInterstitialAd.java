/*
 * Contract for an interstitial ad plugin with type code 13, with load, show and destroy steps.
 */
package com.ixnofen.sdk;

public interface IInterstitialAd extends IPlugin{

    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_INTERSTITIALAD;

    /**
     * 初始加载广告
     */
    void loadAd();

    /**
     * 展示广告
     */
    void showAd();

    /**
     * 销毁广告
     */
    void destroyAd();

}
