/*
 * Forwards payment requests to a pay plugin chosen at init, falling back to a context-based
 * default when the plugin factory yields none. pay counts each request and posts the plugin call
 * to the activity's UI thread, while getOrderExtension asks the plugin directly on the caller's
 * thread. init must run first; before it, isSupport returns false, pay returns without counting
 * and getOrderExtension returns null.
 */
package com.ixnofen.sdk.plugin;

import android.util.Log;

import com.ixnofen.sdk.Constants;
import com.ixnofen.sdk.IPay;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.PluginFactory;
import com.ixnofen.sdk.impl.SimpleDefaultPay;
import com.ixnofen.sdk.impl.SimpleRecord;

/**
 * JZPay业务插件管理。
 * 此类为内部统一支付接口，包装各渠道的支付插件，供外部调用。
 *
 */
public class JZPay {

    private static final String TAG = "JZPay";
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile JZPay instance = null;
    /**
     * Null until init; after init it holds the loaded plugin or the default.
     */
    private IPay payPlugin;

    private JZPay() {
    }

    public static JZPay getInstance() {
        if (instance == null) {
            synchronized (JZPay.class) {
                if (instance == null) {
                    instance = new JZPay();
                }
            }
        }
        return instance;
    }

    public void init() {
        payPlugin = (IPay) PluginFactory.getInstance().initPlugin(IPay.PLUGIN_TYPE);

        JZSDK.getInstance().getMetaData().getString(Constants.PF);
        if (payPlugin == null)
        {
            payPlugin = new SimpleDefaultPay(JZSDK.getInstance().getContext());
        }
    }

    /**
     * 检查业务插件是否实现某接口。
     *
     * @param methodName 方法名称
     * @return 是否
     */
    public boolean isSupport(String methodName) {
        if (null == payPlugin) return false;
        return payPlugin.isSupportMethod(methodName);
    }

    public void pay(final PayParams data) {
        Log.d(TAG, "Pay");
        if (null == payPlugin) return;
        // Counted before posting, so the tally includes payments whose plugin call has not run
        // yet.
        SimpleRecord.pay++;
        // Activity.runOnUiThread runs the call at once when already on the UI thread and otherwise
        // queues it, so pay may return before the plugin sees data.
        JZSDK.getInstance().getContext().runOnUiThread(new Runnable() {
            public void run() {
                payPlugin.pay(data);
            }
        });
    }

    public String getOrderExtension() {
        if (null == payPlugin) return null;
        // Synchronous on the caller's thread, unlike pay; null before init.
        return payPlugin.getOrderExtension();
    }

}
