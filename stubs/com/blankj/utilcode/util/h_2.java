// Stand-in for the app's shrunk logger of com.blankj:utilcode: t logs at debug level, k at error level.
package com.blankj.utilcode.util;

import android.text.TextUtils;
import android.util.Log;

public final class h_2 {
    private static final String TAG = "App";

    private h_2() {
    }

    public static void t(Object... contents) {
        Log.d(TAG, TextUtils.join(" ", contents));
    }

    public static void k(Object... contents) {
        Log.e(TAG, TextUtils.join(" ", contents));
    }
}
