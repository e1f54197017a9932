/*
 * Handles WebView navigation and certificate errors for an activity that is held only through a
 * weak reference. Because of this, a closed activity is not kept alive, and callbacks check that
 * it is still there before using it. On a certificate error, the client shows a dialog whose two
 * buttons both cancel the load. The request-based override hands URLs whose host contains a set
 * marker to another activity. The string-based override loads marked URLs inside the view; for any
 * other URL it builds an Intent, strips its explicit target and URI grants, and launches it only
 * if some activity resolves it.
 */
package app.bridge;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.blankj.utilcode.util.LogUtils;
import com.kmslhnu.ijdgrd.util.H5Activity;

import java.lang.ref.WeakReference;

import kotlin.text.StringsKt;

public class H5WebViewClient extends WebViewClient {

    private final WeakReference<H5Activity> activityRef;

    public H5WebViewClient(WeakReference<H5Activity> activityRef) {
        this.activityRef = activityRef;
    }

    @SuppressLint("WebViewClientOnReceivedSslError")
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

        // Tell the user of the certificate error; the page is never loaded past it
        if (activityRef.get() == null) return;
        LogUtils.d(h4.a_2.a(new byte[]{}, new byte[]{}) + error.getUrl());
        // The dialog needs a live activity context, which is why the reference is checked just
        // above.
        final AlertDialog.Builder builder = new AlertDialog.Builder(activityRef.get());
        builder.setMessage(h4.a_2.a(new byte[]{}, new byte[]{}));
        builder.setPositiveButton(h4.a_2.a(new byte[]{},
                new byte[]{}), (dialog, which) -> {
            handler.cancel();
        });
        builder.setNegativeButton(h4.a_2.a(new byte[]{},
                new byte[]{}), (dialog, which) -> {
            handler.cancel();
        });
        builder.create().show();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // A null request or a null URI falls back to the default behaviour, so the WebView loads
        // it itself.
        final Uri url = request != null ? request.getUrl() : null;
        if (url == null) return super.shouldOverrideUrlLoading(view, request);
        LogUtils.d(h4.a_2.a(new byte[]{},
                new byte[]{}) + url);
        final String host = url.getHost();
        if (host == null)
            return super.shouldOverrideUrlLoading(view, request);
        // The host match is case-sensitive (ignoreCase is false). Returning true stops the WebView
        // loading the URL, even when the activity is gone and nothing is started.
        if (StringsKt.contains(host, h4.a_2.a(new byte[]{}, new byte[]{}), false)) {
            final Intent intent = new Intent(h4.a_2.a(new byte[]{},
                    new byte[]{}), url);
            final Context context = activityRef.get();
            if (context != null) context.startActivity(intent);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A null or blank URL returns false, leaving it to the WebView.
        if (url == null || StringsKt.isBlank(url)) return false;
        if (TextUtilsKt.containsAnyMarker(url)) {
            // Returning true tells the WebView not to load the URL itself, so this loadUrl is the
            // only load.
            view.loadUrl(url);
            return true;
        }

        final H5Activity activity = activityRef.get();
        if (activity == null) return false;
        // A finishing activity consumes the URL, so nothing is loaded or launched.
        if (activity.isFinishing()) return true;

        Intent intent;

        try {
            // There are three URL shapes. A URL with the first prefix is parsed as an app or
            // intent URI, depending on API level. A URL without the second prefix becomes a plain
            // Intent on the parsed URI. A URL with the second prefix is parsed as an intent URI.
            if (StringsKt.startsWith(url, h4.a_2.a(new byte[]{},
                    new byte[]{}), false)) {
                // URI_ANDROID_APP_SCHEME exists from API 22 (LOLLIPOP_MR1), so older devices fall
                // back to intent-scheme parsing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    intent = Intent.parseUri(url, Intent.URI_ANDROID_APP_SCHEME);
                } else {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                }
            } else if (!StringsKt.startsWith(url, h4.a_2.a(new byte[]{},
                    new byte[]{}), false)) {
                intent = new Intent(h4.a_2.a(new byte[]{},
                        new byte[]{}), Uri.parse(url));
            } else {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
            // A URL that cannot be parsed returns false, so the WebView handles it.
            return false;
        }

        if (intent == null) return true;
        // The target is cleared before resolving, so the lookup below matches only by action, data
        // and categories.
        restrictTarget(intent);
        // When no activity can handle the Intent, the URL is consumed silently instead of
        // surfacing as a failed load.
        if (activity.getPackageManager().resolveActivity(intent, 0) == null)
            return true; // 无效的Intent
        intent.addCategory(h4.a_2.a(new byte[]{},
                new byte[]{}));
        try {
            // A request code of -1 asks for no result. When startActivityIfNeeded returns false,
            // control falls through to the final false, so the WebView loads the URL.
            if (activity.startActivityIfNeeded(intent, -1)) return true;
        } catch (Exception e) {
            LogUtils.e(e);
            return false;
        }

        return false;
    }

    /**
     * Removes the explicit component and selector so that only implicit resolution applies. It
     * also clears every URI grant flag, so a parsed URI cannot pass read, write, persistable or
     * prefix permissions to the launched app.
     */
    private static void restrictTarget(Intent intent) {
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
    }

}
