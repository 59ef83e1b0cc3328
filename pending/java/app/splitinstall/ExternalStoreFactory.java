/*
 * Builds a new ExternalStore on each get call from seven injected providers, which are held as
 * plain Object fields and cast to Provider only when read. The name provider chooses a child of
 * the app's external files directory. The entry and split providers supply the store's resolvers,
 * and the context provider must be an AppInfoProvider so its checked context can be taken. The
 * executor is handed over as a lazy wrapper rather than a resolved value.
 */
package app.splitinstall;

import android.content.Context;

import common.Lazy;
import common.Provider;
import common.Providers;

import java.io.File;

public final class ExternalStoreFactory implements Provider {
    public final Object nameProvider, entryProvider, pathProvider, contextProvider, splitProvider, executorProvider, sessionProvider;

    public ExternalStoreFactory(Object nameProvider, Object entryProvider, Object pathProvider, Object contextProvider, Object splitProvider, Object executorProvider, Object sessionProvider) {
        this.nameProvider = nameProvider;
        this.entryProvider = entryProvider;
        this.pathProvider = pathProvider;
        this.contextProvider = contextProvider;
        this.splitProvider = splitProvider;
        this.executorProvider = executorProvider;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public final Object get() {
        String name = (String) ((Provider) this.nameProvider).get();
        Object entry = ((Provider) this.entryProvider).get();
        // resolved for their side effects only; the store does not take them
        ((Provider) this.pathProvider).get();
        // The double cast means a context provider that is not an AppInfoProvider fails here with
        // a ClassCastException.
        Context context = ((AppInfoProvider) (Provider) contextProvider).requireContext();
        Object split = ((Provider) this.splitProvider).get();
        Lazy executor = Providers.lazy((Provider) this.executorProvider);
        ((Provider) this.sessionProvider).get();
        File file;
        // A null name makes the directory itself the store file; a name such as "cache" gives the
        // child "cache" inside it.
        if (name != null) {
            file = new File(context.getExternalFilesDir(null), name);
        } else {
            file = context.getExternalFilesDir(null);
        }
        return new ExternalStore(file,
                (EntryResolver) entry,
                context,
                (SplitResolver) split,
                executor);
    }
}
