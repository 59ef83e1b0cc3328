/*
 * Embeds the hosted payment page in a WebView and reports the URLs it visits to one listener.
 * loadPayment builds the page URL from the SDK environment and the payment id, loads it and stores
 * the listener. The WebViewClient passes each navigated or history URL to that listener, and the
 * WebChromeClient routes pop-up windows into a throwaway WebView whose navigations are reported
 * the same way. The listener field is the only state these clients share.
 */
package com.peldalio.sdk.android;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

public final class PaymentView extends WebView {
    public PaymentView(@NotNull Context context, @NotNull AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attrs, "attrs");
        setupWebView();
    }

    /**
     * Read at each callback rather than captured, so a listener stored by loadPayment applies to
     * later navigations; while null, URLs are dropped.
     */
    @Nullable
    private Function1<? super String, Unit> urlChangesListener;

    private void setupWebView() {
        setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = getSettings();

        // Scripts and DOM storage are enabled so the hosted page can run, and the wide viewport
        // setting makes it honour its viewport meta tag.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);

        setWebViewClient(new WebViewClient() {
            @Override
            public void doUpdateVisitedHistory(@Nullable WebView view, @Nullable String url, boolean isReload) {
                Function1<? super String, Unit> listener = PaymentView.this.urlChangesListener;
                if (listener != null) {
                    listener.invoke(url);
                }
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override
            public boolean shouldOverrideUrlLoading(@NotNull WebView view, @NotNull String url) {
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(url, "url");
                // Reports the URL before loading it, so the listener sees the target before the
                // page changes.
                Function1<? super String, Unit> listener = PaymentView.this.urlChangesListener;
                if (listener != null) {
                    listener.invoke(url);
                }
                view.loadUrl(url);
                return false;
            }
        });

        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(
                    WebView view,
                    boolean isDialog,
                    boolean isUserGesture,
                    Message resultMsg
            ) {
                // Create a dummy WebView to catch the new URL
                WebView dummyWebView = new WebView(view.getContext());

                // Get the current WebViewClient
                WebViewClient originalWebViewClient = getWebViewClient();

                // Report URLs loaded by the new window to the listener
                dummyWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(@NotNull WebView view, @NotNull String url) {
                        Function1<? super String, Unit> listener = PaymentView.this.urlChangesListener;
                        if (listener != null) {
                            listener.invoke(url);
                        }
                        view.loadUrl(url);
                        return false;
                    }
                });

                // Keep the original WebViewClient on this view
                setWebViewClient(originalWebViewClient);

                // Handing the throwaway view back through the transport and sending the message
                // makes the WebView load the new window's content into it; returning true tells it
                // a window was created.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(dummyWebView);
                resultMsg.sendToTarget();
                return true;
            }
        });
    }

    public final void loadPayment(
            @NotNull String paymentId,
            @NotNull Function1<? super String, Unit> listener
    ) {
        Intrinsics.checkNotNullParameter(paymentId, "paymentId");
        Intrinsics.checkNotNullParameter(listener, "listener");

        // The payment id is appended to the environment's embed URL with no separator, so the
        // embed URL must end where the id belongs.
        String paymentPageUrl = PeldaLioEnvironmentKt.toSharedEnvironment(PeldaLio.INSTANCE.getEnvironment$androidsdk_release())
                .getEmbedUrl() + paymentId;
        loadUrl(paymentPageUrl);
        // Stored after loadUrl is called, so any callback that runs before this assignment finds
        // no listener.
        this.urlChangesListener = listener;
    }
}
