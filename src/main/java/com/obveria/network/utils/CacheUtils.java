/*
 * Stores and reads strings in the private shared-preferences file named CACHE. putString uses
 * commit, so it writes to disk before returning on the calling thread.
 */
package com.obveria.network.utils;

import android.content.Context;

public class CacheUtils {
    private static final String NAME = "CACHE";

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    //没有时返回 ""
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
