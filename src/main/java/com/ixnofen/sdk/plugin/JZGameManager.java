/*
 * Routes game-service operations (service initialization, login authorization, order creation,
 * payment reporting, role data, exit reporting and mall checks) to one Ijzsdk plugin held by a
 * lazily created singleton. Each forwarding method logs its name, returns when no plugin is
 * loaded, and otherwise posts the plugin call to the main thread through JZSDK. Results reach the
 * caller only through the notifier or callback passed in, since the forwarding methods return
 * nothing. init must run first.
 */
package com.ixnofen.sdk.plugin;

import android.app.Activity;
import android.util.Log;

import com.ixnofen.sdk.Ijzsdk;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.PluginFactory;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.notifier.AuthLoginNotifier;
import com.ixnofen.sdk.notifier.CreateOrderIdNotifier;
import com.ixnofen.sdk.notifier.DefaultCallback;
import com.ixnofen.sdk.notifier.InitCheckNotifier;
import com.ixnofen.sdk.notifier.JzInitNotifier;
import com.ixnofen.sdk.utils.ConfigWrapper;

import java.util.Map;

/**
 * JZSDKSetUP业务插件管理。
 *
 */
public class JZGameManager {

    /**
     * Constant true, so debug logs every entry point; setting it false silences all of those log
     * lines at once.
     */
    public static final boolean DEBUG = true;
    public static final String TAG = "JZGameManager";

    private static volatile JZGameManager instance = null;

    private Ijzsdk jzSdkPlugin;

    /**
     * Writes to logcat under TAG only when DEBUG is set.
     */
    public static void debug(String str){
        if (DEBUG) {
            Log.d(TAG,str);
        }
    }

    private JZGameManager() {
    }

    public static JZGameManager getInstance() {
        if (instance == null) {
            // This singleton locks on its own class while creating the instance.
            synchronized (JZGameManager.class) {
                if (instance == null) {
                    instance = new JZGameManager();
                }
            }
        }
        return instance;
    }

    public void init() {
        debug("init");
        // Unlike the other managers there is no default, so if loading fails every
        // call below silently does nothing and no notifier is ever called.
        jzSdkPlugin = (Ijzsdk) PluginFactory.getInstance().initPlugin(Ijzsdk.PLUGIN_TYPE);
    }

    /**
     * 初始化结果回调
     */
    public void initCheck(final InitCheckNotifier initCheckNotifier) {
        // Logged before the null check, so an attempt leaves a trace in logcat even when no plugin
        // is loaded.
        debug("initCheck");
        if (null == jzSdkPlugin) return;

        JZSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The notifier is handed to the plugin as is; whether and when it fires is up to
                // the plugin.
                jzSdkPlugin.initCheck(initCheckNotifier);
            }
        });
    }
    
    /**
     * Older form with no notifier, so the caller gets no report of whether service initialization
     * worked; initService(JzInitNotifier) carries a result.
     */
    @Deprecated
    /**
     * 酒尊服务端初始化
     */
    public void initService() {
        debug("initService");
        if (null == jzSdkPlugin) return;

        JZSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                jzSdkPlugin.initService();
            }
        });
    }

    public void initService(final JzInitNotifier jzInitNotifier) {
        debug("initService new ");
        if (null == jzSdkPlugin)
            return;

        JZSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                jzSdkPlugin.initService(jzInitNotifier);
            }
        });
    }

    /**
     * JiuZun全部授权流程
     * @param mActivity activity
     * @param params 登录接口参数
     * @param authLoginNotifier    授权结果回调
     */
    public void authIxnoFenService(final Activity mActivity, final Map<String, String> params, final AuthLoginNotifier authLoginNotifier, final ConfigWrapper.Action... actions) {
        debug("authIxnoFenService");
        if (null == jzSdkPlugin) return;
        // This second log line separates a missing plugin from a posted call when reading logcat.
        debug("jzSdkPlugin not null");
        JZSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // actions arrives as the varargs array and is passed on whole to the plugin.
                jzSdkPlugin.authIxnoFenService(mActivity,params,authLoginNotifier, actions);
            }
        });
    }

    /**
     * Convenience overload for callers that have no extra ConfigWrapper actions.
     */
    public void authIxnoFenService(Activity activity, Map<String, String> params, AuthLoginNotifier authLoginNotifier) {
        // An explicit empty array is passed, so the plugin receives zero actions rather than null.
        authIxnoFenService(activity,params,authLoginNotifier,new ConfigWrapper.Action[]{});
    }

    /**
     * 根据传入的支付参数获取订单号
     */
    public void createOrderId(final Activity mActivity,final  PayParams data,final  CreateOrderIdNotifier createOrderIdNotifier){
        debug("createOrderId");
        if (null == jzSdkPlugin) return;

        JZSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The order id comes back through createOrderIdNotifier, not as a return value,
                // because the work runs in a posted Runnable.
                jzSdkPlugin.createOrderId(mActivity,data,createOrderIdNotifier);
            }
        });
    }

    /**
     * JiuZun支付上报
     * @param orderid 我司的订单ID
     * @param payact 支付状态
     */
    public void reportPayState(final String orderid,final String payact) {
        debug("reportPayState");
        if (null == jzSdkPlugin) return;

        JZSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Order id and pay state are forwarded as the strings given, with no check on
                // their values.
                jzSdkPlugin.reportPayState(orderid,payact);
            }
        });
    }

    /**
     * JiuZun上传角色数据
     * @param roleInfo 用户角色数据
     */
    public void uploadRoleInfo(final RoleInfo roleInfo) {
        debug("uploadRoleInfo");
        if (null == jzSdkPlugin) return;

        JZSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // roleInfo is captured by the Runnable as a reference, not copied.
                jzSdkPlugin.uploadRoleInfo(roleInfo);
            }
        });
    }

    /**
     * 游戏上报退出
     */
    public void reportExitGame() {
        debug("reportExitGame");
        if (null == jzSdkPlugin) return;
        JZSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                jzSdkPlugin.reportExitGame();
            }
        });
    }

    /**
     * 判断是否开启商城
     * @param roleInfo 用户角色数据
     */
    public void checkOpenMall(final RoleInfo roleInfo) {
        debug("checkOpenMall");
        if (null == jzSdkPlugin) return;
        JZSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Whether the mall opens is not returned here; any answer depends on the plugin.
                jzSdkPlugin.checkOpenMall(roleInfo);
            }
        });
    }

    /**
     * 直接拉起支付
     */
    public void payDefaultChannel(final String sdkappid, final String pf, final String orderID, final DefaultCallback defaultCallback){
        debug("payDefaultChannel");
        if (null == jzSdkPlugin) return;
        JZSDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // The payment outcome reaches the caller only through defaultCallback.
                jzSdkPlugin.payDefaultChannel(sdkappid,pf,orderID,defaultCallback);
            }
        });
    }

}
