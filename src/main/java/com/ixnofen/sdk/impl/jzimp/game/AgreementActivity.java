/*
 * Runs at launch as a blank full-screen gate that decides whether the user must accept the privacy
 * and user agreements before the game activity opens. A stored isagree flag skips the server
 * request. Otherwise getAgreementUrl asks IxnoFenGameImp for the agreement settings, and its
 * callback starts the game, shows the dialog through eventHandle, or ends in networkError.
 * Agreeing saves the flag, so later launches go straight to startGameActivity. On Android P and
 * later, reflection marks the hidden API warning as already shown.
 */
package com.ixnofen.sdk.impl.jzimp.game;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixnofen.sdk.Constants;
import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.SDKTools;
import com.ixnofen.sdk.bean.AgreementBean;
import com.ixnofen.sdk.impl.dialog.SimpleAgreementDialog;
import com.ixnofen.sdk.impl.dialog.SimpleDialog;
import com.ixnofen.sdk.notifier.AgreementNotifier;
import com.ixnofen.sdk.utils.ProgressDialogUtils2;
import com.ixnofen.sdk.utils.SPUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * @ClassName:AgreementActivity
 * @Description: 启动时检查并展示隐私协议，同意后启动游戏
 */
public class AgreementActivity extends Activity {
    private static final String TAG = AgreementActivity.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this activity with the SDK before any request or dialog below is started.
        JZSDK.getInstance().setActivity(this);
        // Window features must be requested before setContentView, so this comes before the layout
        // setup.
        requestWindowFeature(Window.FEATURE_NO_TITLE);     //设置无标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);    //设置全屏
        LinearLayout layout = new LinearLayout(this);
        layout.setBackgroundColor(Color.WHITE);
        setContentView(layout);
        //检查是否已经签过协议
        boolean isAgree = SPUtil.getBoolean("isagree", false);
        // Only the agree button in eventHandle writes this flag, so until then every launch
        // repeats the server request.
        if(isAgree){
            //已经签过，继续
            startGameActivity();
        }else{
            //没签过请求隐私协议
            getAgreementUrl();
        }

        // Android P is the first release to show the hidden API warning dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //反射 禁用弹窗
            closeAndroidPDialog();
        }
    }

    /**
     * 获取服务器返回的隐私协议
     */
    private void getAgreementUrl() {

        if(!SDKTools.isNetworkAvailable(this)) {
            networkError();
            return;
        }

        // Both callbacks dismiss this progress dialog on the UI thread before the result is
        // examined.
        ProgressDialogUtils2.getInstance().show(this);
        IxnoFenGameImp.getInstance().InitAgreement(this,new AgreementNotifier() {
            @Override
            public void onSuccess(AgreementBean result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        ProgressDialogUtils2.getInstance().dismiss(AgreementActivity.this);

                    }
                });
                if (result != null) {
                    // Only a result code of "0" counts as success; any other code, or a null
                    // result, ends in networkError.
                    if("0".equals(result.getResultCode())) {
                        String privacyUrl = result.getPrivacyUrl();//隐私协议
                        String agreementUserUrl = result.getAgreementUserUrl();//用户协议
                        // The status picks the path: CLOSE_AGREEMENT starts the game at once, and
                        // any other value needs a non-empty privacy URL before eventHandle runs.
                        // For example, OPEN_AGREEMENT with an empty URL ends in networkError, not
                        // the dialog.
                        int privacyStatus = result.getPrivacyStatus();
                        //0代表关闭隐私模块，1：开启隐私模块
                        if(privacyStatus == Constants.CLOSE_AGREEMENT) {
                            //关闭协议
                            startGameActivity();
                            return;
                        } else {
                            if(TextUtils.isEmpty(privacyUrl)) {
                                networkError();
                                return;
                            }
                            //显示隐私弹窗
                            eventHandle(privacyStatus, privacyUrl, agreementUserUrl);
                        }
                    } else {
                        networkError();
                        return;
                    }
                } else {
                    networkError();
                    return;
                }
            }

            @Override
            public void onFailed(String state,String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ProgressDialogUtils2.getInstance().dismiss(AgreementActivity.this);
                    }
                });
                networkError();
            }
        });
    }

    /**
     * 网络错误提示并关闭APP
     */
    private void networkError() {

        // Shows the toast, waits one second on the calling thread, then closes this screen without
        // starting the game.
        Toast.makeText(this,"网络连接失败，确认网络正常后重新打开游戏",Toast.LENGTH_SHORT).show();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        finish();
    }

    /**
     * @param privacyStatus ,0:关闭，1:开启
     * @param privacyUrl    //隐私协议
     * @param agreementUserUrl   //用户协议
     *                      登录前用户协议和隐私政策的弹窗处理，
     *                      同意后便不再弹窗。 */
    private void eventHandle(int privacyStatus, String privacyUrl,
                             String agreementUserUrl){
        boolean isAgree;
        // The flag is read again, so the dialog appears only when the status is OPEN_AGREEMENT and
        // the user has not yet agreed.
        isAgree = SPUtil.getBoolean("isagree", false);

        // Any status other than OPEN_AGREEMENT starts the game without a dialog.
        if(Constants.OPEN_AGREEMENT == privacyStatus){
            if (!isAgree) {
                SimpleAgreementDialog dialog = new SimpleAgreementDialog(this, SimpleDialog.POLICIES, privacyUrl, agreementUserUrl);
                dialog.setOnSimpleAgreementDialogListener(new SimpleAgreementDialog.OnSimpleAgreementDialogListener() {
                    @Override
                    public void onClickAgree() {
                        // Saving the flag before launching makes onCreate skip the request on
                        // every later start.
                        SPUtil.put("isagree", true);
                        startGameActivity();
                    }

                    @Override
                    public void onClickNotAgree() {
                        // Declining saves nothing, so the agreement is requested and shown again
                        // on the next launch.
                        finish();
                    }
                });
                // Outside touches and every key, including back, are consumed, so the dialog
                // closes only through its agree or disagree choice.
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        return true;
                    }
                });
                dialog.show();
            } else {
                startGameActivity();
            }
        } else {
            startGameActivity();
        }
    }

    /**
     * 启动游戏
     * */
    private void startGameActivity() {
        try {
            // The game activity is resolved by class name at runtime, and finish runs only if
            // starting it succeeds. If loading or starting throws, the exception is only printed
            // and this blank screen stays open.
            Class<?> forName = Class
                    .forName("com.midedex.ydds.StatActivity");
            startActivity(new Intent(this, forName));
            finish();
            Log.e(TAG,"startGameActivity");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        return super.onKeyDown(keyCode, msg);

    }

    /**
     * 反射关闭Android P 隐藏API警告弹窗
     */
    private void closeAndroidPDialog() {
        // Each reflective step has its own try block, so a failure in the first does not skip the
        // second.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Gets the current ActivityThread and sets its mHiddenApiWarningShown field to true,
            // so the platform treats the warning as already displayed.
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
