/*
 * Hosts a WebView for one page. onCreate binds the views, sets the title from the intent, and
 * turns on JavaScript with UTF-8 as the default text encoding. It then attaches a Chrome client
 * that drives the top progress bar, and finally loads the url extra.
 */
package com.fendelix.ddsx.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;

/**
 * Shows the page in the "url" extra, titled by the "title" extra, with its loading progress on the
 * top bar.
 */
public class WebViewActivity extends BaseDetailActivity {
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.prograssbar_top)
    ProgressBar mPrograssbarTop;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        setTitleName(getIntent().getStringExtra("title"));
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        // Links open inside this view rather than in a browser.
        mWebview.setWebViewClient(new WebViewClient());
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar shows for any progress below 100, so 40 shows it at 40, and it hides at
                // 100; a later navigation makes it visible again.
                mPrograssbarTop.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                mPrograssbarTop.setProgress(newProgress);
            }
        });
        // Loading comes last so the clients set above receive the first page's events.
        mWebview.loadUrl(getIntent().getStringExtra("url"));
    }
}
