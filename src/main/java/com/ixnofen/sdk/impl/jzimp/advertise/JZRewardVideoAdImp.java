package com.ixnofen.sdk.impl.jzimp.advertise;

import android.app.Activity;
import android.content.res.Configuration;

import com.ixnofen.sdk.advertise.AdParams;
import com.ixnofen.sdk.advertise.AdResults;
import com.ixnofen.sdk.advertise.AdShipPropResults;
import com.ixnofen.sdk.advertise.rewardad.JZRewardVideoAdParams;
import com.ixnofen.sdk.impl.jzimp.login.IxnoFenLoginImp;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.ModelCallback;

/**
 * 激励视频广告
 */

public class JZRewardVideoAdImp extends JZAdvertiseBaseImp {

	/**
	 * Private constructor; instances come only from getInstance().
	 */
	private JZRewardVideoAdImp(){}

	private static JZRewardVideoAdImp instance;

	/**
	 * Double-checked lazy singleton; the instance field is not volatile.
	 */
	public static JZRewardVideoAdImp getInstance(){
		if(instance == null){
			synchronized (JZRewardVideoAdImp.class) {
				if(instance == null){
					instance = new JZRewardVideoAdImp();
				}
			}
		}
		return instance;
	}

	/**
	 * 请求广告信息, 获取广告位置
	 * @param context
	 * @param adParams
	 * @param adResultsModelCallback
	 */
	public void getRewardVideoAdLocation(Activity context, JZRewardVideoAdParams adParams, ModelCallback<AdResults> adResultsModelCallback) {
		AdParams locationParams = new AdParams();
		// 广告类型 "1": 激励视频
		locationParams.setAdType(AdParams.ADTYPE_REWARDEDADS);
		locationParams.setCpOrderId(adParams.getCpOrderId());
		locationParams.setExtrasParams(adParams.getExtrasParams());
		// The direction type comes from the activity's current orientation: a landscape game sends
		// landscape and anything else, including undefined, sends portrait.
		Configuration configuration = context.getResources().getConfiguration();
		// 横屏 "1", 竖屏 "2"
		if(configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
			locationParams.setAdDirectionType(AdParams.ORIENTATION_LANDSCAPE);
		}else{
			locationParams.setAdDirectionType(AdParams.ORIENTATION_PORTRAIT);
		}
		// The user id is read from the stored login, so this must be called after login or
		// getUserid() is called on null.
		getAdLocation(context,locationParams, IxnoFenLoginImp.getInstance().getUserInfo(context).getUserid(), adResultsModelCallback);
	}
	
	/**
	 * 发送激励视频广告的发货通知
	 * @param context
	 * @param adLocationId 广告位ID
	 * @param jzRewardVideoAdParams
	 * @param adShipPropResultsModelCallback
	 */
	public void rewardVideoAdShipProp(Activity context, String adLocationId, JZRewardVideoAdParams jzRewardVideoAdParams, ModelCallback<AdShipPropResults> adShipPropResultsModelCallback){
		// The ad type is fixed at reward video so that the shipping notice matches the type
		// used when the ad location was requested.
		ShipPropBean bean = new ShipPropBean();
		bean.setPropId(jzRewardVideoAdParams.getPropId());
		bean.setPropName(jzRewardVideoAdParams.getPropName());
		bean.setAdLocationId(adLocationId);
		bean.setAdType(AdParams.ADTYPE_REWARDEDADS);
		bean.setCpOrderId(jzRewardVideoAdParams.getCpOrderId());
		bean.setExtrasParams(jzRewardVideoAdParams.getExtrasParams());
		bean.setRoleId(jzRewardVideoAdParams.getRoleId());
		bean.setServerId(jzRewardVideoAdParams.getServerId());
		sendShippingNotification(context, bean, adShipPropResultsModelCallback);
	}

}
