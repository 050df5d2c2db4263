/*
 * Reads and writes string values in the private SharedPreferences file named by NAME.
 */
package com.live.tv.util;

import android.content.Context;

/**
 * String settings kept in SharedPreferences; a missing key reads as "".
 */
public class SPUtils {

    public static final String USER = "user";
    private static final String NAME = "sp";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply() writes to disk asynchronously, but a later getString in the same process already
        // sees the new value.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
