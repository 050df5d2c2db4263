// Small stand-in for the Umeng social SDK's ContextUtil, written for this project.
package com.umeng.socialize.utils;

import android.content.Context;

/** Holds the application context set by the App at start-up. */
public class ContextUtil {
    private static Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    public static String getPackageName() {
        return sContext.getPackageName();
    }
}
