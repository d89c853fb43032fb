package com.ixnofen.sdk.advertise.interstitialad;

/**
 * 广告事件监听器
 *
 */
public interface JZInterstitialAdLoadListener {
	/**
	 * 广告成功加载
	 */
	void onInterstitialAdLoadSuccess();

	/**
	 * 广告加载失败回调
	 */
	void onInterstitialAdLoadFail(int errCode, String msg);
}
