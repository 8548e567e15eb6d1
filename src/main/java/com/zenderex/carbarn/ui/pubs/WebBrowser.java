/*
 * onCreate reads the intent extras once and sets up the header and the WebView. It loads the page
 * last, so the title callback and the JavaScript bridge are already in place when the first page
 * arrives.
 */
package com.zenderex.carbarn.ui.pubs;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralletor.frame.utils.StringUtils;
import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;

/**
 * In-app browser. Extras: "url", "title" (else the page's title) and "hide_menus" (hides the
 * header's refresh button).
 */
public class WebBrowser extends SlideBackActivity {

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.header)
    HeaderView header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_browser_activity);
        ButterKnife.bind(this);
        header.simulateStatusBar(this);
        // Final so the chrome client below can test it. A null or empty title lets page titles
        // through.
        final String title = getIntent().getStringExtra("title");
        // This may be null when no title extra was passed; onReceivedTitle fills the header in
        // later.
        header.setTitle(title);
        if (!getIntent().getBooleanExtra("hide_menus", false)) {
            header.setRightBtn("刷新", 0, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    webView.reload();
                }
            });
        }
        webView.getSettings().setJavaScriptEnabled(true);
        // DOM storage lets pages use localStorage and sessionStorage, which WebView leaves off by
        // default.
        webView.getSettings().setDomStorageEnabled(true);
        // Pages close this screen by calling android.finish().
        webView.addJavascriptInterface(new WebViewJScript(this), "android");
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // When the caller gave a title, page titles never replace it, even after
                // navigation.
                if (StringUtils.isEmpty(title)) {
                    header.setTitle(pageTitle);
                }
            }
        });
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
