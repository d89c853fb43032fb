/*
 * Sends the SDK's startup, privacy, payment, role, exit and mall requests to the platform server
 * and turns the answers into notifier or custom callbacks. Each request builds its body the same
 * way: base parameters from DataSdkUtils plus its own fields go into a HashMap that SignUtils
 * signs with NetConstants.SIGN_KEY, and the same fields plus that sign go into a JSONObject. The
 * body is then AES-encrypted and posted with HttpRequestPresenter to the URL NetConstants maps for
 * the action, through baseNet everywhere except checkMall, which posts directly. Replies that
 * carry data hold a resultCode, where "0" means success, and a Base64 extension; some handlers
 * move to the main thread through JZSDK.runOnMainThread before calling back.
 */
package com.ixnofen.sdk.impl.jzimp.game;

import android.app.Activity;
import android.util.Base64;

import com.google.gson.Gson;
import com.ixnofen.sdk.Constants;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.bean.AgreementBean;
import com.ixnofen.sdk.impl.jzimp.login.IxnoFenLoginImp;
import com.ixnofen.sdk.impl.jzsdk.da.tools.AESUtils;
import com.ixnofen.sdk.impl.jzsdk.da.tools.DataSdkUtils;
import com.ixnofen.sdk.impl.jzsdk.da.tools.SignUtils;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.HttpRequestPresenter;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.ICallback;
import com.ixnofen.sdk.notifier.AgreementNotifier;
import com.ixnofen.sdk.notifier.InitCheckNotifier;
import com.ixnofen.sdk.notifier.JzInitNotifier;
import com.ixnofen.sdk.utils.ConfigWrapper;
import com.ixnofen.sdk.utils.LogUtils;
import com.ixnofen.sdk.utils.SPUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One shared instance, created lazily by getInstance; besides the debug flag it keeps no
 * per-request state, so each request method works only from its arguments and the stored login and
 * config data.
 */
public class IxnoFenGameImp {
    private static final String TAG = "IxnoFenGameImp";
    /**
     * Volatile so that the double-checked creation in getInstance hands other threads a fully
     * built instance.
     */
    private static volatile IxnoFenGameImp instance_;
    /**
     * Starts true and is never assigned anywhere in this class, so debug logs every message it
     * gets.
     */
    private boolean ISDEBUG = true;

