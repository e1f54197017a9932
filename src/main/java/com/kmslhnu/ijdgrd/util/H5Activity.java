/*
 * Shows the intent's data URI in a full-screen WebView whose H5WebViewClient holds the activity
 * only through a weak reference.
 */
package com.kmslhnu.ijdgrd.util;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

import app.bridge.H5WebViewClient;

public class H5Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        // The weak reference lets the client reach the activity without keeping it alive after it
        // is destroyed.
        webView.setWebViewClient(new H5WebViewClient(new WeakReference<>(this)));
        setContentView(webView);
        webView.loadUrl(getIntent().getDataString());
    }
}
