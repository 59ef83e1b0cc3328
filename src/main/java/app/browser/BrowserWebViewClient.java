/*
 * WebView client that, when a page finishes loading, runs the default handling and then has the
 * browser activity dismiss its dialogs.
 */
package app.browser;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixravel.browser.BrowserActivity;

public final class BrowserWebViewClient extends WebViewClient {

        public final BrowserActivity activity;

        public BrowserWebViewClient(BrowserActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onPageFinished(WebView webView, String str) {
            super.onPageFinished(webView, str);
            this.activity.dismissDialogs();
        }
    }
