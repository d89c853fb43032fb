package com.ixnofen.sdk.advertise.bannerad;

/**
 * 广告事件监听器
 *
 */
public interface JZBannerAdLoadListener {
	/**
	 * 广告成功加载
	 */
	void onBannerAdLoadSuccess();

	/**
	 * 广告加载失败回调
	 */
	void onBannerAdLoadFail(int errCode, String msg);
}
