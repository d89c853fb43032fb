/*
 * Contract for a splash ad plugin with type code 12; it has no separate load step, because showAd
 * takes the parameters directly.
 */
package com.ixnofen.sdk;

import com.ixnofen.sdk.advertise.splash.JZSplashAdParams;

public interface ISplashAd extends IPlugin {
    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_SPLASHAD;

    /**
     * 展示开屏广告
     * @param params
     */
    void showAd(JZSplashAdParams params);

    /**
     * 销毁广告
     */
    void destroyAd();


}
