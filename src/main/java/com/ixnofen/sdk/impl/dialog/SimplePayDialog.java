package com.ixnofen.sdk.impl.dialog;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnofen.sdk.Ijzsdk;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.PayParams;
import com.ixnofen.sdk.order.JZOrder;
import com.ixnofen.sdk.plugin.JZGameManager;

/**
 * The default build's pay screen: the order, then success, failure or cancel, each reported to
 * the game and to the server.
 */
public class SimplePayDialog extends SimpleDialog {
    private TextView orderView;
    private PayParams payParams;
    private JZOrder order;

    public SimplePayDialog(Context context, String title) {
        super(context, title);
    }

    public void show(PayParams payParams, JZOrder order) {
        this.payParams = payParams;
        this.order = order;
        show();
        // Two spaces between name and price, then one line per id, e.g. "Gems  6" followed by the
        // two order id lines.
        orderView.setText(payParams.getProductName() + "  " + payParams.getPrice()
                + "\n订单号：" + order.getCp_orderid() + "\nSDK订单号：" + order.getSdk_orderid());
    }

    @Override
    public void initContent(Context context, LinearLayout layout) {
        orderView = new TextView(context);
        orderView.setTextColor(Color.BLACK);
        orderView.setPadding(dp * 10, 0, dp * 10, dp * 5);
        layout.addView(orderView);
    }

    @Override
    void clickBtnSuccess() {
        // The game gets both ids and the extension from the pay params, not the order's own
        // extension field.
        JZSDK.getInstance().onPaySuccess(order.getSdk_orderid(), order.getCp_orderid(), payParams.getExtension());
        JZGameManager.getInstance().reportPayState(order.getSdk_orderid(), Ijzsdk.PAY_STATE_SUCCESS);
    }

    @Override
    void clickBtnFailed() {
        // Failure and cancel give the game only its own order id, while the server report is keyed
        // by the SDK order id.
        JZSDK.getInstance().onPayFailed(order.getCp_orderid(), "支付失败", "default pay failed");
        JZGameManager.getInstance().reportPayState(order.getSdk_orderid(), Ijzsdk.PAY_STATE_FAILED);
    }

    @Override
    void clickBtnCancel() {
        JZSDK.getInstance().onPayCancle(order.getCp_orderid());
        JZGameManager.getInstance().reportPayState(order.getSdk_orderid(), Ijzsdk.PAY_STATE_CANCEL);
    }
}
