/*
 * Shows a caller-given web page in a WebView with JavaScript on, and each page title it receives
 * goes into the header. start packs the url and the preview flag into the intent, and onCreate
 * reads them back. The preview button opens CreateWarrantyOrderActivity.
 */
package com.zenderex.carbarn.ui.main.warranty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenderex.carbarn.R;
import com.zenderex.carbarn.prolate.suport.SlideBackActivity;
import com.zenderex.carbarn.prolate.view.HeaderView;

/**
 * Warranty product page. Its preview button, shown unless start() is told otherwise, opens the
 * warranty order form.
 */
public class WarrantyActivity extends SlideBackActivity {

    /**
     * Extra keys shared by start and onCreate; renaming one side alone breaks the hand-off.
     */
    private static final String URL = "url";
    private static final String SHOW_PREVIEW = "show_preview";

    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.header)
    HeaderView header;
    @BindView(R.id.preview_button)
    View previewButton;

    /**
     * The two-argument form keeps the preview button visible.
     */
    public static void start(Context context, String url) {
        start(context, url, true);
    }

    public static void start(Context context, String url, boolean showPreview) {
        Intent intent = new Intent(context, WarrantyActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(SHOW_PREVIEW, showPreview);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warranty_activity);
        // bind must follow setContentView; the @BindView fields stay null until it runs.
        ButterKnife.bind(this);
        header.simulateStatusBar(this);
        // The default of true matches start's two-argument form, so an intent built elsewhere
        // without the extra still shows the button.
        previewButton.setVisibility(getIntent().getBooleanExtra(SHOW_PREVIEW, true) ? View.VISIBLE : View.GONE);
        previewButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(CreateWarrantyOrderActivity.class);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links loading inside this WebView rather than in an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                header.setTitle(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
