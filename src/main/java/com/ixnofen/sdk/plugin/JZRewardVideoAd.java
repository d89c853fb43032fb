/*
 * Holds one wrapper around the reward video ad plugin and forwards load, show, destroy and
 * readiness checks to it on the calling thread. init asks the plugin factory first and, if that
 * yields nothing, builds a default implementation by reflection using the SDK's Activity. If both
 * fail the plugin stays null, and every forwarding method then does nothing or returns false. The
 * load and status listeners are only stored here for an adapter to read back.
 */
package com.ixnofen.sdk.plugin;

import android.app.Activity;

import com.ixnofen.sdk.IRewardVideoAd;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PluginFactory;
import com.ixnofen.sdk.advertise.rewardad.JZRewardAdLoadListener;
import com.ixnofen.sdk.advertise.rewardad.JZRewardAdStatusListener;
import com.ixnofen.sdk.advertise.rewardad.JZRewardVideoAdParams;

import java.lang.reflect.Constructor;

/**
 * JZRewardVideoAd业务插件管理。
 * 此类为内部统一接入接口，包装各渠道的激励视频广告插件，供外部调用。
 *
 */
public class JZRewardVideoAd
{
    /**
     * volatile so the double-checked creation in getInstance does not expose a partly built
     * instance.
     */
    private static volatile JZRewardVideoAd instance = null;

    /**
     * Null until init, and still null after init if both the factory and the reflective fallback
     * fail.
     */
    private IRewardVideoAd advertisePlugin;
    private JZRewardAdLoadListener jzRewardAdLoadListener;
    private JZRewardAdStatusListener jzRewardAdStatusListener;

    private JZRewardVideoAd()
    {
    }

    public static JZRewardVideoAd getInstance()
    {
        if (instance == null)
        {
            synchronized (JZPay.class)
            {
                if (instance == null)
                {
                    instance = new JZRewardVideoAd();
                }
            }
        }
        return instance;
    }

    public void init()
    {
        // The fallback is loaded by reflection, so this class compiles without the
        // default ad module.
        advertisePlugin = (IRewardVideoAd) PluginFactory.getInstance().initPlugin(IRewardVideoAd.PLUGIN_TYPE);
        if (advertisePlugin == null)
        {
            try
            {
                // Throws ClassNotFoundException when the default module is absent from the build;
                // the catch below absorbs it.
                Class<?> clazz = Class.forName("com.ixnofen.sdk.adsdefault.SimpleDefaultRewardVideoAd");
                // The default must declare a constructor taking exactly an Activity; any other
                // signature raises NoSuchMethodException.
                Constructor<?> constructor = clazz.getDeclaredConstructor(Activity.class);
                // The cast succeeds only if the loaded class implements IRewardVideoAd; a
                // ClassCastException here is also caught below.
                advertisePlugin = (IRewardVideoAd) constructor.newInstance(JZSDK.getInstance().getContext());
            }
            catch (Exception e)
            {
                // Failure is only printed; init returns normally and the plugin stays null.
                e.printStackTrace();
            }
        }
    }

    /**
     * 检查业务插件是否实现某接口。
     *
     * @param methodName 方法名称
     * @return 是否
     */
    public boolean isSupport(String methodName)
    {
        if (null == advertisePlugin) return false;
        return advertisePlugin.isSupportMethod(methodName);
    }

    // region 给 adapter 实现

    public void setJzRewardAdLoadListener(JZRewardAdLoadListener jzRewardAdLoadListener)
    {
        // Overwrites any earlier listener, so one load listener is kept at a time.
        this.jzRewardAdLoadListener = jzRewardAdLoadListener;
    }

    public void setJzRewardAdStatusListener(JZRewardAdStatusListener jzRewardAdStatusListener) {
        this.jzRewardAdStatusListener = jzRewardAdStatusListener;
    }

    public JZRewardAdLoadListener getJzRewardAdLoadListener() {
        return jzRewardAdLoadListener;
    }

    public JZRewardAdStatusListener getJzRewardAdStatusListener() {
        return jzRewardAdStatusListener;
    }

    // endregion

    /**
     * 加载广告方法
     *
     * @param params 加载广告必填参数
     */
    public void loadAd(JZRewardVideoAdParams params)
    {
        if (null == advertisePlugin) return;
        // params is passed straight to the plugin; this method checks nothing in it.
        advertisePlugin.loadAd(params);
    }

    /**
     * 展示广告方法
     */
    public void showAd() {
        if (null == advertisePlugin) return;
        // Does nothing when no plugin exists, so calling isReady first tells whether a show can
        // happen at all.
        advertisePlugin.showAd();
    }

    /**
     * 销毁广告方法
     */
    public void destroyAd() {
        if (null == advertisePlugin) return;
        advertisePlugin.destroyAd();
    }

    /**
     * 判断广告是否可展示
     */
    public boolean isReady() {
        // Returns false both when no plugin exists and when the plugin reports no ad ready, so
        // callers cannot tell these two cases apart.
        if (null == advertisePlugin) return false;
        return advertisePlugin.isReady();
    }

}
