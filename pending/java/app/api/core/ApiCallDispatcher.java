package app.api.core;

import android.os.Handler;
import android.os.Looper;

import api.ApiHandle;
import api.ApiSpec;
import api.CallResult;

import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Objects;

import org.checkerframework.checker.initialization.qual.NotOnlyInitialized;

public final class ApiCallDispatcher<O extends ApiSpec.Options> extends ApiCallBase {

    @NotOnlyInitialized
    public final ApiHandle<O> googleApi;

    public ApiCallDispatcher(ApiHandle<O> googleApi)
    {
        this.googleApi = googleApi;
    }


    @Override
    public final Looper getLooper() {
        return googleApi.looper;
    }

    /**
     * Marks the call and posts it to the manager's handler, then returns the same call object at
     * once so the caller can wait on or observe it.
     */
    public final <A extends ApiSpec.Client, T extends com.google.android.gms.common.api.internal.a_2<? extends CallResult, A>>
    T execute(T call)  {
        Objects.requireNonNull(this.googleApi);
        boolean cached = call.z;
        // The flag stays set once set; otherwise it takes the current thread's value from the
        // shared thread-local.
        boolean transforming = cached || (Boolean) BasePendingResult.A.get();
        call.z = transforming;
        ApiManager manager = this.googleApi.manager;
        Objects.requireNonNull(manager);
        MethodCallRunner runner = new MethodCallRunner<>(call);
        Handler handler = manager.handler;
        // Queue the call on the manager's handler.
        handler.sendMessage(handler.obtainMessage(4, new ApiCallMessage(runner, manager.callCounter.get(), this.googleApi)));
        return call;
    }



}
