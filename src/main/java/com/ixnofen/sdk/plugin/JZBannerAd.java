/*
 * Wraps the banner ad plugin supplied by the plugin factory behind one lazily created instance, so
 * callers reach loading, view retrieval and destruction through fixed methods. init must run
 * before the other calls; until then the plugin is null and each forwarding method returns false,
 * does nothing or returns null. The load and status listeners are only held here for an adapter to
 * fetch back through the getters; nothing in this class calls them.
 */
package com.ixnofen.sdk.plugin;

import android.view.View;

import com.ixnofen.sdk.IBannerAd;
import com.ixnofen.sdk.PluginFactory;
import com.ixnofen.sdk.advertise.bannerad.JZBannerAdLoadListener;
import com.ixnofen.sdk.advertise.bannerad.JZBannerAdStatusListener;
import com.ixnofen.sdk.impl.SimpleDefaultBannerAd;

/**
 * JZBannerAd业务插件管理。
 * 此类为内部统一接入接口，包装各渠道的 Banner 广告插件，供外部调用。
 *
 */
public class JZBannerAd
{
    /**
     * volatile so that the double-checked creation in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile JZBannerAd instance = null;

    private IBannerAd bannerAdPlugin;
    private JZBannerAdLoadListener jzBannerAdLoadListener;
    private JZBannerAdStatusListener jzBannerAdStatusListener;

    private JZBannerAd()
    {
    }

    public static JZBannerAd getInstance()
    {
        if (instance == null)
        {
            synchronized (JZPay.class)
            {
                // Second check under the lock, so that a thread that waited here finds the
                // instance another thread just made and does not replace it.
                if (instance == null)
                {
                    instance = new JZBannerAd();
                }
            }
        }
        return instance;
    }

    public void init()
    {
        // When no banner plugin is loaded, a default stands in so
        // later calls still have a target.
        bannerAdPlugin = (IBannerAd) PluginFactory.getInstance().initPlugin(IBannerAd.PLUGIN_TYPE);
        if (bannerAdPlugin == null)
        {
            bannerAdPlugin = new SimpleDefaultBannerAd();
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
        if (null == bannerAdPlugin) return false;
        return bannerAdPlugin.isSupportMethod(methodName);
    }

    // region 给 adapter 实现

    public JZBannerAdLoadListener getJzBannerAdLoadListener() {
        return jzBannerAdLoadListener;
    }

    /**
     * Overwrites any earlier listener, so only one load listener is kept at a time; passing null
     * clears it.
     */
    public void setJzBannerAdLoadListener(JZBannerAdLoadListener jzBannerAdLoadListener) {
        this.jzBannerAdLoadListener = jzBannerAdLoadListener;
    }

    public JZBannerAdStatusListener getJzBannerAdStatusListener() {
        return jzBannerAdStatusListener;
    }

    public void setJzBannerAdStatusListener(JZBannerAdStatusListener jzBannerAdStatusListener) {
        this.jzBannerAdStatusListener = jzBannerAdStatusListener;
    }

    // endregion

    /**
     * 加载广告方法
     */
    public void loadAd()
    {
        if (null == bannerAdPlugin) return;
        // Runs on the calling thread; unlike the pay and user managers, nothing is posted to the
        // UI thread.
        bannerAdPlugin.loadAd();
    }

    /**
     * 销毁广告方法
     */
    public void destroyAd() {
        if (null == bannerAdPlugin) return;
        // Only the plugin is told; the listeners stored in this class remain set after destroyAd.
        bannerAdPlugin.destroyAd();
    }

    /**
     * 获取view方法
     */
    public View getAdView() {
        // Null before init, so callers must handle a missing view.
        if (null == bannerAdPlugin) return null;
        return bannerAdPlugin.getAdView();
    }

}
