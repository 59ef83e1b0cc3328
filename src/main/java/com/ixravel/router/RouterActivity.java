/*
 * Handles incoming deep links by resolving the intent's data through a registry-provided dynamic
 * link client, then routing by substring matches against a prefix built from the deeplink_page
 * string. Matched links log an analytics event named after their section, record the target
 * through the link tracker or payment constants, and open the main screen. Home links, unmatched
 * links, missing data, exceptions and resolution failures all go to the splash screen instead.
 * Both exits finish this activity.
 */
package com.ixravel.router;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.foodbasics.hamburgini.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixravel.base.BaseActivity;
import com.ixravel.main.MainActivity;
import com.ixravel.splash.SplashActivity;

import bundles.DataBundle;

import links.DynamicLinksClient;
import links.DynamicLinkResult;

import linkdata.DeepLink;

import tasks.OnFailureListener;
import tasks.OnSuccessListener;


import app.ServiceRegistry;
import app.cache.DeepLinkTracker;
import app.constants.PaymentConstants;

public class RouterActivity extends BaseActivity {

    public String deepLinkPrefix = "";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DynamicLinksClient client;
        // The client is fetched from the shared registry while holding the DynamicLinksClient
        // class lock, and the inner block re-enters that same lock on the same thread.
        synchronized (DynamicLinksClient.class) {
            ServiceRegistry registry = ServiceRegistry.getInstance();
            synchronized (DynamicLinksClient.class) {
                client = registry.get(DynamicLinksClient.class);
            }
        }
        client.getDynamicLink(getIntent().getData())
                .addOnSuccessListener(this, new OnSuccessListener() {
                    @Override
                    public void onSuccess(Object result) {
                        DynamicLinkResult dynamicLinkResult = (DynamicLinkResult) result;
                        deepLinkPrefix = new StringBuilder("https://")
                                .append(getResources()
                                        .getString(R.string.deeplink_page))
                                .toString();

                        // deepLink stays null when the result, its link data or the data's url is
                        // null, and that case falls through to the splash redirect.
                        Uri deepLink = null;
                        if (dynamicLinkResult != null) {
                            DeepLink data = dynamicLinkResult.linkData;
                            deepLink = (data == null || (data.url == null)) ? null : Uri.parse(data.url);
                        }

                        if (deepLink != null) {
                            String link = deepLink.toString();
                            try {
                                DataBundle params = dynamicLinkResult.params;
                                // Extras are copied into a new Bundle, or start empty when there
                                // are no params, and are stored in savedState for every branch
                                // before matching.
                                Bundle extras = params == null ? new Bundle() :  new Bundle((Bundle) params.extras);
                                PaymentConstants.savedState = extras;
                                // Branches are tried in order and the first substring match wins,
                                // so a link matching both the home and order patterns is treated
                                // as home.
                                if (link.contains(deepLinkPrefix + "/home")) {
                                    FirebaseAnalytics.getInstance(RouterActivity.this).logEvent("home", extras);

                                    redirectToSplash(RouterActivity.this);
                                } else if (link.contains(deepLinkPrefix + "/categories/") || link.contains(deepLinkPrefix + "/category")) {
                                    FirebaseAnalytics.getInstance(RouterActivity.this).logEvent("category", extras);

                                    DeepLinkTracker.handleCategory(link);
                                    openMain();
                                } else if (link.contains(deepLinkPrefix + "/item/") || link.contains(deepLinkPrefix + "/item")) {
                                    // The product id is the last path segment. For .../item/42 the
                                    // split ends with 42, and because split drops trailing empty
                                    // strings, .../item/42/ also yields 42.
                                    String[] index = link.split("/");
                                    extras.putString("product_id", index[index.length - 1]);
                                    FirebaseAnalytics.getInstance(RouterActivity.this).logEvent("item", extras);

                                    DeepLinkTracker.handleItem(link);
                                    openMain();
                                } else if (link.contains(deepLinkPrefix + "/promotions/") || link.contains(deepLinkPrefix + "/promo")) {
                                    FirebaseAnalytics.getInstance(RouterActivity.this).logEvent("promo", extras);

                                    DeepLinkTracker.handlePromo(link);
                                    openMain();
                                } else if (link.contains(deepLinkPrefix + "/shoppingcart/") || link.contains(deepLinkPrefix + "/shopping-cart")) {
                                    FirebaseAnalytics.getInstance(RouterActivity.this).logEvent("cart", extras);

                                    // This branch records a pending token instead of going through
                                    // the link tracker.
                                    PaymentConstants.pendingToken = "cart";
                                    openMain();
                                } else if (link.contains(deepLinkPrefix + "/order")) {
                                    FirebaseAnalytics.getInstance(RouterActivity.this).logEvent("order", extras);

                                    DeepLinkTracker.handleOrder(link);
                                    openMain();
                                } else {
                                    redirectToSplash(RouterActivity.this);
                                }
                            } catch (Exception e) {
                                redirectToSplash(RouterActivity.this);
                            }
                        } else {
                            redirectToSplash(RouterActivity.this);
                        }
                    }
                })
                .addOnFailureListener(this, new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        e.printStackTrace();
                        redirectToSplash(RouterActivity.this);
                    }
                });
    }

    /**
     * Finishing after starting MainActivity keeps the router out of the back stack.
     */
    public void openMain() {
        Intent intent = new Intent(RouterActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * NEW_TASK together with CLEAR_TASK clears the existing task so the splash screen starts as
     * its root, and the router extra is set to true for the splash screen to read.
     */
    public static void redirectToSplash(RouterActivity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra("router", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
