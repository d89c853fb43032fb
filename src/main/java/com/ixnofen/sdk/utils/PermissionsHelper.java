package com.ixnofen.sdk.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

public class PermissionsHelper {

    /**
     * Asks for the permissions not granted yet; the answer comes to the activity's
     * onRequestPermissionsResult with requestCode.
     */
    public static void requestSelfPermissions(Activity activity, String[] permissions, int requestCode) {
        // Only the permissions not yet granted are asked for; checkSelfPermission and
        // requestPermissions need API 23.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When all are granted no request is made, so onRequestPermissionsResult is not called at
        // all.
        if (!missing.isEmpty()) {
            activity.requestPermissions(missing.toArray(new String[0]), requestCode);
        }
    }
}
