// Stand-in for the kit SDK's settings, served nowhere: keeps what it was given.
package sdk;

import android.app.Application;

public final class SdkSettings {
    private static boolean broadcastMode;
    private static boolean debugMode;
    private static boolean recheckEnabled;
    private static String appSign;
    private static String kitAppId;
    private static Application application;

    private SdkSettings() {
    }

    public static void setBroadcastMode(boolean broadcastMode) {
        SdkSettings.broadcastMode = broadcastMode;
    }

    public static void setAppSign(String appSign) {
        SdkSettings.appSign = appSign;
    }

    public static void setKitAppId(String kitAppId) {
        SdkSettings.kitAppId = kitAppId;
    }

    public static void setDebugMode(boolean debugMode) {
        SdkSettings.debugMode = debugMode;
    }

    public static void init(Application application) {
        SdkSettings.application = application;
    }

    public static void setRecheckEnabled(boolean recheckEnabled) {
        SdkSettings.recheckEnabled = recheckEnabled;
    }

    public static String getAppSign() {
        return appSign;
    }

    public static String getKitAppId() {
        return kitAppId;
    }

    public static Application getApplication() {
        return application;
    }
}
