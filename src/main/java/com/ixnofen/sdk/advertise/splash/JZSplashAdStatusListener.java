/*
 * Callbacks for splash ad display events; dismissal is reported both when the countdown ends and
 * when the ad is skipped.
 */
package com.ixnofen.sdk.advertise.splash;

public interface JZSplashAdStatusListener {
    /**
     * 比如开屏倒计时，开屏点击跳过等都调用
     */
    void onAdDismiss();

    /**
     * 广告展示
     */
    void onAdShow();

    /**
     * 广告点击
     */
    void onAdClicked();

    /**
     * 广告跳过
     */
    void onAdSkip();
}
