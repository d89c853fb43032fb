/*
 * Simulated reward-ad status panel: an AlertDialog built wholly in code whose buttons each fire
 * one callback on the injected JZRewardAdStatusListener, so a tester can drive the ad lifecycle by
 * hand. The owner sets the status listener, and for the reward button also the ship listener, then
 * calls showWithOrderid, which stores the order id that the reward button later packs into a
 * JZReward. onCreate builds the view through createContentView. The failed, closed, rewarded and
 * skipped buttons dismiss the dialog, while the open, click and two video-progress buttons leave
 * it up so several events can be sent in a row.
 */
package com.ixnofen.sdk.adsdefault;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnofen.sdk.advertise.rewardad.JZReward;
import com.ixnofen.sdk.advertise.rewardad.JZRewardAdStatusListener;

public class AdStatusDialog extends AlertDialog {

    /**
     * Order id stored by showWithOrderid and read only when the reward button is clicked, so it
     * reflects the most recent show.
     */
    private String mCpOrderId;

    public AdStatusDialog(Context context) {
        super(context);
        // Kept for dp2px, while the views themselves are created from getContext().
        mContext = context;
    }
    //创建窗口布局
    private View createContentView() {
        // Outer vertical column: the title on top, then a nested vertical column holding the
        // buttons in the order they are added below.
        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);

        TextView title = new TextView(getContext());
        title.setText("模拟广告状态");
        title.setTextSize(20);
        title.setTextColor(Color.BLACK);
        title.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // 16 dp converted once to pixels and reused for every margin of both the title and the
        // button column; at density 2.0 it is 32 px.
        int dp16 = dp2px(mContext, 16);
        titleParams.setMargins(dp16, dp16, dp16, dp16);
        container.addView(title, titleParams);

        LinearLayout button_container = new LinearLayout(getContext());
        button_container.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams button_containerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        button_containerParams.setMargins(dp16, dp16, dp16, dp16);
        container.addView(button_container, button_containerParams);

        Button rewardadopened = new Button(getContext());
        rewardadopened.setText("激励广告打开");
        rewardadopened.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The open, click and two video-progress buttons leave the dialog visible, so
                // further events can follow from the same screen.
                mJZRewardAdStatusListener.onRewardAdOpened();
            }
        });
        button_container.addView(rewardadopened, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button rewardadclick = new Button(getContext());
        rewardadclick.setText("激励广告点击");
        rewardadclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click event carries the current wall-clock time in milliseconds.
                mJZRewardAdStatusListener.onAdClick(System.currentTimeMillis());
            }
        });
        button_container.addView(rewardadclick, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button rewardadfailed = new Button(getContext());
        rewardadfailed.setText("激励广告展示失败");
        rewardadfailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Failure is reported with code -2, and here the listener is notified before the
                // dialog is dismissed, unlike the close, reward and skip buttons, which dismiss
                // first.
                mJZRewardAdStatusListener.onRewardAdFailedToShow(-2);
                AdStatusDialog.this.dismiss();
            }
        });
        button_container.addView(rewardadfailed, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button rewardadclosed = new Button(getContext());
        rewardadclosed.setText("激励广告关闭");
        rewardadclosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdStatusDialog.this.dismiss();
                mJZRewardAdStatusListener.onRewardAdClosed();
            }
        });
        button_container.addView(rewardadclosed, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button rewarded = new Button(getContext());
        rewarded.setText("激励广告奖励达成，发放奖励");
        rewarded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes, then two notifications go out in a fixed order: first the
                // ship listener with no arguments, then the status listener with a JZReward
                // carrying whatever order id showWithOrderid stored.
                AdStatusDialog.this.dismiss();
                JZReward jzReward = new JZReward();
                jzReward.setCpOrderId(mCpOrderId);
                mShipListener.onRewarded();
                mJZRewardAdStatusListener.onRewarded(jzReward);
            }
        });
        button_container.addView(rewarded, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button rewardedvideoplaystart = new Button(getContext());
        rewardedvideoplaystart.setText("激励广告视屏开始播放");
        rewardedvideoplaystart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mJZRewardAdStatusListener.onRewardedVideoPlayStart();
            }
        });
        button_container.addView(rewardedvideoplaystart, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button rewardedvideoplaycomplete = new Button(getContext());
        rewardedvideoplaycomplete.setText("激励广告视屏播放完成");
        rewardedvideoplaycomplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mJZRewardAdStatusListener.onRewardedVideoPlayComplete();
            }
        });
        button_container.addView(rewardedvideoplaycomplete, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        Button rewardedvideoskipped = new Button(getContext());
        rewardedvideoskipped.setText("跳过激励广告");
        rewardedvideoskipped.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdStatusDialog.this.dismiss();
                // Skipping closes the dialog and sends only the skip event, with no reward
                // notification.
                mJZRewardAdStatusListener.onRewardedVideoSkipped();
            }
        });
        button_container.addView(rewardedvideoskipped, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return container;
    }

    public int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values: 3 dp at
        // density 1.5 gives 4.5, plus 0.5 is 5.0, cast to 5.
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view tree is built when the dialog is first created; the click handlers read the
        // listener fields at click time, so setters called after creation still take effect.
        setContentView(createContentView());
        // Taps outside the dialog do not close it; the back key is not disabled here.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Hook fired by the reward button just before the status listener's onRewarded.
     */
    public interface ShipListener{
        void onRewarded();
    }

    public void setShipListener(ShipListener shipListener) {
        mShipListener = shipListener;
    }

    private ShipListener mShipListener = null;
    private Context mContext;
    private JZRewardAdStatusListener mJZRewardAdStatusListener;

    public void setJZRewardAdStatusListener(JZRewardAdStatusListener jzRewardAdStatusListener) {
        mJZRewardAdStatusListener = jzRewardAdStatusListener;
    }

    /**
     * The order id is set on every show because the reward button reads it only at click time.
     */
    public void showWithOrderid(String cpOrderId) {
        mCpOrderId = cpOrderId;
        show();
    }
}
