// Stand-in for LogUtils of com.blankj:utilcode, whose AAR needs further AARs: d logs at debug level, e at error level.
package com.blankj.utilcode.util;

import android.text.TextUtils;
import android.util.Log;

public final class LogUtils {
    private static final String TAG = "App";

    private LogUtils() {
    }

    public static void d(Object... contents) {
        Log.d(TAG, TextUtils.join(" ", contents));
    }

    public static void e(Object... contents) {
        Log.e(TAG, TextUtils.join(" ", contents));
    }
}
