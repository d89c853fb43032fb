/*
 * Keeps one wrapper around the interstitial ad plugin chosen by the plugin factory and forwards
 * load, show and destroy calls to it on the caller's thread. Because init replaces a missing
 * plugin with a default, the null guards only matter for calls made before init. The load and
 * status listener fields are storage that an adapter reads back through the getters; this class
 * never invokes them.
 */
package com.ixnofen.sdk.plugin;

import com.ixnofen.sdk.IInterstitialAd;
import com.ixnofen.sdk.PluginFactory;
import com.ixnofen.sdk.advertise.interstitialad.JZInterstitialAdLoadListener;
import com.ixnofen.sdk.advertise.interstitialad.JZInterstitialAdStatusListener;
import com.ixnofen.sdk.impl.SimpleDefaultInterstitialAd;

/**
 * JZInterstitialAd业务插件管理。
 * 此类为内部统一接入接口，包装各渠道的插屏广告插件，供外部调用。
 *
 */
public class JZInterstitialAd
{
    /**
     * volatile so the double-checked creation in getInstance does not expose a partly built
     * instance to other threads.
     */
    private static volatile JZInterstitialAd instance = null;

    private IInterstitialAd interstitialAdPlugin;
    private JZInterstitialAdLoadListener jzInterstitialAdLoadListener;
    private JZInterstitialAdStatusListener jzInterstitialAdStatusListener;

    private JZInterstitialAd()
    {
    }

    public static JZInterstitialAd getInstance()
    {
        if (instance == null)
        {
            synchronized (JZPay.class)
            {
                // Checked again under the lock, so two threads racing past the first check create
                // only one instance.
                if (instance == null)
                {
                    instance = new JZInterstitialAd();
                }
            }
        }
        return instance;
    }

    public void init()
    {
        // When no interstitial plugin is loaded, a default with no
        // arguments is used so the plugin is never null after init.
        interstitialAdPlugin = (IInterstitialAd) PluginFactory.getInstance().initPlugin(IInterstitialAd.PLUGIN_TYPE);
        if (interstitialAdPlugin == null)
        {
            interstitialAdPlugin = new SimpleDefaultInterstitialAd();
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
        // False before init; afterwards the answer comes from the plugin or the default.
        if (null == interstitialAdPlugin) return false;
        return interstitialAdPlugin.isSupportMethod(methodName);
    }

    // region 给 adapter 实现

    public JZInterstitialAdLoadListener getJzInterstitialAdLoadListener() {
        return jzInterstitialAdLoadListener;
    }

    /**
     * Overwrites any earlier listener; only one load listener is held at a time, and null clears
     * it.
     */
    public void setJzInterstitialAdLoadListener(JZInterstitialAdLoadListener jzInterstitialAdLoadListener) {
        this.jzInterstitialAdLoadListener = jzInterstitialAdLoadListener;
    }

    public JZInterstitialAdStatusListener getJzInterstitialAdStatusListener() {
        return jzInterstitialAdStatusListener;
    }

    /**
     * Same single-slot rule as the load listener: a new status listener replaces the old one.
     */
    public void setJzInterstitialAdStatusListener(JZInterstitialAdStatusListener jzInterstitialAdStatusListener) {
        this.jzInterstitialAdStatusListener = jzInterstitialAdStatusListener;
    }

    // endregion

    /**
     * 加载广告方法
     */
    public void loadAd()
    {
        if (null == interstitialAdPlugin) return;
        // Runs on the calling thread; no UI-thread posting happens in this class.
        interstitialAdPlugin.loadAd();
    }

    /**
     * 展示广告方法
     */
    public void showAd() {
        if (null == interstitialAdPlugin) return;
        // Nothing here checks that loadAd was called first; what showAd does without a loaded ad
        // is up to the plugin.
        interstitialAdPlugin.showAd();
    }

    /**
     * 销毁广告方法
     */
    public void destroyAd() {
        if (null == interstitialAdPlugin) return;
        // Only the plugin is told; the stored listeners remain set after destroyAd.
        interstitialAdPlugin.destroyAd();
    }

}
