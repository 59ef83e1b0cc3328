/*
 * Sets up the translated back button, the title and a JavaScript-enabled WebView with
 * BrowserWebViewClient. Then it either loads the URL under the loading dialog or shows an alert
 * that closes the screen.
 */
package com.ixravel.browser;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.foodbasics.hamburgini.R;
import com.google.android.material.button.MaterialButton;
import com.ixravel.base.BaseActivity;

import app.browser.BackButtonListener;
import app.browser.BackDialogListener;
import app.browser.BrowserWebViewClient;
import app.cache.AppCache;

/**
 * The in-app browser: loads the URL it is given ("url") under its title ("title"). Back goes back
 * in the page's history, else closes the screen; with no URL to load, an alert says so and its
 * button closes the screen.
 */
public class BrowserActivity extends BaseActivity {
    public WebView webView;
    public TextView title;
    public MaterialButton back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        webView = findViewById(R.id.web_view);
        title = findViewById(R.id.title);
        back = findViewById(R.id.back);
        // Uses the "Back" fallback when there is no translation.
        back.setText(AppCache.getInstance().translate("back", "Back"));
        back.setOnClickListener(new BackButtonListener(this));
        String pageTitle = getIntent().getStringExtra("title");
        // A missing title shows as empty text rather than "null".
        title.setText(pageTitle == null ? "" : pageTitle);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new BrowserWebViewClient(this));
        String url = getIntent().getStringExtra("url");
        // A missing or empty URL shows the alert and returns before the loading dialog is shown,
        // so no spinner stays behind the alert.
        if (url == null || url.isEmpty()) {
            showAlertDialog("", AppCache.getInstance().translate("an_error_occurred", "An error occurred"),
                    AppCache.getInstance().translate("ok", "OK"), new BackDialogListener(this));
            return;
        }
        showLoadingDialog();
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Goes back one page while the WebView has history, and falls back to the default back
        // behaviour once none is left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
