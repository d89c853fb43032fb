/*
 * The default payment flow: pay validates the request, asks JZGameManager to create a server order
 * and, on a success code, opens SimplePayDialog with the request and the returned order. Each
 * failure path shows a toast on the main thread and reports JZSDK.onPayFailed with the caller's
 * order id, the message and a code. The dialog is built once in the constructor from the activity
 * and reused for every payment.
 */
package com.ixnofen.sdk.impl;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ixnofen.sdk.IPay;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.impl.dialog.SimpleDialog;
import com.ixnofen.sdk.impl.dialog.SimplePayDialog;
import com.ixnofen.sdk.notifier.CreateOrderIdNotifier;
import com.ixnofen.sdk.order.JZOrder;
import com.ixnofen.sdk.plugin.JZGameManager;

public class SimpleDefaultPay implements IPay {
    private static final String TAG = SimpleDefaultPay.class.getSimpleName();

    private SimplePayDialog simplePayDialog;


    public SimpleDefaultPay(Activity activity) {
        simplePayDialog = new SimplePayDialog(activity, SimpleDialog.PAY_TITLE);
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    @Override
    public String getOrderExtension() {
        return null;
    }

    @Override
    public void pay(final PayParams data) {
        Log.d(TAG, "pay");

        // Validation has already shown a toast and, for a non-null request, reported the failure,
        // so the flow just stops here.
        if (!checkPayParams(data)) {
            return;
        }

        // The notifier delivers the outcome; it either opens the dialog or reports a failure.
        JZGameManager.getInstance().createOrderId(JZSDK.getInstance().getContext(), data, new CreateOrderIdNotifier() {
            @Override
            public void onSuccess(JZOrder jzOrder) {
                // A null order is reported with code -1, the same code that validation failures
                // use.
                if (jzOrder == null) {
                    makeToast("服务器返回异常,JZOrder 为空");
                    payFailed(data.getOrderID(), "-1", "服务器返回异常,JZOrder 为空");
                    return;
                }

                if (!jzOrder.getResultCode().equals("0")) {
                    Log.e("JZSDK", "jzOrder:" + jzOrder.toString());
                    String err = "";
                    // Maps known server codes to readable messages. An unlisted code leaves err
                    // empty, so for code 7011 the toast is blank and onPayFailed gets the message
                    // "" with code "7011".
                    switch (jzOrder.getResultCode()) {
                        case "7001": //请求数据为空
                            err = "请求数据为空";
                            break;
                        case "7002": //sdkappid/pf/userId/amount/serverId/roleId为空
                            err = "Sdkappid/pf/userId/amount/serverId/roleId为空";
                            break;
                        case "7003": //验签失败
                            err = "验签失败";
                            break;
                        case "7004": //sdkappid/pf错误，无法找到游戏
                            err = "Sdkappid/pf错误，无法找到游戏";
                            break;
                        case "7005": //游戏已下线
                            err = "游戏已下线";
                            break;
                        case "7006": //游戏关闭支付
                            err = "游戏关闭支付";
                            break;
                        case "7007": //支付参数错误(商品ID和商品价格不对应)
                            err = "支付参数错误(商品ID和商品价格不对应)";
                            break;
                        case "7008": //订单创建失败
                            err = "订单创建失败";
                            break;
                        case "7009": //登录失效(登录token缺失)
                            err = "登录失效(登录token缺失)";
                            break;
                        case "7010": //渠道支付验证失败
                            err = "渠道支付验证失败";
                            break;
                        case "1": //游戏上线中不能测这个功能
                            err = "游戏上线中不能测这个功能";
                            break;
                    }
                    makeToast(err);
                    payFailed(data.getOrderID(), jzOrder.getResultCode(), err);
                    return;
                }
                // Reached only for result code "0"; the dialog gets both the caller's request and
                // the server's order.
                simplePayDialog.show(data, jzOrder);
            }

            @Override
            public void onFailed(int errCode, Throwable error) {
                // Failures here get a fixed message, and the notifier's numeric code is turned
                // into a string for onPayFailed.
                makeToast("创建订单失败");
                Log.e("JZSDK", "创建订单失败");
                payFailed(data.getOrderID(), String.valueOf(errCode), "创建订单失败");
            }

        });
    }

    /**
     * Runs every check instead of stopping at the first one, but each failure overwrites msg, so
     * only the last failing check's message is kept. For example, a missing ProductId together
     * with a zero price reports only the price message. A null request returns early after a toast
     * and never calls onPayFailed.
     */
    private boolean checkPayParams(PayParams data) {
        boolean isValid = true;
        if (data == null) {
            makeToast("PayParams 不能传空");
            return false;
        }
        String msg = "";
        if (TextUtils.isEmpty(data.getProductId())) {
            msg = "ProductId 不能传null或者空字符串";
            isValid = false;
        }
        if (TextUtils.isEmpty(data.getProductName())) {
            msg = "ProductName 不能传null或者空字符串";
            isValid = false;
        }
        if (TextUtils.isEmpty(data.getProductDesc())) {
            msg = "ProductDesc 不能传null或者空字符串";
            isValid = false;
        }
        if (TextUtils.isEmpty(data.getRoleId())) {
            msg = "RoleId 不能传null或者空字符串";
            isValid = false;
        }
        if (TextUtils.isEmpty(data.getRoleName())) {
            msg = "RoleName 不能传null或者空字符串";
            isValid = false;
        }
        if (TextUtils.isEmpty(data.getServerId())) {
            msg = "ServerId 不能传null或者空字符串";
            isValid = false;
        }
        if (TextUtils.isEmpty(data.getServerName())) {
            msg = "ServerName 不能传null或者空字符串";
            isValid = false;
        }
        if (TextUtils.isEmpty(data.getVip())) {
            msg = "Vip 不能传null或者空字符串,如果没有该字段请传\"0\"";
            isValid = false;
        }

        if (TextUtils.isEmpty(data.getOrderID())) {
            msg = "OrderID 不能传null或者空字符串";
            isValid = false;
        }
        // Only zero is rejected; a negative price passes this check.
        if (data.getPrice() == 0) {
            msg = "price 不能传0";
            isValid = false;
        }

        // msg is non-empty exactly when some check failed, so each call reports at most once, with
        // code -1.
        if (!TextUtils.isEmpty(msg)) {
            makeToast(msg);
            JZSDK.getInstance().onPayFailed(data.getOrderID(), msg, "-1");
        }

        return isValid;
    }

    /**
     * onPayFailed takes the message before the code, the reverse of the order of this helper's
     * parameters.
     */
    private void payFailed(String orderID, String code, String err) {
        JZSDK.getInstance().onPayFailed(orderID, err, code);
    }

    /**
     * Posting through JZSDK.runOnMainThread lets the order callbacks call this whatever thread
     * they run on; the toast uses JZSDK's context, not the activity.
     */
    private void makeToast(final String text) {
        JZSDK.getInstance().runOnMainThread(new Runnable() {

            @Override
            public void run() {
                Toast.makeText(JZSDK.getInstance().getContext(), text, Toast.LENGTH_LONG).show();
            }
        });
    }
}
