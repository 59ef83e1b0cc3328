/*
 * Chooses by kind what each get call builds: kind 0 builds a SplitCoordinator, any other kind a
 * SplitInstaller. The four provider slots play different roles per kind, so the casts in get hold
 * only if the caller filled the slots to match.
 */
package app.splitinstall;

import common.Provider;
import common.Providers;

public final class SwitchingFactory implements Provider {
    public final int kind;
    public final Provider contextProvider;
    public final Provider providerA;
    public final Provider providerB;
    public final Provider providerC;

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // Here contextProvider must be an AppInfoProvider, and its context is required to
                // be non-null.
                return new SplitCoordinator(((AppInfoProvider) this.contextProvider).requireContext(), (SplitManifest) this.providerA.get(), (SplitCache) this.providerB.get(), (SplitSettings) this.providerC.get());
            default:
                // Here contextProvider supplies the manifest, and slots A and C stay unresolved
                // behind lazy wrappers until the installer uses them.
                return new SplitInstaller((SplitManifest) this.contextProvider.get(), Providers.lazy(this.providerA), (PathResolver) this.providerB.get(), Providers.lazy(this.providerC));
        }
    }

    public SwitchingFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, int i) {
        this.kind = i;
        this.contextProvider = provider;
        this.providerA = provider2;
        this.providerB = provider3;
        this.providerC = provider4;
    }
}
