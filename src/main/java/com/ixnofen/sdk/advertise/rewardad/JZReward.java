/*
 * Carries the caller's order id that comes back with a rewarded-video reward; it stays null until
 * set.
 */
package com.ixnofen.sdk.advertise.rewardad;

/**
 * 
 * 类描述：奖励类
 */
public class JZReward {
	private String cpOrderId;
	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}
	/**
	 * 激励视频中返回cpOrderId
	 * @return
	 */
	public String getCpOrderId() {
		return cpOrderId;
	}
}
