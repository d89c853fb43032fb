/*
 * Wraps the splash ad plugin behind one lazily created instance and forwards show and destroy
 * calls to it on the caller's thread. After init the plugin is never null, because init
 * substitutes a default when the plugin factory returns none. The load and status listeners are
 * kept here only for an adapter to retrieve. There is no separate load step: showAd takes the
 * parameters directly.
 */
package com.ixnofen.sdk.plugin;

import com.ixnofen.sdk.ISplashAd;
import com.ixnofen.sdk.PluginFactory;
import com.ixnofen.sdk.advertise.splash.JZSplashAdLoadListener;
import com.ixnofen.sdk.advertise.splash.JZSplashAdParams;
import com.ixnofen.sdk.advertise.splash.JZSplashAdStatusListener;
import com.ixnofen.sdk.impl.SimpleDefaultSplashAd;

/**
 * 启动页广告
 *
 */
public class JZSplashAd
{
    /**
     * volatile so the double-checked creation in getInstance does not hand out a partly built
     * instance.
     */
    private static volatile JZSplashAd instance = null;

    private ISplashAd splashAdPlugin;
    private JZSplashAdLoadListener jzSplashAdLoadListener;
    private JZSplashAdStatusListener jzSplashAdStatusListener;

    private JZSplashAd()
    {
    }

    public static JZSplashAd getInstance()
    {
        if (instance == null)
        {
            synchronized (JZPay.class)
            {
                // Second check under the lock so two racing threads create only one instance.
                if (instance == null)
                {
                    instance = new JZSplashAd();
                }
            }
        }
        return instance;
    }

    public void init()
    {
        // A default with no arguments covers a missing splash plugin.
        splashAdPlugin = (ISplashAd) PluginFactory.getInstance().initPlugin(ISplashAd.PLUGIN_TYPE);
        if (splashAdPlugin == null)
        {
            splashAdPlugin = new SimpleDefaultSplashAd();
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
        // False only before init; afterwards the plugin or the default answers.
        if (null == splashAdPlugin) return false;
        return splashAdPlugin.isSupportMethod(methodName);
    }

    // region 给 adapter 实现

    public JZSplashAdLoadListener getJzSplashAdLoadListener() {
        return jzSplashAdLoadListener;
    }

    /**
     * Overwrites the previous listener; passing null clears it.
     */
    public void setJzSplashAdLoadListener(JZSplashAdLoadListener jzSplashAdLoadListener) {
        this.jzSplashAdLoadListener = jzSplashAdLoadListener;
    }

    public JZSplashAdStatusListener getJzSplashAdStatusListener() {
        return jzSplashAdStatusListener;
    }

    /**
     * A single slot, so a later status listener replaces an earlier one.
     */
    public void setJzSplashAdStatusListener(JZSplashAdStatusListener jzSplashAdStatusListener) {
        this.jzSplashAdStatusListener = jzSplashAdStatusListener;
    }

    // endregion

    /**
     * 展示广告方法
     */
    public void showAd(JZSplashAdParams params) {
        if (null == splashAdPlugin) return;
        // Before init the call is dropped silently; params goes to the plugin unchecked.
        splashAdPlugin.showAd(params);
    }

    /**
     * 销毁广告方法
     */
    public void destroyAd() {
        if (null == splashAdPlugin) return;
        // Only the plugin is told; the stored listeners stay set after destroyAd.
        splashAdPlugin.destroyAd();
    }

}
