/*
 * Moves a pack's files from one version's directory to another's by renaming. It then reports the
 * change in order: it queues a dispatch on the lazily resolved executor, submits a state task to
 * the store, refreshes the registry entry and notifies the session listener. A missing source or a
 * failed rename throws PackException carrying the request's session id, before any reporting
 * happens.
 */
package app.splitinstall;

import common.PackStateTask;
import di.LazyInstance;
import dispatch.DispatchRunnable;

import java.io.File;
import java.util.concurrent.Executor;

public final class PackPromoter {
    public final PackStateStore analytics;
    public final LazyInstance executorProvider;
    public final LazyInstance packEventsProvider;
    public final PackStorage packStorage;
    public final PackRegistry packRegistry;

    public PackPromoter(PackStorage packStorage, LazyInstance packEventsProvider, PackStateStore analytics, LazyInstance executorProvider, PackRegistry packRegistry) {
        this.packStorage = packStorage;
        this.packEventsProvider = packEventsProvider;
        this.analytics = analytics;
        this.executorProvider = executorProvider;
        this.packRegistry = packRegistry;
    }

    public final void promotePack(PromotionRequest promotion) {
        File packDir = packStorage.getPackDirectory(promotion.packName, promotion.fromVersion, promotion.versionCode);
        if (!packDir.exists()) {
            throw new PackException(String.format("Cannot find pack files to promote for pack %s at %s", promotion.packName, packDir.getAbsolutePath()), promotion.sessionId);
        }
        File newPackDir = packStorage.getPackDirectory(promotion.packName, promotion.toVersion, promotion.versionCode);
        // Creates the destination path, including any missing parents, before the rename.
        newPackDir.mkdirs();

        if (!packDir.renameTo(newPackDir)) {
            throw new PackException(String.format("Cannot promote pack %s from %s to %s", promotion.packName, packDir.getAbsolutePath(), newPackDir.getAbsolutePath()), promotion.sessionId);
        }

        ((Executor) this.executorProvider.get()).execute(new DispatchRunnable(this, promotion, 10));
        analytics.submit(new PackStateTask(analytics, promotion.packName, promotion.toVersion, promotion.versionCode));

        this.packRegistry.refresh(promotion.packName);
        ((PackSessionListener) this.packEventsProvider.get()).notifyPromoted(promotion.sessionId, promotion.packName);
    }
}
