/*
 * Shows a prompt and two tappable lines, the user agreement and the privacy policy, each opening
 * its URL in another app through an ACTION_VIEW intent. Two buttons then report agree or not agree
 * to the listener, and the base class dismisses the dialog after either one.
 */
package com.ixnofen.sdk.impl.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The user agreement and the privacy policy, each opened in the browser, then agree or not.
 */
public class SimpleAgreementDialog extends SimpleDialog {
    private final String privacyUrl;
    private final String userAgreementUrl;
    /**
     * Must be set before a button is clicked, because the button handlers call it without a null
     * check.
     */
    private OnSimpleAgreementDialogListener listener;

    public interface OnSimpleAgreementDialogListener {
        void onClickAgree();

        void onClickNotAgree();
    }

    public SimpleAgreementDialog(Context context, String title, String privacyUrl, String userAgreementUrl) {
        super(context, title);
        this.privacyUrl = privacyUrl;
        this.userAgreementUrl = userAgreementUrl;
    }

    public void setOnSimpleAgreementDialogListener(OnSimpleAgreementDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void initContent(Context context, LinearLayout layout) {
        TextView text = new TextView(context);
        text.setText("请阅读并同意以下协议后开始游戏：");
        text.setTextColor(Color.BLACK);
        text.setPadding(dp * 10, 0, dp * 10, dp * 5);
        layout.addView(text);
        // Each line shows its label followed by the raw URL; the agreement comes first, then the
        // privacy policy.
        addLink(layout, "《用户协议》 " + userAgreementUrl, userAgreementUrl);
        addLink(layout, "《隐私政策》 " + privacyUrl, privacyUrl);
    }

    private void addLink(LinearLayout layout, String text, final String url) {
        TextView link = new TextView(context);
        link.setText(text);
        link.setTextColor(Color.BLUE);
        link.setPadding(dp * 10, dp * 5, dp * 10, dp * 5);
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens whatever app handles the URL; nothing dismisses the dialog, so it stays
                // open behind that app.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        });
        layout.addView(link);
    }

    @Override
    public void initBottom(Context context, LinearLayout layout) {
        // Only two buttons, so there is no cancel path; closing the dialog any other way, such as
        // with the back key, calls neither listener method.
        addButtons(layout, "同意", "不同意");
    }

    @Override
    void clickBtnSuccess() {
        listener.onClickAgree();
    }

    @Override
    void clickBtnFailed() {
        listener.onClickNotAgree();
    }
}
