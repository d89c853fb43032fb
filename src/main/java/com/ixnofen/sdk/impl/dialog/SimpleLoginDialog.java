/*
 * Shows a simple login dialog with one account field, prefilled from the account saved last time,
 * plus success, failure and cancel buttons. The public entry points login() and switchLogin() set
 * isNormalLogin before showing the dialog. That flag decides whether each button reports to JZSDK
 * as a normal login or as an account switch. On success the typed name is saved and passed to
 * JZGameManager for authentication. The result then goes to the registered LoginCallback (followed
 * by JZSDK.onLoginSuccess) or to the SwitchLoginCallback.
 */
package com.ixnofen.sdk.impl.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.SpannableString;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.notifier.AuthLoginNotifier;
import com.ixnofen.sdk.plugin.JZGameManager;
import com.ixnofen.sdk.user.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 简单的登陆弹窗
 */
public class SimpleLoginDialog extends SimpleDialog {

	/**
	 * Created in initContent and read by clickBtnSuccess, so the content must be built before the
	 * success button can be pressed.
	 */
	private EditText edit;
	/**
	 * Written only by login() and switchLogin() just before show(), so it holds the mode of the
	 * most recent showing.
	 */
	private boolean isNormalLogin;
	/**
	 * Called on a normal login success before JZSDK.onLoginSuccess; it must be set before login()
	 * is used, or that success path throws a NullPointerException.
	 */
	private LoginCallback loginCallback;
	/**
	 * Receives the authenticated UserInfo on a switch success; it must be set before switchLogin()
	 * is used.
	 */
	private SwitchLoginCallback switchLoginCallback;

	public SimpleLoginDialog(Context context, String sdkName) {
		super(context, sdkName);
	}

	@Override
	public void initContent(final Context context, final LinearLayout layout) {
		edit = new EditText(context);
		edit.setHeight(dp * 30);
		edit.setPadding(dp * 5, dp, dp * 5, dp);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.bottomMargin = dp * 10;
		lp.leftMargin = dp * 10;
		lp.rightMargin = dp * 10;
		edit.setLayoutParams(lp);
		edit.setTextColor(GrayColor);

		SpannableString ss = new SpannableString("输入任意账号登录");
		edit.setHint(ss);

		// This is the same preference file and key that clickBtnSuccess writes, so the last
		// account entered reappears; with nothing saved, the field starts empty and only the hint
		// shows.
		SharedPreferences preferences = context.getSharedPreferences("defaultUser", Context.MODE_PRIVATE);

		String defaultUserId = preferences.getString("userId","");
		edit.setText(defaultUserId);

		EditText defaultPasswordEdit = new EditText(context);
		defaultPasswordEdit.setHeight(dp * 30);
		defaultPasswordEdit.setPadding(dp * 5, dp, dp * 5, dp);
		LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp2.leftMargin = dp * 10;
		lp2.rightMargin = dp * 10;
		defaultPasswordEdit.setLayoutParams(lp2);
		defaultPasswordEdit.setText("默认密码");
		defaultPasswordEdit.setTextColor(GrayColor);
		defaultPasswordEdit.setFocusable(false);
		// The password field shows fixed text, cannot take focus and is GONE, so it takes up no
		// layout space.
		defaultPasswordEdit.setVisibility(View.GONE);

		shapeSolid(edit, GrayColor, Color.WHITE);
		shapeSolid(defaultPasswordEdit, GrayColor, Color.WHITE);
		layout.addView(edit);
		layout.addView(defaultPasswordEdit);
	}

