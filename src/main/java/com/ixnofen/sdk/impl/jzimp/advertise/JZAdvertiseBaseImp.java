/*
 * Sends the two ad requests: it fetches an ad location ID and sends a shipping notification after
 * a reward. Both methods follow the same path. They show a progress dialog, build a parameter map,
 * sign it with NetConstants.SIGN_KEY, copy the same fields plus the sign into a JSON object, then
 * AES-encrypt that JSON and post it to an action URL. The network callbacks dismiss the progress
 * dialog, switch to the main thread, and parse the reply with Gson into the requested result type.
 * An empty or unparsable reply is reported as failure code -1.
 */
package com.ixnofen.sdk.impl.jzimp.advertise;

import android.app.Activity;
import android.util.Log;

import com.google.gson.Gson;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.advertise.AdParams;
import com.ixnofen.sdk.advertise.AdResults;
import com.ixnofen.sdk.advertise.AdShipPropResults;
import com.ixnofen.sdk.impl.jzimp.game.NetConstants;
import com.ixnofen.sdk.impl.jzimp.login.IxnoFenLoginImp;
import com.ixnofen.sdk.impl.jzsdk.da.tools.AESUtils;
import com.ixnofen.sdk.impl.jzsdk.da.tools.DataSdkUtils;
import com.ixnofen.sdk.impl.jzsdk.da.tools.SignUtils;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.HttpRequestPresenter;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.ICallback;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.ModelCallback;
import com.ixnofen.sdk.utils.ProgressDialogUtils2;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 广告封装 基础类, 用于请求聚合广告获取广告ID，和聚合游戏一样，
 */
public class JZAdvertiseBaseImp {
    private static final String TAG = "JZAdvertiseBaseImp";

    /**
     * A compile-time true constant, so every debug call logs at debug level, including the plain
     * request JSON and the encrypted body.
     */
    private static final boolean ISDEBUG = true;

    private void debug(String msg) {
        if (ISDEBUG) {
            Log.d(TAG, msg);
        }
    }

