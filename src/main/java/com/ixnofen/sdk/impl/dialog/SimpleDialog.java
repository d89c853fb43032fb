/*
 * Base dialog built in code without layout resources. onCreate stacks a centered title, the
 * subclass's content and a button row in a white vertical layout. addButtons maps button positions
 * to clickBtnSuccess, clickBtnFailed and clickBtnCancel, and dismisses the dialog after each
 * click. Sizes use dp, a whole-number density factor computed once in the constructor.
 */
package com.ixnofen.sdk.impl.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The default build's dialogs: a title, the content and the buttons that a subclass fills.
 */
public abstract class SimpleDialog extends Dialog {
    public static final String LOGIN_TITLE = "母包登录";
    public static final String PAY_TITLE = "母包支付";
    public static final String ACTION_TITLE = "账号操作";
    public static final String POLICIES = "用户协议和隐私政策";

    protected final Context context;
    /**
     * Density rounded to the nearest int: density 2.75 gives (int) 3.25 = 3, and 1.5 gives 2, so
     * dp * 10 approximates 10 density-independent pixels.
     */
    protected final int dp;
    protected final int GrayColor = Color.parseColor("#BDBDBD");
    protected final int mainColor = Color.parseColor("#FFB74D");
    private final String title;

    public SimpleDialog(Context context, String title) {
        super(context);
        this.context = context;
        this.title = title;
        this.dp = (int) (context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requesting a window feature after the content
        // is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setMinimumWidth(dp * 280);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(0, dp * 10, 0, dp * 10);
        layout.addView(titleView);
        // Content first, then the bottom row, so the buttons always sit last on screen.
        initContent(context, layout);
        initBottom(context, layout);
        setContentView(layout);
    }

    public abstract void initContent(Context context, LinearLayout layout);

    /**
     * By default: 成功, 失败 and 取消.
     */
    public void initBottom(Context context, LinearLayout layout) {
        addButtons(layout, "成功", "失败", "取消");
    }

    /**
     * A row of buttons: the first clicks success, the second failure, the third cancel; each then
     * closes the dialog.
     */
    protected void addButtons(LinearLayout layout, String... names) {
        LinearLayout row = new LinearLayout(context);
        row.setPadding(dp * 10, dp * 10, dp * 10, dp * 10);
        for (int i = 0; i < names.length; i++) {
            // Copied to a final local so each listener keeps its own index rather than the loop
            // variable.
            final int which = i;
            Button button = new Button(context);
            button.setText(names[i]);
            button.setTextColor(Color.BLACK);
            // Only the first button gets the accent fill; all buttons share the gray border.
            shapeSolid(button, GrayColor, i == 0 ? mainColor : GrayColor);
            // Width 0 with weight 1 splits the row equally; two buttons each take half of the
            // space left after their margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            params.leftMargin = dp * 5;
            params.rightMargin = dp * 5;
            row.addView(button, params);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (which == 0) {
                        clickBtnSuccess();
                    } else if (which == 1) {
                        clickBtnFailed();
                    } else {
                        clickBtnCancel();
                    }
                    // Dismisses after the callback, so the callback runs while the dialog is still
                    // showing.
                    dismiss();
                }
            });
        }
        layout.addView(row);
    }

    public void shapeSolid(View view, int strokeColor, int fillColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fillColor);
        drawable.setCornerRadius(dp * 5);
        drawable.setStroke(dp, strokeColor);
        view.setBackground(drawable);
    }

    abstract void clickBtnSuccess();

    abstract void clickBtnFailed();

    /**
     * Does nothing by default; a subclass overrides it when its third button needs an action.
     */
    void clickBtnCancel() {
    }
}
