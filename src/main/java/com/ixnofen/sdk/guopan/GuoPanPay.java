/*
 * Meets the IPay contract by passing each pay request, with the activity given at construction, to
 * GuoPanSDK. It reports every method as supported and supplies no order extension.
 */
package com.ixnofen.sdk.guopan;

import android.app.Activity;

import com.ixnofen.sdk.IPay;
import com.ixnofen.sdk.PayParams;

/**
 * Description：果盘的支付接入
 */
public class GuoPanPay implements IPay {
    private Activity mActivity;

    public GuoPanPay(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void pay(PayParams data) {
        GuoPanSDK.getInstance().pay(mActivity, data);

    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }

    @Override
    public String getOrderExtension() {
        return null;
    }
}
