/*
 * Starts the attribution tracker and a second SDK from a JSON config. Each starts only when the
 * keys it needs are present in the config. The singleton keeps the tracker key in a static field,
 * so getDevKey returns whatever the last initAppsFlyer call stored, or null before any call. Every
 * SDK call is wrapped so that a thrown exception is logged and does not reach the caller.
 */
package app.bridge;

import com.appsflyer.AppsFlyerLib;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

import org.json.JSONObject;

import sdk.SdkSettings;

public final class AppsFlyerTracker {

    private AppsFlyerTracker() {
    }

    public static final AppsFlyerTracker instance = new AppsFlyerTracker();

    private static String devKey;

    public final String getDevKey() {
        return devKey;
    }

    public final void initAppsFlyer(String devKey) {
        // The key is stored before the try, so getDevKey still reports it when starting the
        // tracker throws.
        AppsFlyerTracker.devKey = devKey;
        try {
            AppsFlyerLib.getInstance().setDebugLog(false);
            AppsFlyerLib.getInstance().init(devKey, null, Utils.getApp());
            AppsFlyerLib.getInstance().start(Utils.getApp());
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    private final void initSdk(String appSign, String kitAppId) {
        try {
            SdkSettings.setBroadcastMode(false);
            SdkSettings.setAppSign(appSign);
            SdkSettings.setKitAppId(kitAppId);
            SdkSettings.setDebugMode(true);
            SdkSettings.init(Utils.getApp());
            SdkSettings.setRecheckEnabled(true);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    // Starts each SDK only when its keys are present in the config
    public final void applyConfig(JSONObject config) {
        String appsFlyerKey = config.optString(h4.a_2.a(new byte[]{}, new byte[]{}));
        // The blank check rejects whitespace-only keys. optString returns an empty string for a
        // missing key, so an absent key skips tracker start.
        if (TextUtilsKt.isNotBlank(appsFlyerKey)) {
            initAppsFlyer(appsFlyerKey);
        }

        String appSign = config.optString(h4.a_2.a(new byte[]{}, new byte[]{}));
        String kitAppId = config.optString(h4.a_2.a(new byte[]{},
                new byte[]{}));

        // Both values must be non-empty; one alone skips the second SDK entirely. Here only
        // emptiness is tested, so whitespace-only values still pass.
        if (TextUtilsKt.isNotEmpty(appSign) && TextUtilsKt.isNotEmpty(kitAppId)) {
            initSdk(appSign, kitAppId);
        }
    }

}
