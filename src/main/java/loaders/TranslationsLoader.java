/*
 * Single source that fetches a URL and emits its body as text, or an error on failure. subscribe
 * delegates to the static download, which ContentLoader also calls, so both steps share the same
 * request and error handling.
 */
package loaders;

import api.ApiClient;

import app.startup.SplashPresenter;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import reactive.SingleEmitter;
import reactive.SingleOnSubscribe;

/**
 * Downloads the app's translations for the splash screen and emits their JSON text; the request
 * gives up after the given number of seconds.
 */
public final class TranslationsLoader implements SingleOnSubscribe<Object> {
    public final SplashPresenter presenter;
    public final String url;
    public final int timeoutSeconds;

    public TranslationsLoader(SplashPresenter presenter, String url, int timeoutSeconds) {
        this.presenter = presenter;
        this.url = url;
        this.timeoutSeconds = timeoutSeconds;
    }

    @Override
    public void subscribe(SingleEmitter<Object> emitter) {
        download(url, timeoutSeconds, emitter);
    }

    /** Fetches url with the app's HTTP client and emits the body, or an error for a failed call. */
    static void download(String url, int timeoutSeconds, SingleEmitter<Object> emitter) {
        // newBuilder derives a client that shares the base client's connection pool and
        // dispatcher. callTimeout bounds the whole call, and a value of 0 means no limit.
        ApiClient.httpClient.newBuilder().callTimeout(timeoutSeconds, TimeUnit.SECONDS).build()
                .newCall(new Request.Builder().url(url).build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException error) {
                        // Network failures, cancellation and the call timeout all arrive here.
                        emitter.onError(error);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Try-with-resources closes the body on every path. A non-success code,
                        // for example 404, becomes an IOException that carries the code and the
                        // url.
                        try (ResponseBody body = response.body()) {
                            if (!response.isSuccessful() || body == null) {
                                emitter.onError(new IOException("HTTP " + response.code() + " for " + url));
                            } else {
                                emitter.onSuccess(body.string());
                            }
                        }
                    }
                });
    }
}
