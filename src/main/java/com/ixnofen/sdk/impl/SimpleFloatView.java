/*
 * Floating button for the SDK, built once from the JZSDK context as a 45 dp square anchored at the
 * left middle of the screen. The overlay window type depends on the API level. A touch listener
 * drags the window and, on release, treats a small move as a click or snaps the button to the
 * nearer screen edge. show checks FloatTool.canShowFloat before making the view visible, hide only
 * sets GONE, and the isAdd flag keeps the WindowManager add and remove calls paired.
 */
package com.ixnofen.sdk.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.ixnofen.sdk.JZSDK;
import com.ixnofen.sdk.utils.FloatTool;
import com.ixnofen.sdk.utils.LogUtils;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Draggable overlay button shared as a singleton, added to the WindowManager on the first show
 * after creation or destroy and otherwise only toggled between visible and gone.
 */
public class SimpleFloatView extends TextView{

    private static final String TAG = "SimpleFloatView";
    // 单例静态变量
    public static volatile SimpleFloatView instance = null;

    /**
     * Refers to this same object and is the view passed to addView and removeView.
     */
    private SimpleFloatView simpleFloatView = null;
    // 悬浮窗view是否已经添加到系统window中
    private AtomicBoolean isAdd = new AtomicBoolean(false);

    private WindowManager wm;
    private LayoutParams wmParams;

    /**
     * Half the screen width in pixels; it decides which edge a released button snaps to.
     */
    private float midWidth;
    private int dp;

    private ClickListener clickListener;

    public interface ClickListener {
        void onClick();
    }

    private SimpleFloatView(Context context) {

        super(context);

        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        // Integer division happens before the float conversion, e.g. 1081 px gives 540.
        midWidth = outMetrics.widthPixels / 2;
        // Density rounded to a whole pixel count, e.g. 2.75 gives 3 and 1.5 gives 2; every size
        // below is a multiple of it.
        dp = (int) (outMetrics.density * 1.f + 0.5f);

        wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wmParams = new WindowManager.LayoutParams();

        // The window never takes key focus, and touches outside it pass to the windows behind.
        wmParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE
                | LayoutParams.FLAG_NOT_TOUCH_MODAL;
        wmParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL; // 调整悬浮窗口至左侧居中
        // 设置悬浮窗口长宽数据
        wmParams.width = dp * 45;
        wmParams.height = dp * 45;
        wmParams.format = PixelFormat.RGBA_8888;

        // TYPE_APPLICATION_OVERLAY is the overlay type from API 26 on; earlier versions use
        // TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            wmParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // 设置背景
        initBackground();
        initText();
        initOnTouchListener();

        simpleFloatView = this;
    }

    /**
     * Double-checked locking on the volatile field creates a single instance even if several
     * threads call this at once.
     */
    public static SimpleFloatView getInstance() {
        if (instance == null) {
            synchronized (SimpleFloatView.class) {
                if (instance == null) {
                    instance = new SimpleFloatView(
                            JZSDK.getInstance().getContext());
                }
            }
        }
        return instance;
    }

    // 背景
    private void initBackground() {
        // setBackground exists only from API 16, so older versions get a plain white color
        // instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            GradientDrawable drawable = new GradientDrawable();
            drawable.setColor(Color.WHITE);
            // A radius of 5 dp, e.g. 15 px when dp is 3.
            drawable.setCornerRadius(dp * 5);
            drawable.setStroke(dp * 1, Color.WHITE);
            this.setBackground(drawable);
        } else {
            this.setBackgroundColor(Color.WHITE);
        }
    }

    private void initText() {
        this.setText("JIU\nZUN");
        this.setTextColor(Color.GRAY);
        this.setGravity(Gravity.CENTER);
    }

    // 触摸和拖动
    private void initOnTouchListener() {
        this.setOnTouchListener(new OnTouchListener() {

            // Kept between events: the pointer position and the window offset captured at press
            // time.
            int lastX = 0;
            int lastY = 0;
            int paramX = 0;
            int paramY = 0;

            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        lastX = (int) event.getRawX();
                        lastY = (int) event.getRawY();
                        paramX = wmParams.x;
                        paramY = wmParams.y;

                        break;
                    case MotionEvent.ACTION_MOVE:

                        // The new offset is the press-time offset plus the pointer delta, e.g. a
                        // press at (100,500) with the window at (0,0), then a move to (160,520),
                        // gives (60,20).
                        int dx = (int) event.getRawX() - lastX;
                        int dy = (int) event.getRawY() - lastY;
                        wmParams.x = paramX + dx;
                        wmParams.y = paramY + dy;

                        // 更新悬浮窗位置
                        wm.updateViewLayout(v, wmParams);
                        break;
                    case MotionEvent.ACTION_UP:

                        final float rx = event.getRawX();

                        int dx2 = (int) event.getRawX() - lastX;
                        int dy2 = (int) event.getRawY() - lastY;

                        // A release within 5 px of the press on both axes counts as a tap and
                        // calls the click listener.
                        if (Math.abs(dx2) < 5 && Math.abs(dy2) < 5) {

                            clickListener.onClick();
                        } else {

                            // Snaps to an edge, e.g. with midWidth 540 a release at raw x 700 sets
                            // x to 1080 and one at 300 sets x to 0; y stays where it was dragged.
                            if (rx > midWidth) {
                                lastX = (int) (midWidth * 2);
                            } else {
                                lastX = 0;
                            }

                            wmParams.x = lastX;

                            wm.updateViewLayout(v, wmParams);
                        }

                        break;
                }

                // Every event is consumed, so taps are detected only through the ACTION_UP branch,
                // not through View's own click handling.
                return true;
            }
        });
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void show() {
        // Without permission the view stays hidden and is not added.
        if (!FloatTool.canShowFloat()) {
            LogUtils.w(TAG, "没有获取权限，无法使用悬浮窗功能");
            return;
        }
        setVisibility(View.VISIBLE);
        // addView runs only while the view is not added (at first and after destroy), since adding
        // a view twice would fail.
        if (!isAdd.get()) {
            wm.addView(simpleFloatView, wmParams);
            isAdd.set(true);
        }
    }

    public void destroy() {
        // Once removed, the view is added again by the next show, and a second destroy does
        // nothing.
        if (isAdd.get()) {
            wm.removeView(simpleFloatView);
            isAdd.set(false);
        }
    }
}
