/*
 * Forwards event-tracking calls to a customize plugin chosen at init, counting each call and
 * running it on the main thread through JZSDK. init must come before event; until then isSupport
 * returns false and event drops the call without counting it.
 */
package com.ixnofen.sdk.plugin;

import com.ixnofen.sdk.ICustomize;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PluginFactory;
import com.ixnofen.sdk.impl.SimpleDefaultCustomize;
import com.ixnofen.sdk.impl.SimpleRecord;

/**
 * JZCustomize业务插件管理。
 *
 */
public class JZCustomize {

    private static volatile JZCustomize instance = null;
    /**
     * Null until init; after init it is the loaded plugin or the default.
     */
    private ICustomize customizePlugin;

    private JZCustomize() {
    }

    public static JZCustomize getInstance() {
        if (instance == null) {
            synchronized (JZPay.class) {
                if (instance == null) {
                    instance = new JZCustomize();
                }
            }
        }
        return instance;
    }

    public void init() {
        // A context-based default stands in when no customize plugin is loaded.
        customizePlugin = (ICustomize) PluginFactory.getInstance().initPlugin(ICustomize.PLUGIN_TYPE);
        if (customizePlugin == null)
            customizePlugin = new SimpleDefaultCustomize(JZSDK.getInstance().getContext());
    }

    /**
     * 检查业务插件是否实现某接口。
     *
     * @param methodName 方法名称
     * @return 是否
     */
    public boolean isSupport(String methodName) {
        if (null == customizePlugin) return false;
        return customizePlugin.isSupportMethod(methodName);
    }

    /**
     * 打点
     * @param event 打点事件类型
     * @param eventData 打点的数据
     */
    public void event(final String event,final String eventData) {
        if (null == customizePlugin) return;
        // The counter rises on the caller's thread before the event is posted, so it counts
        // requests rather than finished plugin calls.
        SimpleRecord.event++;

        // The parameters are final so the anonymous Runnable can capture them for the deferred
        // plugin call; the event name and data reach the plugin unchanged.
        JZSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                customizePlugin.event(event,eventData);
            }
        });
    }
}
