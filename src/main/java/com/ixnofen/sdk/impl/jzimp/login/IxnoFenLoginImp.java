/*
 * Posts the login map through IxnoFenGameImp.baseNet, checks the JSON resultCode, and on "0" keeps
 * the Gson-parsed UserInfo in this singleton, where JZSDKImpl's userId lookup and isLogin read it.
 * The stored player changes only on a later successful login; failures leave the previous one in
 * place.
 */
package com.ixnofen.sdk.impl.jzimp.login;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.ixnofen.sdk.impl.jzimp.game.IxnoFenGameImp;
import com.ixnofen.sdk.impl.jzimp.game.NetConstants;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.ICallback;
import com.ixnofen.sdk.notifier.AuthLoginNotifier;
import com.ixnofen.sdk.user.UserInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The server login (App/Login) and the player it gave.
 */
public class IxnoFenLoginImp {
    /**
     * volatile so the double-checked lazy creation below publishes a fully built instance.
     */
    private static volatile IxnoFenLoginImp instance = null;
    /**
     * Set only by a successful login and never cleared here.
     */
    private UserInfo userInfo;

    public static IxnoFenLoginImp getInstance() {
        if (instance == null) {
            synchronized (IxnoFenLoginImp.class) {
                if (instance == null) {
                    instance = new IxnoFenLoginImp();
                }
            }
        }
        return instance;
    }

    /**
     * The logged-in player, null before a login.
     */
    public UserInfo getUserInfo(Context context) {
        return userInfo;
    }

    public boolean isLogin(Context context) {
        return userInfo != null;
    }

    /**
     * Sends the base fields and the login map (the default login's userId, GuoPan's uIn,
     * loginToken and accountName); the answer reaches the notifier on the main thread.
     */
    public void login(Activity activity, Map<String, String> loginParams, final AuthLoginNotifier notifier) {
        // The caller's map is copied into a new HashMap, the map type the other baseNet calls
        // pass.
        IxnoFenGameImp.getInstance().baseNet(activity, NetConstants.Action.NET_LOGIN, new HashMap<>(loginParams), new ICallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A missing resultCode gives "" from optString, so it is treated as a failure
                    // below.
                    String resultCode = new JSONObject(result).optString("resultCode");
                    if (!"0".equals(resultCode)) {
                        // A code such as "1001" gives onFailed(1001, RuntimeException(whole
                        // body)); "" or non-numeric text makes parseInt throw, which lands in the
                        // catch as -1.
                        notifier.onFailed(Integer.parseInt(resultCode), new RuntimeException(result));
                        return;
                    }
                    // The player is stored before the notifier runs, so isLogin is already true
                    // inside onSuccess.
                    userInfo = new Gson().fromJson(result, UserInfo.class);
                    notifier.onSuccess(userInfo);
                } catch (Exception e) {
                    // Also catches a Gson error and anything thrown by notifier.onSuccess.
                    notifier.onFailed(-1, e);
                }
            }

            @Override
            public void onFailure(int code, Throwable t) {
                notifier.onFailed(code, t);
            }
        });
    }
}
