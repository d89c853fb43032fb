/*
 * Simulated reward video ad for testing: instead of loading a real ad, it asks the SDK backend for
 * an ad location, then lets a tester choose the load outcome in one dialog and the playback events
 * in an AdStatusDialog. Calls run in order: loadAd validates the params and requests the location;
 * on success the load-choice dialog appears, and its buttons set isReady and notify the load
 * listener; then showAd opens the status dialog once per successful load. When the tester grants
 * the reward, the ship listener calls shipProp, which asks the backend to deliver the prop for the
 * stored ad location and params. Listeners come from the JZRewardVideoAd singleton and are fetched
 * again on each load, and dialog work is posted to the activity's UI thread.
 */
package com.ixnofen.sdk.adsdefault;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ixnofen.sdk.IRewardVideoAd;
import com.ixnofen.sdk.advertise.AdResults;
import com.ixnofen.sdk.advertise.AdShipPropResults;
import com.ixnofen.sdk.advertise.rewardad.JZRewardAdLoadListener;
import com.ixnofen.sdk.advertise.rewardad.JZRewardAdStatusListener;
import com.ixnofen.sdk.advertise.rewardad.JZRewardVideoAdParams;
import com.ixnofen.sdk.impl.jzimp.advertise.JZRewardVideoAdImp;
import com.ixnofen.sdk.impl.yong.base.proxyframework.net.ModelCallback;
import com.ixnofen.sdk.plugin.JZRewardVideoAd;

public class SimpleDefaultRewardVideoAd implements IRewardVideoAd {

    private final static boolean DEBUG = true;
    private static final String TAG = SimpleDefaultRewardVideoAd.class.getSimpleName();
    private final Activity mActivity;
    private AlertDialog mAdloadDialog;
    private boolean isReady = false;
    private AdStatusDialog mAdStatusDialog;
    /**
     * Params from the latest loadAd, used by the location request, by shipProp and for the order
     * id passed on show.
     */
    private JZRewardVideoAdParams mJZRewardVideoAdParams;
    private JZRewardAdLoadListener mJZRewardAdLoadListener;
    private JZRewardAdStatusListener mJZRewardAdStatusListener;
    /**
     * Ad location result, stored only when the backend reports success; shipProp does nothing
     * until it is set.
     */
    private AdResults mAdResults;
    private boolean callShowadFirst = false;

