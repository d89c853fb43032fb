package com.ixnofen.sdk.advertise.bannerad;

/**
 * 广告事件监听器
 *
 */
public interface JZBannerAdStatusListener {
	/**
	 * 广告展示
	 */
	void onAdShow();

	/**
	 * 广告点击
	 */
	void onAdClick();

	/**
	 * 广告关闭
	 */
	void onAdClose();
}
