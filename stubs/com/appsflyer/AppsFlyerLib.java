// Stand-in for the AppsFlyer attribution SDK: contacts no server, keeps the key it was started with.
package com.appsflyer;

import android.content.Context;

public final class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private boolean debugLog;
    private String devKey;
    private String startedKey;

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void setDebugLog(boolean debugLog) {
        this.debugLog = debugLog;
    }

    public AppsFlyerLib init(String devKey, Object listener, Context context) {
        this.devKey = devKey;
        return this;
    }

    public void start(Context context) {
        startedKey = devKey;
    }

    public String getStartedKey() {
        return startedKey;
    }
}
