package com.ixravel.util.glide;

import module.AppGlideModule;

import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;

import java.io.InputStream;

import okhttp.OkHttpClient;

import network.InMemoryCookieJar;

/**
 * Registers an OkHttp-backed loader so Glide fetches InputStreams through a client that keeps
 * cookies in memory across image requests.
 */
public class UnsafeAppGlideModule extends AppGlideModule {
    @Override
    public final void a(Registry registry) {
        OkHttpClient client;
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            InMemoryCookieJar cookieJar = new InMemoryCookieJar();
            builder.r = cookieJar;
            client = new OkHttpClient(builder);
        } catch (Exception exc) {
            throw new RuntimeException(exc);
        }
        // Any exception while building the client is rethrown unchecked, so registration either
        // gets a working client or fails loudly.
        registry.j(InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
