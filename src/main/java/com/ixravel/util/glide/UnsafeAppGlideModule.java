/*
 * Replaces Glide's network loader for GlideUrl-to-InputStream loads with an OkHttp loader whose
 * client carries an InMemoryCookieJar, so each image request this client makes passes its cookies
 * through that jar. Glide discovers the module through the @GlideModule annotation.
 */
package com.ixravel.util.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import java.io.InputStream;

import okhttp3.OkHttpClient;

import network.InMemoryCookieJar;

@GlideModule
public class UnsafeAppGlideModule extends AppGlideModule {
    @Override
    public final void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient client;
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            InMemoryCookieJar cookieJar = new InMemoryCookieJar();
            builder.cookieJar(cookieJar);
            client = builder.build();
        } catch (Exception exc) {
            // registerComponents cannot throw checked exceptions, so any failure while building
            // the client is rethrown unchecked and module setup fails.
            throw new RuntimeException(exc);
        }
        // replace, unlike append, drops Glide's existing loaders for this model and data pair, so
        // the OkHttp loader handles every GlideUrl.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
