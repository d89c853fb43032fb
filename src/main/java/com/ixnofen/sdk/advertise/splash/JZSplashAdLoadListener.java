/*
 * Callbacks that report whether a splash ad loaded or failed, with an error code.
 */
package com.ixnofen.sdk.advertise.splash;

public interface JZSplashAdLoadListener {
	/**
	 * 广告成功加载
	 */
	void onSplashAdLoadSuccess();

	/**
	 * 广告加载失败回调
	 */
	void onSplashAdLoadFail(int errCode, String msg);
}
