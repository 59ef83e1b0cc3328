/*
 * Wires the split-install object graph in its constructor from one AppMetadata, wrapping each
 * factory with Providers.singleton and passing providers, not values, into later factories. Two
 * DelegateProviders, lazyListener and lazyCallback, are created empty and handed to factories
 * before their targets exist. This breaks the cycle in which the external store needs the entry
 * resolver, the entry resolver needs the listener, and the listener is the resource loader that
 * needs the external store. Each delegate is filled exactly once, after its target is built. root
 * ends the graph with a SwitchingFactory of kind 0, which makes a SplitCoordinator.
 */
package app.splitinstall;

import solvorio.SolvoRio;
import common.DelegateProvider;
import common.Provider;
import common.Providers;
import config.Defaults;
import data.DataBundle;
import holders.ProviderHolder;
import keys.TypedKey;
import manifest.ManifestFactory;
import timing.TimerProvider;
import util.Helpers;

public final class SplitInstallComponent {
    public final AppInfoProvider contextHolder;
    /**
     * Holds resourceLoaderProvider once the constructor finishes; earlier factories get only this
     * placeholder.
     */
    public final DelegateProvider lazyListener;
    /**
     * Holds s2Provider, the EntryResolverFactory, once the constructor finishes.
     */
    public final DelegateProvider lazyCallback;
    public final Provider root;

    public SplitInstallComponent(AppMetadata appMetadata) {
        this.contextHolder = new AppInfoProvider(appMetadata);
        Provider supplier = Providers.singleton(new ContextSupplier(this.contextHolder, 2));
        Provider reedSolomonProvider = Providers.singleton(new ManifestFactory(this.contextHolder, supplier));
        Provider appHelperProvider = Providers.singleton(Helpers.pathResolverProvider);
        Provider defaultsProvider = Providers.singleton(Defaults.instance);
        Provider jacksonJaxbProvider = Providers.singleton(new MultiProvider(reedSolomonProvider, supplier, defaultsProvider, 1));
        Provider bitmapDecoderProvider = Providers.singleton(new MultiProvider(this.contextHolder, appHelperProvider, jacksonJaxbProvider, 0));
        Provider layoutResOverrideProvider = Providers.singleton(new TypedKey(this.contextHolder, 8));
        this.lazyListener = new DelegateProvider();
        Provider executorProvider = Providers.singleton(Helpers.executorProvider);
        // Kind 1 makes a SplitInstaller from the manifest provider, a lazy lazyListener, the path
        // resolver and a lazy executor.
        Provider s3Provider = Providers.singleton(new SwitchingFactory(reedSolomonProvider, this.lazyListener, appHelperProvider, executorProvider, 1));
        this.lazyCallback = new DelegateProvider();
        Provider eventProvider = Providers.singleton(new EventProviderFactory(reedSolomonProvider, this.lazyListener, this.lazyCallback, appHelperProvider, jacksonJaxbProvider));
        Provider stateProvider = Providers.singleton(new StateProviderFactory(reedSolomonProvider, 1));
        Provider flagProvider = Providers.singleton(new StateProviderFactory(reedSolomonProvider, 0));
        Provider cartBindingProvider = Providers.singleton(new CartBinding(reedSolomonProvider, this.lazyListener, s3Provider, executorProvider, appHelperProvider, defaultsProvider, jacksonJaxbProvider));
        Provider timerProvider = Providers.singleton(new TimerProvider(reedSolomonProvider, this.lazyListener, 8));
        Provider viewBindingProvider = Providers.singleton(new ViewBindingHolder(reedSolomonProvider, this.lazyListener, s3Provider, executorProvider, appHelperProvider, 0));
        Provider contextFromListener = Providers.singleton(new ContextSupplier(this.lazyListener, 0));
        Provider a1Provider = Providers.singleton(new SourceProviderFactory(s3Provider, reedSolomonProvider, contextFromListener, defaultsProvider));
        Provider o0Provider = Providers.singleton(new ViewModelProviderFactory(s3Provider, this.lazyListener, eventProvider, stateProvider, flagProvider, cartBindingProvider, timerProvider, viewBindingProvider, a1Provider));
        Provider viewHelperProvider = Providers.singleton(Helpers.viewHelperProvider);
        Provider intCacheProvider = Providers.singleton(SolvoRio.intCacheFactory);
        Provider s2Provider = Providers.singleton(new EntryResolverFactory(this.contextHolder, s3Provider, o0Provider, this.lazyListener, appHelperProvider, viewHelperProvider, executorProvider, intCacheProvider, jacksonJaxbProvider));
        DelegateProvider delegateProvider = this.lazyCallback;
        // Filling a delegate twice throws, so each placeholder is bound once; moving these lines
        // would break the order the cycle needs.
        if (delegateProvider.delegate != null) throw new IllegalStateException();
        delegateProvider.delegate = s2Provider;
        // contextHolder is an AppInfoProvider, which is what ExternalStoreFactory casts its fourth
        // argument to.
        Provider externalStoreProvider = Providers.singleton(new ExternalStoreFactory(layoutResOverrideProvider, this.lazyCallback, appHelperProvider, this.contextHolder, supplier, executorProvider, jacksonJaxbProvider));
        Provider resourceLoaderProvider = Providers.singleton(new ProviderHolder(this.contextHolder, bitmapDecoderProvider, externalStoreProvider, 6));
        DelegateProvider delegateProvider2 = this.lazyListener;
        if (delegateProvider2.delegate != null) throw new IllegalStateException();
        // Binding this last closes the loop: the resource loader reaches the external store, which
        // reaches lazyCallback, which is already bound.
        delegateProvider2.delegate = resourceLoaderProvider;
        Provider contextSupplier = Providers.singleton(new ContextSupplier(this.contextHolder, 3));
        Provider c2Provider = Providers.singleton(new SplitComponentFactory(reedSolomonProvider, this.lazyListener, this.lazyCallback, contextSupplier, s3Provider, appHelperProvider, viewHelperProvider, executorProvider, defaultsProvider, jacksonJaxbProvider));
        Providers.singleton(new DataBundle(c2Provider, this.contextHolder, 9));
        Provider contextSupplier2 = Providers.singleton(new ContextSupplier(this.contextHolder, 1));
        // Kind 0 uses contextHolder for the context, reedSolomonProvider as the manifest,
        // c2Provider as the cache and contextSupplier2 as the settings.
        this.root = Providers.singleton(new SwitchingFactory(this.contextHolder, reedSolomonProvider, c2Provider, contextSupplier2, 0));
    }
}
