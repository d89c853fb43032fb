/*
 * Forwards account actions (login, account switching, the account center, logout, exit, gift codes
 * and verification) to a user plugin chosen at init, with a context-based default when the plugin
 * factory yields none. Most actions are posted to the activity's UI thread, while postGiftCode and
 * isVerified call the plugin directly on the caller's thread. Login, switch and logout each bump a
 * SimpleRecord counter before posting. init must run first; earlier calls return without effect.
 */
package com.ixnofen.sdk.plugin;

import com.ixnofen.sdk.Constants;
import com.ixnofen.sdk.IUser;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PluginFactory;
import com.ixnofen.sdk.impl.SimpleDefaultUser;
import com.ixnofen.sdk.impl.SimpleRecord;
import com.ixnofen.sdk.utils.LogUtils;

/**
 * JZUser业务插件管理。
 *
 */
public class JZUser {

    private static final String TAG = "JZUser";
    /**
     * volatile so the double-checked creation in getInstance publishes a fully built object.
     */
    private static volatile JZUser instance = null;
    /**
     * Null until init; after init it holds the loaded plugin or the default.
     */
    private IUser userPlugin;

    public void init() {
        // A context-based default stands in when no user plugin is loaded.
        userPlugin = (IUser) PluginFactory.getInstance().initPlugin(IUser.PLUGIN_TYPE);

        JZSDK.getInstance().getMetaData().getString(Constants.PF);
        if (userPlugin == null) {
            userPlugin = new SimpleDefaultUser(JZSDK.getInstance().getContext());
        }
    }
    public static JZUser getInstance() {
        if (instance == null) {
            synchronized (JZUser.class) {
                if (instance == null) {
                    instance = new JZUser();
                }
            }
        }
        return instance;
    }

    /**
     * 检查业务插件是否实现某接口。
     *
     * @param methodName 方法名称
     * @return 是否
     */
    public boolean isSupport(String methodName) {
        if (null == userPlugin) return false;
        return userPlugin.isSupportMethod(methodName);
    }

    public void login() {
        if (null == userPlugin) return;
        // Counts the attempt before the plugin runs, so the tally includes logins that later fail.
        SimpleRecord.login++;
        LogUtils.i(TAG, "login()");
        JZSDK.getInstance().getContext().runOnUiThread(new Runnable() {
            public void run() {
                userPlugin.login();
            }
        });
    }

    /**
     * Routes to the plugin's loginCustom but shares the login counter, so SimpleRecord does not
     * tell the two login overloads apart.
     */
    public void login(final String customData) {
        if (null == userPlugin) return;
        SimpleRecord.login++;
        LogUtils.i(TAG, "loginCustom()");
        JZSDK.getInstance().getContext().runOnUiThread(new Runnable() {
            public void run() {
                userPlugin.loginCustom(customData);
            }
        });
    }

    public void switchLogin() {
        if (null == userPlugin) return;
        // Account switches have their own counter, separate from login.
        SimpleRecord.switchAccount++;
        LogUtils.i(TAG, "switchLogin()");
        JZSDK.getInstance().getContext().runOnUiThread(new Runnable() {
            public void run() {
                userPlugin.switchLogin();
            }
        });
    }

    /**
     * No counter or log here, unlike login and logout.
     */
    public void showAccountCenter() {
        if (null == userPlugin) return;
        JZSDK.getInstance().getContext().runOnUiThread(new Runnable() {
            public void run() {
                userPlugin.showAccountCenter();
            }
        });
    }

    public void hideAccountCenter() {
        if (null == userPlugin) return;
        JZSDK.getInstance().getContext().runOnUiThread(new Runnable() {
            public void run() {
                userPlugin.hideAccountCenter();
            }
        });
    }

    public void logout() {
        if (null == userPlugin) {
            return;
        }
        SimpleRecord.logout++;
        LogUtils.i(TAG, "logout()");
        JZSDK.getInstance().getContext().runOnUiThread(new Runnable() {
            public void run() {
                userPlugin.logout();
            }
        });
    }

    /**
     * exit is logged but not counted.
     */
    public void exit() {
        if (null == userPlugin) return;
        LogUtils.i(TAG, "exit()");
        JZSDK.getInstance().getContext().runOnUiThread(new Runnable() {
            public void run() {
                userPlugin.exit();
            }
        });
    }

    public void postGiftCode(String giftCode) {
        if (null == userPlugin) return;
        // Called synchronously on the caller's thread, not posted to the UI thread like the other
        // actions.
        userPlugin.postGiftCode(giftCode);
    }

    public void isVerified() {
        if (null == userPlugin) return;
        // This wrapper returns nothing, so nothing the plugin reports is passed back through it.
        userPlugin.isVerified();
    }
}