    public SimpleDefaultRewardVideoAd(Activity activity) {
        mActivity = activity;
        mJZRewardAdLoadListener = JZRewardVideoAd.getInstance().getJzRewardAdLoadListener();
        mJZRewardAdStatusListener = JZRewardVideoAd.getInstance().getJzRewardAdStatusListener();
        // Both dialogs must be built on the UI thread; initAdStatusDialog posts again, so the
        // status dialog is created in a later UI-thread task than the load dialog.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initAdloadDialog();
                initAdStatusDialog();
            }
        });
    }

    private void debug(String msg) {
        if(DEBUG) {
            Log.d(TAG, msg);
        }
    }

    private void getAdlocationid() {
        JZRewardVideoAdImp.getInstance().
                getRewardVideoAdLocation(mActivity, mJZRewardVideoAdParams, new ModelCallback<AdResults>() {
                    @Override
                    public void onFailure(int errorCode, Throwable t) {
                        // Transport failures pass the backend's error code and the throwable's
                        // message to the load listener.
                        mJZRewardAdLoadListener.onRewardAdFailedToLoad(errorCode,t.getMessage());
                    }

                    @Override
                    public void onSuccess(AdResults results) {
                        // A reply that arrives but reports no success maps to code -1; only a
                        // successful one is stored and opens the load-choice dialog.
                        if (results.isSuccess()) {
                            mAdResults = results;
                            showloadingfinished();
                        } else {
                            mJZRewardAdLoadListener.onRewardAdFailedToLoad(-1,"onFailure");
                        }
                    }
                });
    }

    //创建状态对话框
    private void initAdStatusDialog() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdStatusDialog = new AdStatusDialog(mActivity);
            }
        });
    }

    //初始化创建广告加载对话框
    private void initAdloadDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setTitle("广告加载");//标题
        builder.setMessage("请选择广告加载的结果");//主内容
        // Not cancelable, so the dialog closes only through one of the two outcome buttons and the
        // tester must pick a result.
        builder.setCancelable(false);

        builder.setPositiveButton("广告加载成功", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // isReady is set by the tester's choice here and cleared by a new load or a show;
                // showAd checks it to decide whether the status dialog may open.
                isReady = true;
                mJZRewardAdLoadListener.onRewardedLoaded();
            }
        });

        builder.setNegativeButton("广告加载失败", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                isReady = false;
                // A simulated failure reports code -1 and leaves the ad not ready, so a following
                // showAd fails with -3.
                mJZRewardAdLoadListener.onRewardAdFailedToLoad(-1,"AdFailed");
            }
        });

        mAdloadDialog = builder.create();
    }

    private void makeToast(final String message) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void shipProp() {
        // Each guard skips delivery without any callback: no stored location result, an empty
        // location id, or no params; the backend outcome itself is only logged.
        if (mAdResults == null) {
            return;
        }
        if (TextUtils.isEmpty(mAdResults.getAdLocationId())) {
            return;
        }
        if (mJZRewardVideoAdParams == null) {
            return;
        }
        JZRewardVideoAdImp.getInstance().rewardVideoAdShipProp(mActivity, mAdResults.getAdLocationId(), mJZRewardVideoAdParams, new ModelCallback<AdShipPropResults>() {
            @Override
            public void onFailure(int errorCode, Throwable t) {
                debug("rewardVideoAdShipProp onFailure t = " + t.getMessage());
            }

            @Override
            public void onSuccess(AdShipPropResults adShipPropResults) {
                debug("rewardVideoAdShipProp onSuccess adShipPropResults = " + adShipPropResults.toString());
            }
        });
    }

    private void showloadingfinished() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Keeps a second location reply from calling show again on the same dialog while
                // it is still open.
                if (mAdloadDialog.isShowing()) {
                    return;
                }
                mAdloadDialog.show();
            }
        });
    }

    @Override
    public void destroyAd() {

    }

    @Override
    public boolean isReady() {
        return isReady;
    }

    @Override
    public boolean isSupportMethod(String methodname) {
        // Reports support for every method name.
        return true;
    }

    /**
     * Installed on the status dialog at each loadAd; the reward button calls it to request prop
     * delivery through shipProp.
     */
    AdStatusDialog.ShipListener shipListener = new AdStatusDialog.ShipListener() {
        @Override
        public void onRewarded() {
            shipProp();
        }
    };

    @Override
    public void loadAd(JZRewardVideoAdParams jzRewardVideoAdParams) {
        debug("loadAd");
        // A new load clears readiness, so an ad from an earlier load cannot be shown while this
        // one is pending.
        callShowadFirst = false;
        isReady = false;
        mJZRewardVideoAdParams = jzRewardVideoAdParams;
        // Listeners are fetched again so that ones registered on the singleton after construction
        // are used, and the status dialog gets the current status listener before any show.
        mJZRewardAdLoadListener = JZRewardVideoAd.getInstance().getJzRewardAdLoadListener();
        mJZRewardAdStatusListener = JZRewardVideoAd.getInstance().getJzRewardAdStatusListener();
        mAdStatusDialog.setJZRewardAdStatusListener(mJZRewardAdStatusListener);
        mAdStatusDialog.setShipListener(shipListener);
        // A missing params object or order id fails the load with -2 plus a toast and stops here;
        // missing prop, server or role fields only raise a warning toast and the load continues.
        if (mJZRewardVideoAdParams == null) {
            mJZRewardAdLoadListener.onRewardAdFailedToLoad(-2,"参数错误，不能为空");
            makeToast("参数错误，不能为空");
            return;
        }
        if (TextUtils.isEmpty(mJZRewardVideoAdParams.getCpOrderId())) {
            mJZRewardAdLoadListener.onRewardAdFailedToLoad(-2,"参数错误，CpOrderId不能为空");
            makeToast("参数错误，CpOrderId不能为空");
            return;
        }
        if (TextUtils.isEmpty(mJZRewardVideoAdParams.getPropId())) {
            makeToast("参数错误，PropId为空会导致服务端发货失败，只有客户端回调");
        }
        if (TextUtils.isEmpty(mJZRewardVideoAdParams.getPropName())) {
            makeToast("参数错误，PropName为空会导致服务端发货失败，只有客户端回调");
        }
        if (TextUtils.isEmpty(mJZRewardVideoAdParams.getServerId())) {
            makeToast("参数错误，ServerId为空会导致服务端发货失败，只有客户端回调");
        }
        if (TextUtils.isEmpty(mJZRewardVideoAdParams.getRoleId())) {
            makeToast("参数错误，RoleId为空会导致服务端发货失败，只有客户端回调");
        }
        // Validation passed; the asynchronous backend location request carries the flow on.
        getAdlocationid();//预取得了广告位id
    }

    @Override
    public void showAd() {
        debug("showAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Without a successful simulated load, showing fails with -3 rather than opening
                // the dialog; a loaded ad is shown once.
                if (isReady) {
                    isReady = false;
                    // Passes the order id from the latest load, which the reward button later
                    // packs into its JZReward.
                    mAdStatusDialog.showWithOrderid(mJZRewardVideoAdParams.getCpOrderId());
                } else {
                    mJZRewardAdStatusListener.onRewardAdFailedToShow(-3);
                }
            }
        });
    }
}