	@Override
	public void initBottom(Context context, LinearLayout layout) {
		LinearLayout l = new LinearLayout(context);
		l.setGravity(Gravity.CENTER);
		l.setOrientation(LinearLayout.VERTICAL);
		l.setPadding(dp * 10, dp * 10, dp * 10, dp * 10);
		l.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		// The full-width primary button; it drives clickBtnSuccess.
		Button b = new Button(context);
		b.setGravity(Gravity.CENTER);
		b.setTextColor(Color.parseColor("#888888"));
		b.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		b.setText("成功");
		shapeSolid(b, mainColor, mainColor);
		l.addView(b);

		LinearLayout l2 = new LinearLayout(context);
		l2.setOrientation(LinearLayout.HORIZONTAL);
		l2.setPadding(0, dp * 10, 0, dp * 10);
		l2.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		Button b2 = new Button(context);
		b2.setGravity(Gravity.CENTER);
		b2.setTextColor(Color.parseColor("#888888"));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		params.rightMargin = dp * 5;
		// Width 0 with weight 1 on both row buttons makes them split the row width equally,
		// whatever their text.
		params.width = 0;
		b2.setLayoutParams(params);
		b2.setText("失败");
		shapeSolid(b2, GrayColor, GrayColor);
		Button b3 = new Button(context);
		b3.setGravity(Gravity.CENTER);
		b3.setTextColor(Color.parseColor("#888888"));
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
		params2.width = 0;
		b3.setLayoutParams(params2);
		b3.setText("取消");
		shapeSolid(b3, GrayColor, GrayColor);
		l2.addView(b2);
		l2.addView(b3);
		l.addView(l2);
		layout.addView(l);

		b2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Each listener reports the outcome first and then dismisses, so the report runs
				// while the dialog is still showing.
				SimpleLoginDialog.this.clickBtnFailed();
				SimpleLoginDialog.this.dismiss();
			}
		});

		b.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SimpleLoginDialog.this.clickBtnSuccess();
				SimpleLoginDialog.this.dismiss();
			}
		});
		b3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SimpleLoginDialog.this.clickBtnCancel();
				SimpleLoginDialog.this.dismiss();
			}
		});
	}

	@Override
	void clickBtnCancel() {
		// Cancel is reported to the login or switch-account channel according to the mode the
		// dialog was opened in.
		if(isNormalLogin){
			Log.i("JZSDK", "default login cancel");
			JZSDK.getInstance().onLoginCancel();
		}else{
			JZSDK.getInstance().onSwitchAccountCancle();
		}
	}

	@Override
	void clickBtnFailed() {

		// Only a normal login failure also shows a long toast and logs an error; a switch failure
		// is reported silently.
		if(isNormalLogin){
			JZSDK.getInstance().onLoginFailed("login failed","");
			Toast.makeText(
					context,
					"登录失败，如果登录界面没有登录按钮，你应该重新拉起登录",
					Toast.LENGTH_LONG).show();
			Log.e("JZSDK", "登录失败，如果登录界面没有登录按钮，你应该重新拉起登录");
		}else{
			JZSDK.getInstance().onSwitchAccountFailed("login failed","");
		}
	}

	/**
	 * Saves the entered name as userId and asks the game manager to authenticate it; the result is
	 * routed by isNormalLogin.
	 */
	@Override
	void clickBtnSuccess() {
		Map<String, String> extrasParams = new HashMap<>();
		// The name is not trimmed, so a name made only of spaces passes the empty check below.
		String name = edit.getText().toString();

		// An empty name reports a login or switch failure, and nothing is saved or sent.
		if(name == null || "".equals(name)){
			Toast.makeText(JZSDK.getInstance().getContext(),"请填写账号",Toast.LENGTH_SHORT).show();
			if(isNormalLogin){
				JZSDK.getInstance().onLoginFailed("账号为空","");
			}else{
				JZSDK.getInstance().onSwitchAccountFailed("账号为空","");
			}
			return;
		}

		extrasParams.put("userId", name);

		// 记住用户的登陆信息
		SharedPreferences preferences = context.getSharedPreferences("defaultUser", Context.MODE_PRIVATE);

		// apply() writes asynchronously, and the save happens before authentication, so even an
		// account that later fails to authenticate is prefilled next time.
		preferences.edit().putString("userId",name).apply();

		// The outcome arrives asynchronously through AuthLoginNotifier; the dialog itself is
		// dismissed right after this method returns.
		JZGameManager.getInstance().authIxnoFenService(JZSDK.getInstance().getContext(),extrasParams, new AuthLoginNotifier() {
			@Override
			public void onSuccess(UserInfo userInfo) {
				// A success carrying null UserInfo reports nothing to either callback or to JZSDK.
				if(userInfo != null){
					if(isNormalLogin){
						loginCallback.onSuccess();
						JZSDK.getInstance().onLoginSuccess(userInfo);
					}else{
						switchLoginCallback.onSuccess(userInfo);
					}
				}
			}

			@Override
			public void onFailed(int code, Throwable throwable) {
				// Any failure code is collapsed into a single fixed message; the code and
				// throwable are not passed on.
				if(isNormalLogin){
					JZSDK.getInstance().onLoginFailed("聚合验证或请求失败","");
				}else{
					JZSDK.getInstance().onSwitchAccountFailed("聚合验证或请求失败","");
				}
			}
		});
	}

	public void login() {
		isNormalLogin = true;
		super.show();
	}

	public void switchLogin() {
		isNormalLogin = false;
		super.show();
	}

	public void setLoginCallback(LoginCallback loginCallback) {
		this.loginCallback = loginCallback;
	}

	public void setSwitchLoginCallback(
		SwitchLoginCallback switchLoginCallback) {
		this.switchLoginCallback = switchLoginCallback;
	}

	public interface LoginCallback {
		void onSuccess();
	}

	public interface SwitchLoginCallback {
		void onSuccess(UserInfo userInfo);
	}
}
