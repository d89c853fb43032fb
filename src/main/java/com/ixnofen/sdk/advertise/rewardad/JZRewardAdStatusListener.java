package com.ixnofen.sdk.advertise.rewardad;

/**
 * 广告事件监听器
 *
 */
public interface JZRewardAdStatusListener {


    /**
     * 激励视频展示失败回调
     *
     */
    void onRewardAdFailedToShow(int errCode);

    /**
     * 激励视频开始播放
     *
     */
    void onRewardedVideoPlayStart();

    /**
     * 激励视频跳过
     *
     */
    void onRewardedVideoSkipped();


    /**
     * 激励视频完整地播放结束
     */
    void onRewardedVideoPlayComplete();

    /**
     * 激励视频展示
     */
    void onRewardAdOpened();


    /**
     * 激励视频的奖励 ，返回一个对象，包含了orderId
     * @param item
     */
    void onRewarded(JZReward item);


    /**
     * 激励视频点击
     */
    void onAdClick(long entityId);

    /**
     * 激励视频关闭
     */
    void onRewardAdClosed();
}
