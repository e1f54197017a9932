// Stand-in for the Utils class of com.blankj:utilcode, whose AAR needs further AARs: only getApp().
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private Utils() {
    }

    public static Application getApp() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
