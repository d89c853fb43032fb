/*
 * Holds the Activity it is built with and reports which customization calls it accepts;
 * isSupportMethod checks a name against two fixed entries, checkMall and openMall.
 */
package com.ixnofen.sdk.impl.jzimp.checkmall;

import android.app.Activity;
import android.util.Log;

import com.ixnofen.sdk.ICustomize;
import com.ixnofen.sdk.utils.Arrays;

public class IxnoFenChelllMall implements ICustomize {
    private Activity mActivity;

    private static final String TAG = IxnoFenChelllMall.class.getSimpleName();

    /**
     * Names must match exactly; isSupportMethod checks membership with the SDK's Arrays helper.
     */
    private String[] supportedMethods = {
            "checkMall",
            "openMall",
    };
    public IxnoFenChelllMall(Activity activity) {
        mActivity = activity;
    }

    @Override
    public boolean isSupportMethod(String method) {
        return Arrays.contain(supportedMethods, method);
    }

    @Override
    public void event(String method, String param) {
        boolean isOpenMall = "openMall".equals(method);
    }

    private void debug(String msg) {
        Log.d(TAG, msg);
    }
}
