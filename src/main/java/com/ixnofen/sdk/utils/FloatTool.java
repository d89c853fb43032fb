/*
 * Checks the draw-over-apps permission and, if it is missing, asks with a dialog that opens the
 * system overlay settings for this package. The listener is kept in a static field so that
 * onActivityResult, which the game must forward, can check the permission again and answer with
 * onCanLogin or onAddPermission. Only the listener of the latest request is kept.
 */
package com.ixnofen.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ixnofen.sdk.JZSDK;

/**
 * The overlay permission that the float view needs.
 */
public class FloatTool {
    /**
     * Ties startActivityForResult to the check in onActivityResult; results with any other code
     * are ignored.
     */
    private static final int REQUEST_OVERLAY = 1265;
    /**
     * Overwritten by each request and still held after the answer.
     */
    private static onFloatToolListener listener;

    public interface onFloatToolListener {
        /**
         * The overlay is allowed.
         */
        void onCanLogin();

        /**
         * The player came back from the settings without allowing it: ask again.
         */
        void onAddPermission();

        /**
         * The player declined to open the settings.
         */
        void onRefusedAddPermission();
    }

    public static boolean canShowFloat() {
        // Settings.canDrawOverlays exists from API 23 on, and it reads the SDK's stored context
        // rather than the activity.
        return Settings.canDrawOverlays(JZSDK.getInstance().getContext());
    }

    public static void requestOverlayPermission(final Activity activity, final onFloatToolListener floatToolListener) {
        listener = floatToolListener;
        // Already allowed: the listener is answered at once and no dialog is shown.
        if (canShowFloat()) {
            floatToolListener.onCanLogin();
            return;
        }
        // The dialog cannot be dismissed by Back or an outside tap, so the player has to pick one
        // of the two buttons.
        new AlertDialog.Builder(activity)
                .setTitle("悬浮窗权限")
                .setMessage("开启悬浮窗权限后可使用悬浮球")
                .setCancelable(false)
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package: URI opens the overlay setting for this app directly.
                        activity.startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + activity.getPackageName())), REQUEST_OVERLAY);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        floatToolListener.onRefusedAddPermission();
                    }
                })
                .show();
    }

    /**
     * The answer of the overlay settings, forwarded from the game activity.
     */
    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Other request codes, or a result with no pending listener, are ignored; resultCode is
        // not read because the permission itself is checked again.
        if (requestCode != REQUEST_OVERLAY || listener == null) {
            return;
        }
        if (canShowFloat()) {
            listener.onCanLogin();
        } else {
            listener.onAddPermission();
        }
    }
}
