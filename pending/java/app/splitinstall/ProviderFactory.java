/*
 * Assembles a new PackManager each time get() is called, pulling its nine collaborators from the
 * providers given to the constructor. Six are resolved at once inside get(). The executor, second
 * executor and second cache providers are wrapped with LazyProviders.lazy, so PackManager receives
 * holders rather than instances. Each resolved value is cast to the type PackManager expects, so a
 * provider supplying the wrong type fails with ClassCastException at that point.
 */
package app.splitinstall;

import android.content.Context;

import di.InstanceProvider;
import di.LazyInstance;
import di.LazyProviders;

public final class ProviderFactory implements InstanceProvider {
    // fields
    public final InstanceProvider contextProvider;
    public final InstanceProvider eventSinkProvider;
    public final InstanceProvider settingsProvider;
    public final InstanceProvider executorProvider;
    public final InstanceProvider registryProvider;
    public final InstanceProvider cacheProvider;
    public final InstanceProvider lazyExecutorProvider;
    public final InstanceProvider lazyCacheProvider;
    public final InstanceProvider workerProvider;

    // constructor
    public ProviderFactory(
                    InstanceProvider contextProvider,
                    InstanceProvider eventSinkProvider,
                    InstanceProvider settingsProvider,
                    InstanceProvider executorProvider,
                    InstanceProvider registryProvider,
                    InstanceProvider cacheProvider,
                    InstanceProvider lazyExecutorProvider,
                    InstanceProvider lazyCacheProvider,
                    InstanceProvider workerProvider
    ) {
        this.contextProvider = contextProvider;
        this.eventSinkProvider = eventSinkProvider;
        this.settingsProvider = settingsProvider;
        this.executorProvider = executorProvider;
        this.registryProvider = registryProvider;
        this.cacheProvider = cacheProvider;
        this.lazyExecutorProvider = lazyExecutorProvider;
        this.lazyCacheProvider = lazyCacheProvider;
        this.workerProvider = workerProvider;
    }

    @Override
    public final Object get() {
        // The context provider must actually be an AppInfoProvider, because the context comes from
        // its requireContext rather than from get().
        Context context = ((AppInfoProvider) contextProvider).requireContext();
        Object eventListener = eventSinkProvider.get();
        Object settings = settingsProvider.get();
        LazyInstance executor = LazyProviders.lazy(executorProvider);
        Object registry = registryProvider.get();
        Object cache = cacheProvider.get();
        LazyInstance lazyExecutor = LazyProviders.lazy(lazyExecutorProvider);
        LazyInstance lazyCache = LazyProviders.lazy(lazyCacheProvider);
        Object worker = workerProvider.get();

        // The argument order follows the constructor's provider order; passing providers in a
        // different order there would make these casts fail.
        return new PackManager(context, (PackStateStore) eventListener, (PackSettings) settings, executor,
                (PackRegistry) registry, (PackCache) cache,
                lazyExecutor, lazyCache, (PackWorker) worker
        );
    }
}
