/*
 * Connects a game channel SDK, obtained through GPApiFactory, to the JZSDK layer. init fetches the
 * channel API asynchronously, and its callback runs initSDK, which registers observers and starts
 * channel init; the init result drives the JZSDK init callbacks. login and switchLogin both report
 * through mIGPUserObsv, and a channel success starts a JZGameManager authentication whose outcome
 * is routed by mIsSwitchLogin. pay asks JZGameManager for an order, Base64-decodes its extension
 * into JSON and hands it to the channel buy call. Every public entry point and lifecycle forward
 * checks mIGPApi for null, because it is only set inside the asynchronous init callback.
 */
package com.ixnofen.sdk.guopan;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import com.flamingo.sdk.access.Callback;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;
import com.ixnofen.sdk.ActivityCallbackAdapter;
import com.ixnofen.sdk.Ijzsdk;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.RoleInfo;
import com.ixnofen.sdk.SDKParams;
import com.ixnofen.sdk.notifier.AuthLoginNotifier;
import com.ixnofen.sdk.notifier.CreateOrderIdNotifier;
import com.ixnofen.sdk.notifier.JzInitNotifier;
import com.ixnofen.sdk.order.JZOrder;
import com.ixnofen.sdk.plugin.JZGameManager;
import com.ixnofen.sdk.user.UserInfo;
import com.ixnofen.sdk.utils.LogUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GuoPanSDK {
    private String appID;
    private String appKey;
    private static final String KEY_APPID = "appID";
    private static final String KEY_APPKEY = "appKey";
    private static final String TAG = "GuoPanSDK";
    /**
     * volatile is required for the double-checked locking in getInstance, so no thread can see a
     * reference to a partly built instance.
     */
    private volatile static GuoPanSDK _instance = null;
    private IGPApi mIGPApi;
    /**
     * Set to true only on init result 0 and to false only on result 2; results 1 and 3 leave it
     * unchanged. login reads it to choose between a real login and re-running initSDK.
     */
    private boolean mIsInitSuc = false;
    /**
     * Set by switchLogin before reLogin, and cleared by whichever callback reports the outcome, so
     * that outcome goes to the switch-account callbacks instead of the login callbacks.
     */
    private boolean mIsSwitchLogin = false;
    private UserInfo mUserInfo;
    /**
     * The channel pay result handler and the parse-failure path read this field rather than a
     * captured local, so they always use the order from the most recent successful createOrderId.
     */
    private JZOrder mJZOrder;
    private PayParams mPayParams;
    /**
     * Set to true only after JZ authentication succeeds and set back to false at the start of
     * login(); logout does not touch it.
     */
    private boolean mIsLogin = false;

    public static GuoPanSDK getInstance() {
        if (_instance == null) {
            synchronized (GuoPanSDK.class) {
                if (_instance == null) {
                    _instance = new GuoPanSDK();
                }
            }
        }
        return _instance;
    }

    /**
     * Parameters are parsed before the API is requested, so appID and appKey are ready by the time
     * initSDK runs in the callback. Each call registers the lifecycle adapter again and requests a
     * new API instance.
     */
    public void init(final Activity activity, SDKParams sdkParams) {
        parseParams(sdkParams);
        JZSDK.getInstance().setActivityCallback(mCallbackAdapter);
        GPApiFactory.getGPApiForMarshmellow(activity, new Callback() {
            @Override
            public void onCallBack(IGPApi api) {
                //获取到渠道API后初始化
                mIGPApi = api;
                initSDK(activity);
            }
        });
    }

    private void parseParams(SDKParams params) {
        // The integer parameter becomes a string by concatenation, e.g. 1234 becomes "1234".
        appID = params.getInt(KEY_APPID) + "";
        appKey = params.getString(KEY_APPKEY);
    }

    /**
     * Forwards activity lifecycle events to the channel API, always passing the JZSDK context
     * rather than any activity argument. Events that arrive before mIGPApi is set are dropped.
     */
    private ActivityCallbackAdapter mCallbackAdapter = new ActivityCallbackAdapter() {

        @Override
        public void onCreate() {
            super.onCreate();
            // The JZ service init reports success through the same JZSDK.onInitSuccess that the
            // channel init observer calls, so both paths can reach it.
            JZGameManager.getInstance().initService(new JzInitNotifier() {
                @Override
                public void onSuccess(String appid) {
                    JZSDK.getInstance().onInitSuccess();
                }

                @Override
                public void onFailed() {
                }
            });
        }

        @Override
        public void onPause() {
            super.onPause();
            if (mIGPApi != null) {
                mIGPApi.onPause(JZSDK.getInstance().getContext());
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            if (mIGPApi != null) {
                mIGPApi.onResume(JZSDK.getInstance().getContext());
            }
        }

        @Override
        public void onStop() {
            super.onStop();
            if (mIGPApi != null) {
                mIGPApi.onStop(JZSDK.getInstance().getContext());
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (mIGPApi != null) {
                mIGPApi.onDestroy(JZSDK.getInstance().getContext());
            }
        }

        @Override
        public void onRestart() {
            super.onRestart();
            if (mIGPApi != null) {
                mIGPApi.onRestart(JZSDK.getInstance().getContext());
            }
        }

        @Override
        public void onNewIntent(Intent intent) {
            super.onNewIntent(intent);
            if (mIGPApi != null) {
                // Only the context is passed on; the received intent is not forwarded to the
                // channel API.
                mIGPApi.onNewIntent(JZSDK.getInstance().getContext());
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (mIGPApi != null) {
                mIGPApi.onActivityResult(JZSDK.getInstance().getContext(), requestCode, resultCode, data);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            if (mIGPApi != null) {
                mIGPApi.onStart(JZSDK.getInstance().getContext());
            }
        }
    };

    /**
     * A logout started by the channel reports the game exit and the logout to JZSDK. A channel
     * account switch is only logged here; the re-login result still arrives through mIGPUserObsv.
     */
    private IGPSDKInnerEventObserver mIGPSDKInnerEventObserver = new IGPSDKInnerEventObserver() {
        @Override
        public void onSdkLogout() {
            LogUtils.i(TAG, "channel onSdkLogout success");
            JZGameManager.getInstance().reportExitGame();
            JZSDK.getInstance().onLogoutSuccess();
        }

        @Override
        public void onSdkSwitchAccount() {
            LogUtils.i(TAG, "channel onSdkSwitchAccount success");
        }
    };

    private IGPSDKInitObsv mIGPSDKInitObsv = new IGPSDKInitObsv() {
        @Override
        public void onInitFinish(GPSDKInitResult result) {
            // Only codes 0 to 3 are handled and any other code is ignored. Code 3 only logs, so
            // neither the flag nor JZSDK is updated.
            switch (result.mInitErrCode) {
                case 0:
                    mIsInitSuc = true;
                    JZSDK.getInstance().onInitSuccess();
                    break;
                case 3:
                    LogUtils.e(TAG, "初始化回调:游戏需要更新");
                    break;
                case 2:
                    mIsInitSuc = false;
                    LogUtils.e(TAG, "初始化回调:初始化配置错误");
                    JZSDK.getInstance().onInitFailed("初始化失败", "channel init failed");
                    break;
                case 1:
                    LogUtils.e(TAG, "初始化回调:初始化网络错误");
                    JZSDK.getInstance().onInitFailed("初始化失败", "channel init network error");
                    break;
            }
        }
    };

    /**
     * 渠道登录回调
     */
    private IGPUserObsv mIGPUserObsv = new IGPUserObsv() {

        @Override
        public void onFinish(GPUserResult gpUserResult) {
            Log.d(TAG, "mIGPUserObsv onFinish gpUserResult = " + gpUserResult.toString());
            // Result codes other than 0 and 1 are ignored. With code 1, if a JZ login had already
            // succeeded earlier, logout is reported before the login or switch failure.
            switch (gpUserResult.mErrCode) {
                case 0:
                    JZSDKLogin();
                    break;
                case 1:
                    // mIsLogin is cleared at the start of each login call, so this logout only
                    // fires for a failure after a reLogin or a channel-driven re-login.
                    if (mIsLogin) {
                        JZSDK.getInstance().onLogoutSuccess();
                    }
                    if (mIsSwitchLogin) {
                        mIsSwitchLogin = false;
                        JZSDK.getInstance().onSwitchAccountFailed("切换账号失败", "channel switch login failed");
                    } else {
                        JZSDK.getInstance().onLoginFailed("登录失败", "channel login failed");
                    }
                    break;
            }
        }
    };



    /**
     * Requires mIGPApi to be set and the parameters to be parsed. The observer and onCreate are
     * set before initSdk, so events during init have a receiver. When login() calls this, no login
     * follows automatically; login must be called again after init succeeds.
     */
    private void initSDK(Activity activity) {
        mIGPApi.setLogOpen(JZSDK.getInstance().enableLog());
        mIGPApi.setSDKInnerEventObserver(mIGPSDKInnerEventObserver);//设置退出登录状态观察者
        mIGPApi.onCreate(activity);
        mIGPApi.initSdk(activity, appID, appKey, mIGPSDKInitObsv);
    }

    /**
     * Runs after a channel login succeeds. It reads the channel's uin, token and account name and
     * URL-encodes each with the single-argument URLEncoder.encode, which uses the platform default
     * charset, before sending them for server authentication.
     */
    private void JZSDKLogin() {
        Map<String, String> params = new HashMap<>();
        String uin = mIGPApi.getLoginUin();
        String token = mIGPApi.getLoginToken();
        String accountName = mIGPApi.getAccountName();
        params.put("uIn", URLEncoder.encode(uin));
        params.put("loginToken", URLEncoder.encode(token));
        params.put("accountName", URLEncoder.encode(accountName));
        // On success the user is stored and mIsLogin is set before notifying. Both success and
        // failure are routed by mIsSwitchLogin and clear it.
        JZGameManager.getInstance().authIxnoFenService(JZSDK.getInstance().getContext(), params, new AuthLoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                mUserInfo = userInfo;
                mIsLogin = true;
                LogUtils.i(TAG, "userInfo=" + userInfo.toString());
                if (mIsSwitchLogin) {
                    mIsSwitchLogin = false;
                    JZSDK.getInstance().onSwitchAccountSuccess(userInfo);
                } else {
                    JZSDK.getInstance().onLoginSuccess(userInfo);
                }
            }

            @Override
            public void onFailed(int code, Throwable throwable) {
                LogUtils.e(TAG, "login failed code=" + code);
                throwable.printStackTrace();
                if(mIsSwitchLogin){
                    mIsSwitchLogin = false;
                    JZSDK.getInstance().onSwitchAccountFailed("切换账号失败", "switch login failed code=" + code);
                }else{
                    JZSDK.getInstance().onLoginFailed("登录失败", "login failed code=" + code);
                }
            }
        });
    }


    /**
     * Takes one of three paths. With no API it runs a full init; with an API that has not
     * initialized it retries initSDK; only after a successful init does it open the channel login.
     * For example, a first call made before the API arrives only initializes, and a later call
     * shows the login.
     */
    public void login(final Activity activity) {
        mIsLogin = false;
        if (mIGPApi != null) {
            if (mIsInitSuc) {
                mIGPApi.login(activity, mIGPUserObsv);
            } else {
                initSDK(activity);
            }
        } else {
            init(activity, JZSDK.getInstance().getSDKParams());
        }
    }

    /**
     * The flag must be set before reLogin, because the shared user observer reads it to choose
     * switch or login callbacks. Without an API the call does nothing.
     */
    public void switchLogin() {
        if (mIGPApi != null) {
            mIsSwitchLogin = true;
            final Activity activity = JZSDK.getInstance().getContext();
            mIGPApi.reLogin(activity, mIGPUserObsv);  //切换账号
        }
    }


    /**
     * The exit and logout reports are sent straight after the channel logout call, without waiting
     * for any channel callback.
     */
    public void logout(Activity activity) {
        if (mIGPApi != null) {
            LogUtils.i(TAG,"call channel logout");
            mIGPApi.logout(); //退出登录
            LogUtils.i(TAG,"channel logout success");
            JZGameManager.getInstance().reportExitGame();
            JZSDK.getInstance().onLogoutSuccess();
        }
    }


    /**
     * The role is uploaded to JZGameManager first, even when the channel API is missing. Role
     * types "1", "2" and "3" map to channel types 102, 100 and 101; any other type leaves mType as
     * created and is sent through uploadPlayerInfo.
     */
    public void submitRole(Activity activity, RoleInfo roleInfo) {
        JZGameManager.getInstance().uploadRoleInfo(roleInfo);
        if (mIGPApi != null) {
            final GPSDKPlayerInfo playerInfo = new GPSDKPlayerInfo();
            switch (roleInfo.getRoletype()) {
                case "1":
                    playerInfo.mType = 102; //创建游戏角色
                    break;
                case "2":
                    playerInfo.mType = 100;
                    break;
                case "3":
                    playerInfo.mType = 101;
                    break;
            }
            playerInfo.mGameLevel = roleInfo.getGameRoleLevel(); //角色等级
            playerInfo.mPlayerId = roleInfo.getGameRoleID(); //角色ID
            playerInfo.mPlayerNickName = roleInfo.getGameRoleName(); //角色名
            playerInfo.mServerId = roleInfo.getServerID(); //服务器ID
            playerInfo.mServerName = roleInfo.getServerName(); //服务器名
            // An empty balance string is replaced by "0", so "" gives 0.0f and "12.5" gives 12.5f.
            // Any other non-numeric text makes Float.parseFloat throw NumberFormatException out of
            // submitRole.
            playerInfo.mBalance = Float.parseFloat(roleInfo.getGameRoleBalance().equals("") ? "0" : roleInfo.getGameRoleBalance()); //余额（充值情况）
            playerInfo.mGameVipLevel = roleInfo.getVipLevel(); //vip等级
            playerInfo.mPartyName = roleInfo.getPartyName(); //帮派名字
            // Type 102 goes to createPlayerInfo and all other types go to uploadPlayerInfo. Both
            // observers only log, with the same messages.
            if (playerInfo.mType == 102) {
                //创建角色对应该接口
                mIGPApi.createPlayerInfo(playerInfo, new IGPUploadPlayerInfoObsv() {
                    @Override
                    public void onUploadFinish(final GPUploadPlayerInfoResult gpUploadPlayerInfoResult) {
                        if (gpUploadPlayerInfoResult.mResultCode == 0) {
                            LogUtils.i(TAG, "channel create role success");
                        } else {
                            LogUtils.e(TAG, "channel create role failed");
                        }
                    }
                });
            } else {
                //其他类型上报角色信息
                mIGPApi.uploadPlayerInfo(playerInfo, new IGPUploadPlayerInfoObsv() {
                    @Override
                    public void onUploadFinish(final GPUploadPlayerInfoResult gpUploadPlayerInfoResult) {
                        if (gpUploadPlayerInfoResult.mResultCode == 0) {
                            LogUtils.i(TAG, "channel create role success");
                        } else {
                            LogUtils.e(TAG, "channel create role failed");
                        }
                    }
                });
            }
        }
    }


    /**
     * The parameters are stored so the order-failure and pay-success paths can read them later.
     * Without an API, no callback of any kind is sent.
     */
    public void pay(final Activity activity, final PayParams payParam) {
        mPayParams = payParam;
        if (mIGPApi != null) {
            JZGameManager.getInstance().createOrderId(activity, payParam, new CreateOrderIdNotifier() {
                @Override
                public void onSuccess(JZOrder jZOrder) {
                    // Without an order there is no SDK order ID, so the failure is reported under
                    // the game's own order ID.
                    if (jZOrder == null) {
                        JZSDK.getInstance().onPayFailed(payParam.getOrderID(), "支付失败", "jzOrder null");
                        JZGameManager.getInstance().reportPayState(payParam.getOrderID(), Ijzsdk.PAY_STATE_FAILED);
                        return;
                    }
                    mJZOrder = jZOrder;

                    if (jZOrder.getExtension() == null || "".equals(jZOrder.getExtension())) {
                        JZSDK.getInstance().onPayFailed(jZOrder.getCp_orderid(), "支付失败", "返回参数空");
                        JZGameManager.getInstance().reportPayState(jZOrder.getSdk_orderid(), Ijzsdk.PAY_STATE_FAILED);
                        return;
                    }
                    // The decoded bytes become a String in the platform default charset. An
                    // extension that decodes to no bytes yields "" and is caught by the check
                    // below.
                    String json = new String(Base64.decode(jZOrder.getExtension(), Base64.DEFAULT));
                    LogUtils.i(TAG, "pay create order ID json=" + json);
                    if("".equals(json)){
                        JZSDK.getInstance().onPayFailed(jZOrder.getCp_orderid(), "支付失败", "参数解密失败");
                        JZGameManager.getInstance().reportPayState(jZOrder.getSdk_orderid(), Ijzsdk.PAY_STATE_FAILED);
                        return;
                    }

                    channelSDKPay(activity, json);

                }

                @Override
                public void onFailed(int code, Throwable throwable) {
                    // Only the JZSDK failure callback runs here; unlike the other failure paths,
                    // no pay state is reported to JZGameManager.
                    LogUtils.e(TAG, "pay create orderID failed code=" + code);
                    JZSDK.getInstance().onPayFailed(mPayParams.getOrderID(), "支付失败", "创建订单失败");
                }
            });

        }
    }

    /**
     * Builds the channel payment from the decoded order JSON. Each key falls back to a default
     * when absent, and all values are copied one by one into GPSDKGamePayment.
     */
    private void channelSDKPay(final Activity mCurrentActivity, String data) {
        GPSDKGamePayment gamePayment = new GPSDKGamePayment();
        try {
            JSONObject jsonObject = new JSONObject(data);

            //数据解析从此处开始
            String itemId = jsonObject.optString("itemId", ""); //物品id
            String itemName = jsonObject.optString("itemName", "0");//物品名字
            String paymentDes = jsonObject.optString("paymentDes", "");
            // Prices arrive as strings and are parsed into floats, e.g. "6.00" gives 6.0f and a
            // missing key gives 0.0f. rate and itemCount both default to 1.
            float itemPrice = Float.parseFloat(jsonObject.optString("itemPrice", "0.00"));//物品价格
            float itemOrigPrice = Float.parseFloat(jsonObject.optString("itemOrigPrice", "0.00")); //物品原价
            float rate = Float.parseFloat(jsonObject.optString("rate", "1")); //充值比例
            int itemCount = jsonObject.optInt("itemCount", 1); //购买数量
            String serialNumber = jsonObject.optString("serialNumber", ""); //订单号
            String reserved = jsonObject.optString("reserved",""); //透传参数
            String playerId = jsonObject.optString("playerId",""); //游戏角色Id
            String playerNickName = jsonObject.optString("playerNickName", ""); //角色昵称
            String serverId = jsonObject.optString("serverId",""); //服务器ID
            String serverName = jsonObject.optString("serverName", ""); //服务器名称
            //将数据填充到支付参数中
            gamePayment.mItemId = itemId; //物品id
            gamePayment.mCurrentActivity = mCurrentActivity; //当前Activity
            gamePayment.mItemName = itemName; //物品名字
            gamePayment.mPaymentDes = paymentDes; //物品描述
            gamePayment.mItemPrice = itemPrice;//物品价格
            gamePayment.mItemOrigPrice = itemOrigPrice; //物品原价
            gamePayment.mRate = rate; //充值比例
            gamePayment.mItemCount = itemCount; //购买数量
            gamePayment.mSerialNumber = serialNumber; //订单号
            gamePayment.mReserved = reserved ; //透传参数
            gamePayment.mPlayerId = playerId; //游戏角色Id
            gamePayment.mPlayerNickName = playerNickName; //角色昵称
            gamePayment.mServerId = serverId; //服务器ID
            gamePayment.mServerName = serverName; //服务器名称
            //调用支付接口进行支付
            mIGPApi.buy(gamePayment, new IGPPayObsv() {
                @Override
                public void onPayFinish(final GPPayResult gpPayResult) {

                    // A null result is treated as a failure for the stored order.
                    if (gpPayResult == null) {
                        JZSDK.getInstance().onPayFailed(mJZOrder.getCp_orderid(), "支付失败", "channel pay result null");
                        JZGameManager.getInstance().reportPayState(mJZOrder.getSdk_orderid(), Ijzsdk.PAY_STATE_FAILED);
                        return;
                    }
                    // Only code 0 (success) and code 4 (cancel) notify JZSDK directly. Codes 2, 3,
                    // 6 and 7 only log, so the game gets no pay callback for them; every other
                    // code ends in the failure branch.
                    switch (gpPayResult.mErrCode) {
                        case 0: //支付成功
                            LogUtils.i(TAG, "支付回调:购买成功");
                            // The extension passed back comes from mPayParams, that is, from the
                            // most recent pay call.
                            JZSDK.getInstance().onPaySuccess(mJZOrder.getSdk_orderid(), mJZOrder.getCp_orderid(), mPayParams.getExtension());
                            JZGameManager.getInstance().reportPayState(mJZOrder.getSdk_orderid(), Ijzsdk.PAY_STATE_SUCCESS);
                            break;
                        case 2:
                            LogUtils.i(TAG, "支付回调:余额不足");
                            break;
                        case 3:
                            LogUtils.i(TAG, "支付回调:该订单已经完成");
                            break;
                        case 4: //用户取消支付
                            LogUtils.i(TAG, "支付回调:用户取消");
                            JZSDK.getInstance().onPayCancle(mJZOrder.getCp_orderid());
                            JZGameManager.getInstance().reportPayState(mJZOrder.getSdk_orderid(), Ijzsdk.PAY_STATE_CANCEL);
                            break;
                        case 6:
                            LogUtils.i(TAG, "支付回调:后台正在轮循购买");
                            break;
                        case 7:
                            LogUtils.i(TAG, "支付回调:后台购买成功");
                            break;
                        // 以下错误码依次贯穿，最终都按支付失败处理
                        case 8:
                            LogUtils.e(TAG, "支付回调:后台购买超时");
                        case 1000:
                            LogUtils.e(TAG, "支付回调:其他错误");
                        case 1:
                            LogUtils.e(TAG, "支付回调:用户被限制");
                        case 5:
                            LogUtils.e(TAG, "支付回调:服务器错误");
                        case -1:
                            LogUtils.e(TAG, "支付回调:无登陆");
                        case -2:
                            LogUtils.e(TAG, "支付回调:参数错误");
                        case 9:
                            LogUtils.e(TAG, "支付回调:登录态失效");
                        default:
                            LogUtils.e(TAG, "支付回调:未知错误");
                            JZSDK.getInstance().onPayFailed(mJZOrder.getCp_orderid(), "支付失败", "pay failed result=" + gpPayResult.toString());
                            JZGameManager.getInstance().reportPayState(mJZOrder.getSdk_orderid(), Ijzsdk.PAY_STATE_FAILED);
                            break;
                    }
                }
            });


        } catch (Exception e) {
            // Any exception while parsing the JSON, including a malformed number passed to
            // Float.parseFloat, ends here. It is reported as a failed pay state against the
            // current mJZOrder, and buy is never called.
            JZSDK.getInstance().onPayFailed(mJZOrder.getCp_orderid(), "支付失败", "pay failed data error");
            JZGameManager.getInstance().reportPayState(mJZOrder.getSdk_orderid(), Ijzsdk.PAY_STATE_FAILED);
            e.printStackTrace();
        }
    }


    /**
     * Only result code 1 reports the exit to JZGameManager and JZSDK. Codes 6 and 7 only log and
     * other codes do nothing, and nothing happens at all when the API is missing.
     */
    public void exit(Activity activity) {
        //打开退出窗口
        if (mIGPApi != null) {
            mIGPApi.exit(new IGPExitObsv() {
                @Override
                public void onExitFinish(final GPExitResult gpExitResult) {
                    if (gpExitResult.mResultCode == 1) {
                        //用户退出游戏，做游戏关闭处理
                        JZGameManager.getInstance().reportExitGame();
                        JZSDK.getInstance().onExitSuccess();
                    } else if (gpExitResult.mResultCode == 7) {
                        //退出窗口关闭, 不处理
                        Log.i(TAG, "exit window close");
                    } else if (gpExitResult.mResultCode == 6) {
                        //退出出错，不处理
                        Log.e(TAG, "exit error");
                    }
                }
            });
        }
    }
}
