package com.ixnofen.sdk.advertise.rewardad;

/**
 * 广告事件监听器
 *
 */
public interface JZRewardAdLoadListener {
	/**
	 * 激励视频成功加载完成，可以进行展示
	 */
	void onRewardedLoaded();

	/**
	 * 激励视频加载失败回调
	 *
	 */
	void onRewardAdFailedToLoad(int errCode, String msg);
}
