/*
 * Keeps at most one ProgressDialog and posts show and dismiss to the given activity's UI thread,
 * so they take effect there in call order and the dialog field is only touched on that thread. A
 * new show replaces a dialog that is already showing, and dismiss clears the reference.
 */
package com.ixnofen.sdk.utils;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * One progress dialog at a time; show and dismiss may be called from any thread.
 */
public class ProgressDialogUtils2 {
    private static volatile ProgressDialogUtils2 instance = null;
    /**
     * Read and written only inside the runOnUiThread runnables below.
     */
    private ProgressDialog dialog;

    public static ProgressDialogUtils2 getInstance() {
        if (instance == null) {
            synchronized (ProgressDialogUtils2.class) {
                if (instance == null) {
                    instance = new ProgressDialogUtils2();
                }
            }
        }
        return instance;
    }

    public void show(Activity activity) {
        // No title, default wait message.
        show(activity, null, "请稍候...");
    }

    public void show(final Activity activity, final String title, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The old dialog is closed first; otherwise replacing the reference would leave it
                // on screen with no way to dismiss it.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                dialog = ProgressDialog.show(activity, title, message);
            }
        });
    }

    public void dismiss(Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Cleared even when nothing was showing, so the next show starts fresh.
                dialog = null;
            }
        });
    }
}
