/*
 * Shows the page named by the intent's "url" extra in a WebView that fills the screen, with the
 * action bar's up arrow turned on.
 */
package com.pelledex.kindle.daily.ui;

import android.os.Bundle;
import android.webkit.WebView;

public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
