/*
 * Simulates a rewarded video ad with two dialogs, so a tester picks each outcome and the matching
 * callbacks fire on the load and status listeners taken from the JZRewardVideoAd singleton. loadAd
 * opens the load dialog: success sets isReady and calls onRewardedLoaded, failure calls
 * onRewardAdFailedToLoad. showAd opens the status dialog when isReady is set, clearing it, or the
 * load dialog otherwise. The callShowadFirst flag lets a later load success go straight on to the
 * status dialog. Both dialogs are built on the UI thread, and every show is posted there too.
 */
package com.ixnofen.sdk.impl;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixnofen.sdk.IRewardVideoAd;
import com.ixnofen.sdk.advertise.rewardad.JZReward;
import com.ixnofen.sdk.advertise.rewardad.JZRewardAdLoadListener;
import com.ixnofen.sdk.advertise.rewardad.JZRewardAdStatusListener;
import com.ixnofen.sdk.advertise.rewardad.JZRewardVideoAdParams;
import com.ixnofen.sdk.plugin.JZRewardVideoAd;

/**
 * 默认激励视频实现
 */
public class SimpleDefaultRewardVideoAd implements IRewardVideoAd {

    // log tag
    private static final String TAG = "SimpleDefaultRewardVideoAd";

    // log use switch
    private static final boolean DEBUG = true;

    // app instance
    private final Activity mActivity;

    /**
     * 是否加载成功
     */
    private boolean isReady = false;

    /**
     * 展示是否优先调用
     */
    private boolean callShowadFirst = false;

    /**
     * 激励视频状态回调
     */
    private JZRewardAdLoadListener mJZRewardAdLoadListener;
    /**
     * Listener that the status dialog's buttons report to; like the load listener, it is read once
     * in the constructor.
     */
    private JZRewardAdStatusListener mJZRewardAdStatusListener;
    /**
     * Load-result dialog; it is not cancelable, so it closes only through its success or failure
     * button.
     */
    private AlertDialog mAdloadDialog;

    /**
     * 广告状态弹出框
     */
    private AlertDialog mAdStatusDialog;

    public SimpleDefaultRewardVideoAd(Activity activity) {

        this.mActivity = activity;

        // Both listeners are fetched once here, so the dialogs keep calling the objects the
        // singleton held at construction time.
        mJZRewardAdLoadListener = JZRewardVideoAd.getInstance().getJzRewardAdLoadListener();

        mJZRewardAdStatusListener = JZRewardVideoAd.getInstance().getJzRewardAdStatusListener();

        // loadAd and showAd call methods on these dialogs, so they rely on this UI-thread task
        // having already run.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                initAdloadDialog();

                initAdStatusDialog();
            }
        });
    }

    /**
     * output debug log
     *
     * @param content
     */
    private void debug(String content) {

        if (DEBUG) {

            Log.d(TAG, content);
        }
    }

    @Override
    public void loadAd(JZRewardVideoAdParams params) {

        debug("loadAd");

        // A new load drops any pending show request and any earlier ready state, so a success
        // choice from this load only fires onRewardedLoaded unless showAd is called before the
        // choice is made.
        callShowadFirst = false;
        isReady = false;

        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // Skips the show when the dialog is already open, for example when loadAd is
                // called twice before a choice.
                if (!mAdloadDialog.isShowing())
                    mAdloadDialog.show();
            }
        });
    }

    @Override
    public void showAd() {

        debug("showAd");

        // Set before the UI task runs, so a load success chosen afterwards opens the status
        // dialog.
        callShowadFirst = true;

        mActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {

                // Without a prior successful load, the load dialog is shown first; picking success
                // then opens the status dialog because callShowadFirst is set. A loaded ad is shown
                // once.
                if (isReady) {

                    isReady = false;
                    mAdStatusDialog.show();
                } else {

                    mAdloadDialog.show();
                }

            }
        });
    }

    @Override
    public void destroyAd() {

    }

    @Override
    public boolean isSupportMethod(String methodName) {

        // Answers true for any method name.
        return true;
    }

    @Override
    public boolean isReady() {

        return this.isReady;
    }

    private void initAdloadDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("广告加载");
        builder.setMessage("请选择广告加载的结果");
        builder.setCancelable(false);
        builder.setPositiveButton("广告加载成功", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // Set before the callback, so isReady() already returns true inside
                // onRewardedLoaded.
                isReady = true;

                mJZRewardAdLoadListener.onRewardedLoaded();

                mActivity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // Example: showAd with no ad loaded opens the load dialog with this flag
                        // set. Picking success fires onRewardedLoaded, then clears isReady and
                        // opens the status dialog, so the same ad is not left ready for a second
                        // show.
                        if (callShowadFirst) {

                            isReady = false;
                            mAdStatusDialog.show();
                        }

                    }
                });
            }
        });

        builder.setNegativeButton("广告加载失败", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                isReady = false;

                // Reports the fixed code -1 with a fixed message; isReady is cleared first, so the
                // listener sees no ready ad.
                mJZRewardAdLoadListener.onRewardAdFailedToLoad(-1, "AdFailed");
            }
        });

        mAdloadDialog = builder.create();
    }

    private void initAdStatusDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("模拟广告状态");
        builder.setMessage("请选择广告状态");
        // Not cancelable, so back does not close it; only the show-failed, closed and reward
        // buttons dismiss it.
        builder.setCancelable(false);

        // AlertDialog keeps a single positive button, so each status gets a button of its own in
        // the dialog's view.
        final LinearLayout buttons = new LinearLayout(mActivity);
        buttons.setOrientation(LinearLayout.VERTICAL);
        builder.setView(buttons);
        // The opened, click, play-start and play-complete buttons leave the dialog open, so
        // several events can be reported during one showing.
        addButton(buttons, "激励广告被打开", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                mJZRewardAdStatusListener.onRewardAdOpened();
            }
        });

        addButton(buttons, "激励广告被点击", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                // The click time is the current wall-clock time in milliseconds.
                mJZRewardAdStatusListener.onAdClick(System.currentTimeMillis());
            }
        });

        addButton(buttons, "激励广告展示失败", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // A show failure always uses code -1.
                mJZRewardAdStatusListener.onRewardAdFailedToShow(-1);
            }
        });

        addButton(buttons, "激励广告被关闭", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                mJZRewardAdStatusListener.onRewardAdClosed();
            }
        });

        addButton(buttons, "激励广告奖励达成", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // Reports a JZReward built with its no-argument constructor.
                mJZRewardAdStatusListener.onRewarded(new JZReward());
            }
        });

        addButton(buttons, "激励广告视屏开始播放", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                mJZRewardAdStatusListener.onRewardedVideoPlayStart();
            }
        });

        addButton(buttons, "激励广告视屏播放完成", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {

                mJZRewardAdStatusListener.onRewardedVideoPlayComplete();
            }
        });
        // The field is assigned only here, after the buttons are added; their handlers read it at
        // click time, when it is already set.
        mAdStatusDialog = builder.create();
    }

    /**
     * A status button that calls its listener with the status dialog, as a dialog button would.
     */
    private void addButton(LinearLayout buttons, String text, final DialogInterface.OnClickListener listener) {
        Button button = new Button(mActivity);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so the handlers' dismiss calls reach the status
                // dialog; the which value is not read by any handler.
                listener.onClick(mAdStatusDialog, DialogInterface.BUTTON_POSITIVE);
            }
        });
        buttons.addView(button);
    }

}
