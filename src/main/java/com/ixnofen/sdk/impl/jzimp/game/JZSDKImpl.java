/*
 * Implements Ijzsdk by passing init, init check, role upload, exit report and mall check to the
 * IxnoFenGameImp singleton, and login to IxnoFenLoginImp, using the activity given at
 * construction. Order creation and default-channel pay build their own field maps and post them
 * through IxnoFenGameImp.baseNet, adapting its ICallback to the notifier types. The userId sent
 * with orders, pay states and exit reports is read from the player stored by IxnoFenLoginImp, so a
 * call made before a successful login sends an empty userId.
 */
package com.ixnofen.sdk.impl.jzimp.game;

import android.app.Activity;

import com.google.gson.Gson;
import com.ixnofen.sdk.Ijzsdk;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.impl.jzimp.login.IxnoFenLoginImp;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.ICallback;
import com.ixnofen.sdk.notifier.AuthLoginNotifier;
import com.ixnofen.sdk.notifier.CreateOrderIdNotifier;
import com.ixnofen.sdk.notifier.DefaultCallback;
import com.ixnofen.sdk.notifier.InitCheckNotifier;
import com.ixnofen.sdk.notifier.JzInitNotifier;
import com.ixnofen.sdk.order.JZOrder;
import com.ixnofen.sdk.user.UserInfo;
import com.ixnofen.sdk.utils.ConfigWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK server's plugin (type 8): hands each call to IxnoFenGameImp and IxnoFenLoginImp, and
 * makes the order and default-channel pay requests.
 */
public class JZSDKImpl implements Ijzsdk {
    private final Activity activity;

    public JZSDKImpl(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        // Every method name counts as supported, whatever is asked.
        return true;
    }

    @Override
    public void initService() {
        IxnoFenGameImp.getInstance().InitIxnoFenService(activity);
    }

    @Override
    public void initService(JzInitNotifier jzInitNotifier) {
        IxnoFenGameImp.getInstance().InitIxnoFenService(activity, jzInitNotifier);
    }

    @Override
    public void authIxnoFenService(Activity context, Map<String, String> loginParams, AuthLoginNotifier notifier, ConfigWrapper.Action... optionalAction) {
        // The login runs with the caller's activity, not the one from the constructor.
        IxnoFenLoginImp.getInstance().login(context, loginParams, notifier);
    }

    @Override
    public void authIxnoFenService(Activity context, Map<String, String> loginParams, AuthLoginNotifier notifier) {
        // The short form is the long one with an empty action array.
        authIxnoFenService(context, loginParams, notifier, new ConfigWrapper.Action[]{});
    }

    @Override
    public void initCheck(InitCheckNotifier checkNotifier) {
        IxnoFenGameImp.getInstance().InitCheck(activity, checkNotifier);
    }

    @Override
    public void createOrderId(Activity activity, PayParams params, final CreateOrderIdNotifier notifier) {
        HashMap<String, String> fields = new HashMap<>();
        // Empty string when no player has logged in yet.
        fields.put("userId", userId());
        fields.put("productId", params.getProductId());
        fields.put("productName", params.getProductName());
        fields.put("productDesc", params.getProductDesc());
        // The price is sent as the decimal text that String.valueOf gives for its type.
        fields.put("amount", String.valueOf(params.getPrice()));
        fields.put("roleId", params.getRoleId());
        fields.put("roleName", params.getRoleName());
        fields.put("serverId", params.getServerId());
        fields.put("serverName", params.getServerName());
        fields.put("vip", params.getVip());
        fields.put("cpOrderId", params.getOrderID());
        fields.put("extension", params.getExtension());
        IxnoFenGameImp.getInstance().baseNet(activity, NetConstants.Action.NET_GET_ORDER, fields, new ICallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // The answer is parsed without checking its resultCode, so the notifier gets a
                    // JZOrder whatever code the server put in it.
                    notifier.onSuccess(new Gson().fromJson(result, JZOrder.class));
                } catch (Exception e) {
                    // A parse error lands here with code -1, and so does an exception thrown by
                    // notifier.onSuccess, which then gets onFailed as well.
                    notifier.onFailed(-1, e);
                }
            }

            @Override
            public void onFailure(int code, Throwable t) {
                notifier.onFailed(code, t);
            }
        });
    }

    @Override
    public void reportPayState(String orderId, String state) {
        IxnoFenGameImp.getInstance().reportPayState(activity, userId(), orderId, state);
    }

    @Override
    public void uploadRoleInfo(RoleInfo info) {
        IxnoFenGameImp.getInstance().uploadRoleInfo(activity, info);
    }

    @Override
    public void reportExitGame() {
        IxnoFenGameImp.getInstance().reportExitGame(activity, userId());
    }

    @Override
    public void checkOpenMall(RoleInfo role) {
        IxnoFenGameImp.getInstance().checkMall(activity, role);
    }

    /**
     * JZGameManager hands the app id, the pf and the order id, in that order.
     */
    @Override
    public void payDefaultChannel(String sdkappid, String pf, String orderId, final DefaultCallback callback) {
        HashMap<String, String> fields = new HashMap<>();
        fields.put("sdkappid", sdkappid);
        fields.put("pf", pf);
        fields.put("orderId", orderId);
        IxnoFenGameImp.getInstance().baseNet(activity, NetConstants.Action.NET_PAY_DEFAULT, fields, new ICallback() {
            @Override
            public void onSuccess(String result) {
                // The raw answer text is passed on unparsed.
                callback.onSuccess(result);
            }

            @Override
            public void onFailure(int code, Throwable t) {
                // Only the message survives; for an HTTP error from OkHttpRequest it reads "HTTP
                // <code> <body>", and it may be null for other throwables.
                callback.onFailed(code, t.getMessage());
            }
        });
    }

    private String userId() {
        UserInfo userInfo = IxnoFenLoginImp.getInstance().getUserInfo(activity);
        // Falls back to "" rather than null when no one is logged in.
        return userInfo == null ? "" : userInfo.getUserid();
    }
}
