/*
 * Contract for a banner ad plugin with type code 14; getAdView returns the View that a caller
 * places on screen.
 */
package com.ixnofen.sdk;

import android.view.View;

public interface IBannerAd extends IPlugin{
    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_BANNERAD;

    /**
     * 初始加载BannerAd
     */
    void loadAd();

    /**
     * 获取adView
     * @return banner的View
     */
    View getAdView();

    /**
     * 销毁广告
     */
    void destroyAd();

}
