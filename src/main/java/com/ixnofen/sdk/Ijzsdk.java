package com.ixnofen.sdk;

import android.app.Activity;

import com.ixnofen.sdk.notifier.AuthLoginNotifier;
import com.ixnofen.sdk.notifier.CreateOrderIdNotifier;
import com.ixnofen.sdk.notifier.DefaultCallback;
import com.ixnofen.sdk.notifier.InitCheckNotifier;
import com.ixnofen.sdk.notifier.JzInitNotifier;
import com.ixnofen.sdk.utils.ConfigWrapper;

import java.util.Map;

/**
 * Core plugin covering init, login, order creation, pay state reports and role uploads.
 */
public interface Ijzsdk extends IPlugin {

    /**
     * 支付失败
     */
    public static final String PAY_STATE_FAILED = "1";

    /**
     * 支付成功
     */
    public static final String PAY_STATE_SUCCESS = "2";

    /**
     * 订单取消
     */
    public static final String PAY_STATE_CANCEL = "3";

    /**
     * 关闭支付
     */
    public static final String PAY_STATE_CLOSE = "4";

    /**
     * Identifies this plugin as the core SDK type, 8.
     */
    int PLUGIN_TYPE = Constants.PLUGIN_TYPE_JIUZUNSDK;


    /**
     * 注意：该方法在activity执行onCreate生命周期时调用
     *
     * 进入游戏运行init逻辑方法，在游戏加载时调用
     */
    @Deprecated
    void initService();

    /**
     * 注意：该方法在activity执行onCreate生命周期时调用
     *
     * 进入游戏运行init逻辑方法，在游戏加载时调用
     */
    void initService(JzInitNotifier jzInitNotifier);


    /**
     * 登录回调
     *
     * @param context 当前环境
     * @param loginParams 登录过程需要的参数
     * @param notifier
     */
    void authIxnoFenService(final Activity context,
                           final Map<String, String> loginParams,
                           final AuthLoginNotifier notifier,
                           final ConfigWrapper.Action... optionalAction);

    /**
     *
     * 登录回调
     *
     * @param context context 当前环境
     * @param loginParams 登录过程需要的参数
     * @param notifier
     */
    @Deprecated
    void authIxnoFenService(final Activity context,
                           final Map<String, String> loginParams,
                           final AuthLoginNotifier notifier);


    /**
     * 从登录到开始游戏之前进入，开始游戏最后处理的逻辑方法
     *
     * @param checkNotifier 检测回调
     */
    void initCheck(InitCheckNotifier checkNotifier);

    /**
     * 构建支付参数会返回 OrderId 并拼接支付参数
     *
     * @param activity 当前的 Activity
     * @param params 支付参数
     * @param notifier 构建支付参数的回调 {@link CreateOrderIdNotifier}
     */
    void createOrderId(Activity activity, final PayParams params, final CreateOrderIdNotifier notifier);

    /**
     * 上报支付结果
     *
     * @param orderId 支付订单号 {@link PayParams#getOrderId()}
     * @param state
     */
    void reportPayState(String orderId, String state);


    /**
     * 提交用户信息
     *
     * @param info 包括角色id，角色名，角色等级等提交到游戏厂商后台，游戏的渠道服用户系统使用
     */
    void uploadRoleInfo(final RoleInfo info);

    /**
     * 上报退出游戏
     */
    void reportExitGame();

    /**
     * 检查商城是否开启
     *
     * @param role 角色信息
     */
    void checkOpenMall(RoleInfo role);



    /**
     * 渠道默认支付方法
     *
     * @param orderInfo 订单信息
     * @param price 价格
     * @param callback 回调
     */
    void payDefaultChannel(String activity, String orderInfo, String price, DefaultCallback callback);

}