    public static IxnoFenGameImp getInstance() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each creating an instance.
        if (null == instance_) {
            synchronized (IxnoFenGameImp.class) {
                if (null == instance_) {
                    instance_ = new IxnoFenGameImp();
                }
            }
        }
        return instance_;
    }

    /**
     * Logs at info level under TAG, but only while ISDEBUG is set.
     */
    private void debug(String msg) {
        if (ISDEBUG) {
            LogUtils.i(TAG, msg);
        }
    }

    /**
     * 检测是否更换支付
     *
     * @param activity 上下文环境
     */
    public void InitCheck(Activity activity, final InitCheckNotifier initCheckNotifier) {
        JSONObject json = DataSdkUtils.getBaseJSONObject(activity);
        // The sign covers only the base parameter map; no extra fields are added here, so the body
        // is the base JSON object plus this sign.
        String sign = SignUtils.getIxnofenSign(DataSdkUtils.getBaseParameter(activity), NetConstants.SIGN_KEY);
        try {
            json.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both callbacks call the notifier directly instead of posting through runOnMainThread, so
        // it runs on whatever thread HttpRequestPresenter reports on.
        baseNet("InitCheck", NetConstants.getUrl(NetConstants.Action.NET_INIT_CHECK), json.toString(), new ICallback() {
            @Override
            public void onSuccess(final String result) {
                debug("InitCheck onSuccess result=" + result);
                try {
                    JSONObject resultJson = new JSONObject(result);
                    String resultCode = resultJson.optString("resultCode");
                    // The extension is decoded and parsed before resultCode is checked, so a
                    // missing or non-JSON extension ends in the catch below and yields unChange
                    // whatever the code was; a missing extension decodes to an empty string, which
                    // JSONObject rejects.
                    String extension = new String(Base64.decode(resultJson.optString("extension"), Base64.DEFAULT));
                    debug("InitCheck onSuccess decode extension=" + extension);
                    JSONObject extensionJson = new JSONObject(extension);
                    String IsChange = extensionJson.optString("IsChange");
                    String Change_pf = extensionJson.optString("Change_pf");
                    // Only resultCode "0" lets the server values decide the outcome; any other
                    // code, a parse error or a network failure all report unChange.
                    if ("0".equals(resultCode)) {
                        // Both values are stored before either check runs, because isChangedForAll
                        // and isChangeForHalf read them back from ConfigWrapper.
                        ConfigWrapper.getInstance().put(ConfigWrapper.KEY_CHANGE_PF, Change_pf);
                        ConfigWrapper.getInstance().put(ConfigWrapper.KEY_IS_CHANGE, IsChange);

                        // When neither check holds, pay is not changed.
                        if (ConfigWrapper.getInstance().isChangedForAll()) {
                            initCheckNotifier.ChangedForAll();
                        } else if (ConfigWrapper.getInstance().isChangeForHalf()) {
                            initCheckNotifier.ChangedForHalf();
                        } else {
                            initCheckNotifier.unChange();
                        }
                    } else {
                        initCheckNotifier.unChange();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A reply that cannot be parsed is treated like no change, so the caller keeps
                    // its current payment path.
                    initCheckNotifier.unChange();
                }
            }

            @Override
            public void onFailure(int code, Throwable t) {
                debug("InitCheck onFailure result=" + t.getMessage());
                initCheckNotifier.unChange();
            }
        });
    }

    /**
     * InitIxnoFenService
     *
     * @param activity 上下文环境
     */
    @Deprecated
    public void InitIxnoFenService(final Activity activity) {
        // Passes a null notifier, and InitIxnoFenService then returns before parsing the reply, so
        // this overload never stores the privacy status or URL either.
        InitIxnoFenService(activity, null);
    }

    /**
     * InitAgreement 获取隐私协议接口
     *
     * @param activity 上下文环境
     */
    public void InitAgreement(final Activity activity, final AgreementNotifier agreementNotifier) {
        // Uses the _other variants of the base JSON object and base map, unlike every other
        // request in this class, and signs that map.
        JSONObject json = DataSdkUtils.getBaseJSONObject_other(activity);
        String sign = SignUtils.getIxnofenSign(DataSdkUtils.getBaseParameter_other(activity), NetConstants.SIGN_KEY);
        try {
            json.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        // The reply is handled on the main thread, so agreementNotifier is called there on
        // success.
        baseNet("InitAgreement", NetConstants.getUrl(NetConstants.Action.NET_GETAGREEMENT), json.toString(), new ICallback() {
            @Override
            public void onSuccess(final String result) {
                debug("InitAgreement onSuccess result=" + result);
                JZSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            Gson gson = new Gson();
                            // The whole reply, not a decoded extension, is mapped onto
                            // AgreementBean; any exception, Gson parse errors included, becomes
                            // onFailed("failed", message).
                            AgreementBean agreementBean = gson.fromJson(result, AgreementBean.class);
                            agreementNotifier.onSuccess(agreementBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                            agreementNotifier.onFailed("failed", e.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, Throwable t) {
                debug("InitIxnoFenService onFailure Throwable=" + t.getMessage());
                // Network failures call onFailed straight from this callback, without the
                // main-thread hop the success path takes.
                if (agreementNotifier == null)
                    return;

                agreementNotifier.onFailed("failed", t.getMessage());
            }

        });

    }

    /**
     * InitIxnoFenService
     *
     * @param activity 上下文环境
     */
    public void InitIxnoFenService(final Activity activity, final JzInitNotifier jzInitNotifier) {

        JZSDKImplApplication.initOaid();

        JSONObject json = DataSdkUtils.getBaseJSONObject(activity);
        String sign = SignUtils.getIxnofenSign(DataSdkUtils.getBaseParameter(activity), NetConstants.SIGN_KEY);
        try {
            json.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();

        }
        // The success path is posted to the main thread, so SPUtil writes and jzInitNotifier calls
        // happen there.
        baseNet("InitIxnoFenService", NetConstants.getUrl(NetConstants.Action.NET_INIT), json.toString(), new ICallback() {
            @Override
            public void onSuccess(final String result) {
                debug("InitIxnoFenService onSuccess result=" + result);
                JZSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // With no notifier the reply is dropped before any parsing, so nothing
                            // is written to SPUtil.
                            if (jzInitNotifier == null)
                                return;
                            JSONObject jsonObject = new JSONObject(result);

                            // The isNull check sends a missing or JSON-null resultCode to onFailed
                            // instead of reading it; any code other than "0" also ends in
                            // onFailed.
                            if (!jsonObject.isNull("resultCode") && "0".equals(jsonObject.getString("resultCode"))) {
                                String extension = jsonObject.optString("extension", "");
                                extension = new String(Base64.decode(extension, Base64.DEFAULT));
                                debug("InitIxnoFenService onSuccess decode extension=" + extension);

                                // privacyStatus and privacyUrl come from the top level of the
                                // reply, not from the decoded extension; when absent they are
                                // stored as 0 and as an empty string.
                                int privacyStatus = jsonObject.optInt("privacyStatus");
                                String privacyUrl = jsonObject.optString("privacyUrl");
                                debug("privacyStatus=" + privacyStatus);
                                SPUtil.put(Constants.SP_KEY_PRIVACY_STATUS, privacyStatus);
                                SPUtil.put(Constants.SP_KEY_PRIVACY_URL, privacyUrl);
                                // The notifier receives the decoded extension text, which is an
                                // empty string when the reply has no extension.
                                jzInitNotifier.onSuccess(extension);
                            } else {
                                jzInitNotifier.onFailed();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            jzInitNotifier.onFailed();
                        }

                    }
                });
            }

            @Override
            public void onFailure(int code, Throwable t) {
                debug("InitIxnoFenService onFailure Throwable=" + t.getMessage());
                if (jzInitNotifier == null)
                    return;

                jzInitNotifier.onFailed();
            }

        });
    }


    /**
     * 上传支付状态
     */
    public void reportPayState(Activity activity, String userId, String orderId, String payAct) {
        // Both outcomes are only logged, so callers learn nothing about delivery. userId, orderId
        // and payAct go into both the signed map and the JSON body under the same keys, so the
        // sign covers the extra fields that are sent.
        HashMap<String, String> parameter = DataSdkUtils.getBaseParameter(activity);
        parameter.put("userId", userId);
        parameter.put("orderId", orderId);
        parameter.put("payAct", payAct);

        String sign = SignUtils.getIxnofenSign(parameter, NetConstants.SIGN_KEY);
        JSONObject json = DataSdkUtils.getBaseJSONObject(activity);
        try {
            json.put("userId", userId);
            json.put("orderId", orderId);
            json.put("payAct", payAct);
            json.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        baseNet("reportPayState", NetConstants.getUrl(NetConstants.Action.NET_REPORTPAYSTATE), json.toString(), new ICallback() {
            @Override
            public void onSuccess(String result) {
                debug("reportPayState onSuccess result=" + result);
            }

            @Override
            public void onFailure(int code, Throwable t) {
                debug("reportPayState onFailure t=" + t.getMessage());
            }
        });
    }

    /**
     * 上传角色信息
     */
    public void uploadRoleInfo(Activity activity, final RoleInfo roleinfo) {
        // Every role field is added twice, to the map that is signed and to the JSON body under
        // the same keys; a field added to only one of them would leave the signed set and the sent
        // set differing.
        HashMap<String, String> parameter = DataSdkUtils.getBaseParameter(activity);
        parameter.put("roletype", roleinfo.getRoletype());
        // userId comes from the stored login user, not from roleinfo, and is looked up again for
        // the JSON body below.
        parameter.put("userId", IxnoFenLoginImp.getInstance().getUserInfo(activity).getUserid());
        parameter.put("serverId", roleinfo.getServerID());
        parameter.put("serverName", roleinfo.getServerName());
        parameter.put("roleId", roleinfo.getGameRoleID());
        parameter.put("roleName", roleinfo.getGameRoleName());
        parameter.put("roleLevel", roleinfo.getGameRoleLevel());
        parameter.put("roleGender", roleinfo.getGameRoleGender());
        parameter.put("rolePower", roleinfo.getGameRolePower());
        parameter.put("roleBalance", roleinfo.getGameRoleBalance());
        parameter.put("vipLevel", roleinfo.getVipLevel());
        parameter.put("partyId", roleinfo.getPartyId());
        parameter.put("partyName", roleinfo.getPartyName());
        parameter.put("partyRoleId", roleinfo.getPartyRoleId());
        parameter.put("partyRoleName", roleinfo.getPartyRoleName());
        parameter.put("proFessionId", roleinfo.getProfessionId());
        parameter.put("proFession", roleinfo.getProfession());
        parameter.put("friendList", roleinfo.getFriendlist());
        parameter.put("chapter", roleinfo.getChapter());
        String sign = SignUtils.getIxnofenSign(parameter, NetConstants.SIGN_KEY);
        JSONObject json = DataSdkUtils.getBaseJSONObject(activity);
        try {
            json.put("roletype", roleinfo.getRoletype());
            json.put("userId", IxnoFenLoginImp.getInstance().getUserInfo(activity).getUserid());
            json.put("serverId", roleinfo.getServerID());
            json.put("serverName", roleinfo.getServerName());
            json.put("roleId", roleinfo.getGameRoleID());
            json.put("roleName", roleinfo.getGameRoleName());
            json.put("roleLevel", roleinfo.getGameRoleLevel());
            json.put("roleGender", roleinfo.getGameRoleGender());
            json.put("rolePower", roleinfo.getGameRolePower());
            json.put("roleBalance", roleinfo.getGameRoleBalance());
            json.put("vipLevel", roleinfo.getVipLevel());
            json.put("partyId", roleinfo.getPartyId());
            json.put("partyName", roleinfo.getPartyName());
            json.put("partyRoleId", roleinfo.getPartyRoleId());
            json.put("partyRoleName", roleinfo.getPartyRoleName());
            json.put("proFessionId", roleinfo.getProfessionId());
            json.put("proFession", roleinfo.getProfession());
            json.put("friendList", roleinfo.getFriendlist());
            json.put("chapter", roleinfo.getChapter());
            json.put("sign", sign);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Like reportPayState, the reply is only logged and no caller is told the outcome.
        baseNet("uploadRoleInfo", NetConstants.getUrl(NetConstants.Action.NET_REPORTROLEINFO), json.toString(), new ICallback() {
            @Override
            public void onSuccess(final String result) {
                debug("uploadRoleInfo onSuccess result = " + result);


            }

            @Override
            public void onFailure(int code, Throwable t) {
                debug("uploadRoleInfo onFailure t = " + t.getMessage());
            }
        });
    }

    /**
     * 上传退出游戏接口
     */
    public void reportExitGame(Activity activity, String uid) {
        // Skips the request entirely while no user is logged in; when it does run, the uid
        // argument is sent, not the stored user's id.
        if (!IxnoFenLoginImp.getInstance().isLogin(activity)) {
            debug("reportExitGame Not called... Not logged in");
            return;
        }

        HashMap<String, String> parameter = DataSdkUtils.getBaseParameter(activity);
        parameter.put("userId", uid);
        String sign = SignUtils.getIxnofenSign(parameter, NetConstants.SIGN_KEY);
        JSONObject json = DataSdkUtils.getBaseJSONObject(activity);
        try {
            json.put("userId", uid);
            json.put("sign", sign);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        baseNet("reportExitGame", NetConstants.getUrl(NetConstants.Action.NET_EXITGAME), json.toString(), new ICallback() {
            @Override
            public void onSuccess(String result) {
                debug("reportExitGame onSuccess result=" + result);
            }

            @Override
            public void onFailure(int code, Throwable t) {
                debug("reportExitGame onFailure t=" + t.getMessage());
            }
        });
    }

    /**
     * baseNet: AES-encrypts the JSON body and posts it to the url
     */
    public void baseNet(String tag, String url, String jsonString, ICallback callback) {
        // Both plain and encrypted bodies go to the log while ISDEBUG is true, which is its
        // initial value.
        debug(tag + ":url=" + url + ";postJson=" + jsonString);
        // The body is encrypted once for this log line and again for the post, so AESUtils runs
        // twice per request.
        debug(tag + ":url=" + url + ";aes postJson=" + AESUtils.getEncryptedString(jsonString));
        // The callback is handed on unchanged, so callers of this overload get results on whatever
        // thread HttpRequestPresenter uses.
        HttpRequestPresenter.getInstance().post(url, AESUtils.getEncryptedString(jsonString), callback);
    }

    /**
     * baseNet for the base fields and the given ones, signed together; the answer comes on the
     * main thread
     */
    public void baseNet(Activity activity, NetConstants.Action action, HashMap<String, String> fields, final ICallback callback) {
        // Unlike the other builders, the body is made from the same map that is signed, so sign
        // and body hold the same fields; a field whose key matches a base parameter replaces it
        // before signing. For fields {"userId":"42"} the body carries the base entries, userId=42
        // and the sign over both.
        HashMap<String, String> parameter = DataSdkUtils.getBaseParameter(activity);
        parameter.putAll(fields);
        JSONObject json = new JSONObject(parameter);
        try {
            json.put("sign", SignUtils.getIxnofenSign(parameter, NetConstants.SIGN_KEY));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The action's enum name serves as the log tag, for example NET_LOGIN, and both outcomes
        // are reposted to the main thread before reaching callback.
        baseNet(action.name(), NetConstants.getUrl(action), json.toString(), new ICallback() {
            @Override
            public void onSuccess(final String result) {
                JZSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(result);
                    }
                });
            }

            @Override
            public void onFailure(final int code, final Throwable t) {
                JZSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(code, t);
                    }
                });
            }
        });
    }

    /**
     * 进入平台商城
     */
    public void checkMall(Activity activity, final RoleInfo info) {

        // Same signing pattern as the other builders, with extrasParams fixed at "0", roleId taken
        // from info and userId from the stored login user.
        HashMap<String, String> parameter = DataSdkUtils.getBaseParameter(activity);
        parameter.put("userId", IxnoFenLoginImp.getInstance().getUserInfo(activity).getUserid());
        parameter.put("extrasParams", "0");//厂商自定义参数
        parameter.put("roleId", info.getGameRoleID());
        String sign = SignUtils.getIxnofenSign(parameter, NetConstants.SIGN_KEY);

        JSONObject json = DataSdkUtils.getBaseJSONObject(activity);
        try {
            json.put("userId", IxnoFenLoginImp.getInstance().getUserInfo(activity).getUserid());
            json.put("extrasParams", "0");//厂商自定义参数
            json.put("roleId", info.getGameRoleID());
            json.put("sign", sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        debug("checkMall json = " + json.toString());
        debug("checkMall aes json = " + AESUtils.getEncryptedString(json.toString()));
        // Posts directly instead of through baseNet, so the request is logged under the checkMall
        // tag; the payload is encrypted the same way.
        HttpRequestPresenter.getInstance().post(NetConstants.getUrl(NetConstants.Action.NET_QUERYMALLENTRY), AESUtils.getEncryptedString(json.toString()), new ICallback() {
            @Override
            public void onSuccess(final String result) {
                debug("checkMall result=" + result);
                JZSDK.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null or empty reply becomes a failure with code -1; onFailure here is
                        // the enclosing ICallback's method, so these failures also end in
                        // onCustomCallbackFailed, run on the main thread.
                        if (result == null || "".equals(result)) {
                            onFailure(-1, new RuntimeException("result empty"));
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A resultCode other than "0" is reported as a failure with that code.
                            if ("0".equals(jsonObject.getString("resultCode"))) {
                                // The extension is read with getString, so a success reply without
                                // one throws and is reported as "result error".
                                String extension = new String(Base64.decode(jsonObject.getString("extension"), Base64.DEFAULT));
                                JZSDK.getInstance().onCustomCallbackSucceeded("checkMall", extension);
                            } else {
                                onFailure(-1, new Exception("resultCode " + jsonObject.getString("resultCode")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            onFailure(-1, new Exception("result error"));
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, Throwable t) {
                // Network failures arrive here straight from HttpRequestPresenter without the
                // main-thread hop, while failures raised in the runnable above arrive on the main
                // thread.
                debug("checkMall code=" + code + t.getMessage());
                // The custom callback name is "checkMall"; listeners must match that string.
                JZSDK.getInstance().onCustomCallbackFailed("checkMall", t.getMessage());
            }
        });
    }


}
