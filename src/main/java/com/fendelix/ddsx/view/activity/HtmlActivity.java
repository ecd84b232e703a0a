/*
 * Shows a web page in a WebView: the URL comes from the "path" intent extra and the title from the
 * "title" extra, with JavaScript enabled.
 */
package com.fendelix.ddsx.view.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fendelix.ddsx.R;
import com.fendelix.ddsx.base.BaseDetailActivity;

public class HtmlActivity extends BaseDetailActivity {
    @BindView(R.id.webview)
    WebView mWebview;
    private String mHtmlPath;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_html);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        mHtmlPath = getIntent().getStringExtra("path");
        setTitleName(getIntent().getStringExtra("title"));
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The default encoding applies only to content that declares no charset of its own.
        webSettings.setDefaultTextEncodingName("utf-8");
        // The page loads only after the settings above are applied, so scripts on it can run from
        // the start.
        mWebview.loadUrl(mHtmlPath);
    }
}
