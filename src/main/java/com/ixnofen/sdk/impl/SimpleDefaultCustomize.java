/*
 * The default ICustomize shows each custom event in a dialog instead of acting on it. event moves
 * to the UI thread, where the dialog has to be built, and shows an alert with the event name and
 * its JSON argument. When the confirm button is pressed, the openMall and openSuperDiscount events
 * are sent back through JZSDK as an onTopupClick callback carrying the same JSON.
 */
package com.ixnofen.sdk.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixnofen.sdk.ICustomize;
import com.ixnofen.sdk.JZSDK;

/**
 * Description：默认的Customize实现
 */
public class SimpleDefaultCustomize implements ICustomize {

    private Activity mActivity;

    public SimpleDefaultCustomize(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * 描述：自定义事件
     * 1：自定义事件名   2：自定义事件参数
     */
    @Override
    public void event(final String event, final String json) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
                dialog.setTitle("ICustomize");
                dialog.setMessage(event + "--" + "调用成功，参数：" + json);
                dialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // For any other event name, the button only closes the dialog and sends no
                        // callback.
                        if (event.equals("openMall") || event.equals("openSuperDiscount")) {
                            //回调充值点击事件
                            JZSDK.getInstance().onCustomCallbackSucceeded("onTopupClick", json);
                        }
                    }
                });
                dialog.create().show();
            }
        });
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return true;
    }


}
