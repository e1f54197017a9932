/*
 * Checks that AppsFlyerTracker.applyConfig copies one config field into the SDK settings, and
 * starts AppsFlyer only when that field is not blank.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.appsflyer.AppsFlyerLib;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.SdkSettings;

@RunWith(RobolectricTestRunner.class)
public class AppsFlyerTrackerTest {
    // The key under which the code reads each value
    private static final String KEY = h4.a_2.a(new byte[]{}, new byte[]{});

    @Test
    public void applyConfigStartsEachSdkWhoseKeysArePresent() throws Exception {
        // The tracker and AppsFlyerLib are process-wide singletons, so the three steps build on
        // each other. The first null checks hold only if nothing started them earlier.
        AppsFlyerTracker tracker = AppsFlyerTracker.instance;

        tracker.applyConfig(new JSONObject());
        assertNull(AppsFlyerLib.getInstance().getStartedKey());
        assertNull(SdkSettings.getApplication());

        // A blank value is still stored as the app sign, but AppsFlyer is not started with it.
        tracker.applyConfig(new JSONObject().put(KEY, "  "));
        assertNull(AppsFlyerLib.getInstance().getStartedKey());
        assertEquals("  ", SdkSettings.getAppSign());

        // A real key becomes the dev key, the AppsFlyer start key, the app sign and the kit app
        // id, and it registers the Robolectric application.
        tracker.applyConfig(new JSONObject().put(KEY, "key-1"));
        assertEquals("key-1", tracker.getDevKey());
        assertEquals("key-1", AppsFlyerLib.getInstance().getStartedKey());
        assertEquals("key-1", SdkSettings.getAppSign());
        assertEquals("key-1", SdkSettings.getKitAppId());
        assertSame(RuntimeEnvironment.getApplication(), SdkSettings.getApplication());
    }
}
