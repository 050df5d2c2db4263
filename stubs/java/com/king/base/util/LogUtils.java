// Small stand-in for the KingBase library's LogUtils, written for this project.
package com.king.base.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
