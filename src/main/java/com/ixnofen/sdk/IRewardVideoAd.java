/*
 * Contract for a reward video ad plugin with type code 11. loadAd takes the ad parameters, isReady
 * reports whether the ad can be used, and showAd and destroyAd act on it.
 */
package com.ixnofen.sdk;

import com.ixnofen.sdk.advertise.rewardad.JZRewardVideoAdParams;

public interface IRewardVideoAd extends IPlugin {
    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_REWARDVIDEOAD;

    /**
     * 设置params后，加载广告
     * @param params
     */
    void loadAd(JZRewardVideoAdParams params);

    /**
     * 广告是否可用
     * @return true：可用；false：不可用
     */
    boolean isReady();

    /**
     * 展示广告
     */
    void showAd();

    /**
     * 销毁广告
     */
    void destroyAd();
}