    /**
     * 请求广告信息, 获取广告位ID
     * @param context
     * @param adParams 广告位请求参数
     * @param userId 用户id
     * @param adResultsModelCallback 获取广告位的回调
     */
    protected void getAdLocation(final Activity context, AdParams adParams, String userId, final ModelCallback<AdResults> adResultsModelCallback) {
        // The progress dialog is shown first, and each exit below (build exception, success,
        // network failure) dismisses it again.
        ProgressDialogUtils2.getInstance().show(context,
                "请求广告ID",
                "正在请求应用服务器,请稍候...");
        // Ad fields are added on top of the common base parameters from DataSdkUtils; a key that
        // already exists there is overwritten.
        final HashMap<String, String> parameter = DataSdkUtils.getBaseParameter(context);

        parameter.put("userId", userId);
        parameter.put("adType", adParams.getAdType());
        parameter.put("cpOrderId", adParams.getCpOrderId());
        parameter.put("adDirectionType", adParams.getAdDirectionType());
        parameter.put("extrasParams", adParams.getExtrasParams());

        // The sign covers only the map, so the map and the JSON below must carry the same fields
        // and values; a field added to only one of them is either left out of the sign or never
        // sent.
        String sign = SignUtils.getIxnofenSign(parameter, NetConstants.SIGN_KEY);

        // A separate JSON base is used for the body, with the sign added as one more field
        // alongside the data it covers.
        final JSONObject baseJSONObject = DataSdkUtils.getBaseJSONObject(context);

        try {
            baseJSONObject.put("userId", userId);
            baseJSONObject.put("adType", adParams.getAdType());
            baseJSONObject.put("cpOrderId", adParams.getCpOrderId());
            baseJSONObject.put("adDirectionType", adParams.getAdDirectionType());
            baseJSONObject.put("extrasParams", adParams.getExtrasParams());
            baseJSONObject.put("sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
            adResultsModelCallback.onFailure(-1, e);
            ProgressDialogUtils2.getInstance().dismiss(context);
        }

        debug("getAdLocation json = " + baseJSONObject.toString());

        debug("getAdLocation aes json = " + AESUtils.getEncryptedString(baseJSONObject.toString()));

        // The body is the AES-encrypted JSON string, not form parameters, posted to the location
        // action URL.
        HttpRequestPresenter.getInstance().post(
                NetConstants.getUrl(NetConstants.Action.NET_GETADLOCATION),
                AESUtils.getEncryptedString(baseJSONObject.toString()), new ICallback() {

                    @Override
                    public void onSuccess(final String result) {
                        ProgressDialogUtils2.getInstance().dismiss(context);

                        debug("getAdLocation result=" + result);

                        // The callback always fires on the main thread, so callers may touch
                        // views; the dismiss above runs on whatever thread the HTTP layer uses.
                        JZSDK.getInstance().runOnMainThread(new Runnable() {

                            @Override
                            public void run() {
                                // A null or empty body becomes failure -1 with a RuntimeException,
                                // and the callback is never handed a null result.
                                if (result != null && !"".equals(result)) {
                                    Gson gson = new Gson();
                                    try {
                                        // Gson throws on malformed JSON, which becomes failure -1
                                        // carrying that exception.
                                        AdResults adResults = gson.fromJson(result, AdResults.class);
                                        adResultsModelCallback.onSuccess(adResults);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        adResultsModelCallback.onFailure(-1, e);
                                    }
                                } else {
                                    adResultsModelCallback.onFailure(-1, new RuntimeException("AdLocation == null"));
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(final int code, final Throwable t) {

                        ProgressDialogUtils2.getInstance().dismiss(context);

                        debug("getAdLocation code=" + code + t.getMessage());
                        JZSDK.getInstance().runOnMainThread(new Runnable() {

                            @Override
                            public void run() {
                                // Network failures keep the HTTP layer's own code and throwable,
                                // unlike the -1 used for local errors.
                                adResultsModelCallback.onFailure(code, t);
                            }
                        });
                    }
                });
    }

    /**
     * 发送发货通知
     * @param context
     * @param shipPropBean 发货的信息，
     * @param adShipPropResultsModelCallback 获取返回信息
     */
    protected void sendShippingNotification(final Activity context, ShipPropBean shipPropBean, final ModelCallback<AdShipPropResults> adShipPropResultsModelCallback) {
        // Same build, sign, encrypt and post sequence as getAdLocation, with shipping fields and
        // the ad-prop callback action.
        ProgressDialogUtils2.getInstance().show(context,
                "请求发货中",
                "正在请求应用服务器,请稍候...");
        final HashMap<String, String> parameter = DataSdkUtils.getBaseParameter(context);

        // The user ID comes from the stored login user info rather than from the bean, so a user
        // must be logged in before shipping.
        parameter.put("userId", IxnoFenLoginImp.getInstance().getUserInfo(context).getUserid());

        // cp order id
        parameter.put("cpOrderId", shipPropBean.getCpOrderId());

        parameter.put("serverId", shipPropBean.getServerId());
        parameter.put("roleId", shipPropBean.getRoleId());

        parameter.put("adType", shipPropBean.getAdType());
        parameter.put("adLocationId", shipPropBean.getAdLocationId());

        parameter.put("propId", shipPropBean.getPropId());
        parameter.put("propName", shipPropBean.getPropName());

        parameter.put("extrasParams", shipPropBean.getExtrasParams());

        String sign = SignUtils.getIxnofenSign(parameter, NetConstants.SIGN_KEY);

        final JSONObject baseJSONObject = DataSdkUtils.getBaseJSONObject(context);

        try {
            baseJSONObject.put("userId", IxnoFenLoginImp.getInstance().getUserInfo(context).getUserid());

            // cp order id
            baseJSONObject.put("cpOrderId", shipPropBean.getCpOrderId());

            baseJSONObject.put("serverId", shipPropBean.getServerId());
            baseJSONObject.put("roleId", shipPropBean.getRoleId());

            baseJSONObject.put("adType", shipPropBean.getAdType());
            baseJSONObject.put("adLocationId", shipPropBean.getAdLocationId());

            baseJSONObject.put("propId", shipPropBean.getPropId());
            baseJSONObject.put("propName", shipPropBean.getPropName());

            baseJSONObject.put("extrasParams", shipPropBean.getExtrasParams());

            // The sign was computed from the map built above, which holds exactly these fields.
            baseJSONObject.put("sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
            adShipPropResultsModelCallback.onFailure(-1, e);
            ProgressDialogUtils2.getInstance().dismiss(context);
        }

        // These logs reuse the getAdLocation label, so shipping requests appear under that name in
        // the log.
        debug("getAdLocation json = " + baseJSONObject.toString());

        debug("getAdLocation aes json = " + AESUtils.getEncryptedString(baseJSONObject.toString()));

        // Posted to the ad-prop callback action, so the reply is parsed as AdShipPropResults.
        HttpRequestPresenter.getInstance().post(
                NetConstants.getUrl(NetConstants.Action.NET_ADPROPCALLBACK),
                AESUtils.getEncryptedString(baseJSONObject.toString()), new ICallback() {

                    @Override
                    public void onSuccess(final String result) {
                        ProgressDialogUtils2.getInstance().dismiss(context);

                        debug("ship prop result=" + result);

                        JZSDK.getInstance().runOnMainThread(new Runnable() {

                            @Override
                            public void run() {
                                if (result != null && !"".equals(result)) {
                                    Gson gson = new Gson();
                                    try {
                                        AdShipPropResults shipPropResults = gson.fromJson(result, AdShipPropResults.class);

                                        adShipPropResultsModelCallback.onSuccess(shipPropResults);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        adShipPropResultsModelCallback.onFailure(-1, e);
                                    }
                                } else {
                                    // An empty reply is reported with the message "AdLocation ==
                                    // null", the same text getAdLocation uses.
                                    adShipPropResultsModelCallback.onFailure(-1, new RuntimeException("AdLocation == null"));
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailure(final int code, final Throwable t) {

                        ProgressDialogUtils2.getInstance().dismiss(context);

                        debug("getAdLocation code=" + code + t.getMessage());
                        JZSDK.getInstance().runOnMainThread(new Runnable() {

                            @Override
                            public void run() {
                                // The code and throwable pass through unchanged, on the main
                                // thread.
                                adShipPropResultsModelCallback.onFailure(code, t);
                            }
                        });
                    }
                });
    }
}
