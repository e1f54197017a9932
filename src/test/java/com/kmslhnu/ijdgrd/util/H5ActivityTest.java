/*
 * Runs H5Activity under Robolectric and checks how its H5WebViewClient handles navigation and
 * errors. Each test starts the activity with an ACTION_VIEW intent and takes the WebView from the
 * content view. It reads the client from the WebView's shadow. The tests cover the first load, the
 * certificate-error dialog, the request form of shouldOverrideUrlLoading, and the String form. The
 * String form loads web links, starts intent: links with parts stripped, and returns false for the
 * rest.
 */
package com.kmslhnu.ijdgrd.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.Date;
import java.util.Map;

import app.bridge.H5WebViewClient;

@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {

    // Records what startActivityIfNeeded is given, which Robolectric does not
    public static class RecordingH5Activity extends H5Activity {
        /**
         * Last intent given to startActivityIfNeeded; it stays null until a link is started that
         * way.
         */
        Intent startedIfNeeded;

        @Override
        public boolean startActivityIfNeeded(Intent intent, int requestCode) {
            startedIfNeeded = intent;
            // Calls through, so the normal start behaviour is kept.
            return super.startActivityIfNeeded(intent, requestCode);
        }
    }

    private static RecordingH5Activity start(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // setup() runs create, start and resume, so onCreate has already called loadUrl when this
        // returns.
        return Robolectric.buildActivity(RecordingH5Activity.class, intent).setup().get();
    }

    private static WebView webViewOf(H5Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // onCreate passes the WebView to setContentView, so it is the only child of the content
        // frame.
        return (WebView) content.getChildAt(0);
    }

    private static H5WebViewClient clientOf(H5Activity activity) {
        return (H5WebViewClient) shadowOf(webViewOf(activity)).getWebViewClient();
    }

    private static WebResourceRequest request(String url) {
        // Fixed main-frame GET request with a gesture and no headers; only the URL changes between
        // calls.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void startLoadsTheIntentUrlWithItsClient() {
        H5Activity activity = start("https://example.com/page");
        // The shadow records the URL passed to loadUrl in onCreate.
        assertEquals("https://example.com/page", shadowOf(webViewOf(activity)).getLastLoadedUrl());
        assertTrue(shadowOf(webViewOf(activity)).getWebViewClient() instanceof H5WebViewClient);
    }

    @Test
    public void certificateErrorDialogNeverProceeds() {
        H5Activity activity = start("https://example.com/");
        // Index 0 records a proceed call, index 1 a cancel call.
        boolean[] decided = new boolean[2];
        SslErrorHandler handler = new SslErrorHandler() {
            @Override public void proceed() { decided[0] = true; }
            @Override public void cancel() { decided[1] = true; }
        };
        SslError error = new SslError(SslError.SSL_UNTRUSTED,
                new SslCertificate("to", "by", new Date(), new Date()), "https://example.com/");

        // Called the way the WebView would call it on a certificate error; the client shows a
        // dialog instead of deciding at once.
        clientOf(activity).onReceivedSslError(webViewOf(activity), handler, error);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Even the positive button must lead to cancel, never to proceed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Dialog button clicks are posted to the main looper, so idling runs them before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(decided[0]);
        assertTrue(decided[1]);

        // Reset, so the second run shows that the negative button also cancels.
        decided[1] = false;
        clientOf(activity).onReceivedSslError(webViewOf(activity), handler, error);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(decided[0]);
        assertTrue(decided[1]);
    }

    @Test
    public void requestWithAHostIsHandedToAnotherApp() {
        H5Activity activity = start("https://example.com/");
        assertTrue(clientOf(activity).shouldOverrideUrlLoading(webViewOf(activity),
                request("https://other.example.org/x")));
        // getNextStartedActivity removes the intent from Robolectric's queue, so the later
        // assertNull sees only launches made after this.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("https://other.example.org/x"), started.getData());

        // No host: the String form takes it and the WebView loads it
        assertTrue(clientOf(activity).shouldOverrideUrlLoading(webViewOf(activity),
                request("about:blank#https://example.com/")));
        assertEquals("about:blank#https://example.com/", shadowOf(webViewOf(activity)).getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void linksAreLoadedStartedOrSwallowed() {
        RecordingH5Activity activity = start("https://example.com/");
        WebView webView = webViewOf(activity);
        H5WebViewClient client = clientOf(activity);

        // A blank URL gives false, so the WebView handles it itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, "  "));

        // A web link is loaded into the same WebView and reported as handled.
        assertTrue(client.shouldOverrideUrlLoading(webView, "http://example.com/next"));
        assertEquals("http://example.com/next", shadowOf(webView).getLastLoadedUrl());

        ComponentName taker = new ComponentName("com.example.taker", "com.example.taker.Main");
        // Registers an activity for the taker scheme, so the intent: link below resolves to
        // something.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(taker);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("taker");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(taker, filter);
        client.shouldOverrideUrlLoading(webView, "intent://open/item#Intent;scheme=taker;"
                + "component=com.example.evil/.Steal;launchFlags=0x1;SEL;scheme=taker;end");
        Intent started = activity.startedIfNeeded;
        assertEquals(Uri.parse("taker://open/item"), started.getData());
        assertNull(started.getComponent());
        assertNull(started.getSelector());
        assertEquals(0, started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);

        activity.startedIfNeeded = null;
        // No activity handles scheme nobody: the link is still reported as handled, but nothing is
        // started.
        assertTrue(client.shouldOverrideUrlLoading(webView, "intent://open#Intent;scheme=nobody;end"));
        assertNull(activity.startedIfNeeded);

        // X is not an extra type prefix that Intent.parseUri accepts, and the client answers such
        // a link with false.
        assertFalse(client.shouldOverrideUrlLoading(webView, "intent://open#Intent;X.bad=1;end"));
    }
}
