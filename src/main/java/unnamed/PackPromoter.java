/*
 * Moves a pack's files from one version directory to another, then records the change. promotePack
 * renames the fromVersion directory to the toVersion directory and queues a follow-up
 * ActionRunnable on the provided executor. It then updates the registry with the new version,
 * cleans the pack's cache and notifies the listener. A missing source directory or a failed rename
 * throws PackOperationException carrying the listener id, before any later step runs.
 */
package unnamed;

import java.io.File;
import java.util.concurrent.Executor;

public final class PackPromoter {
    public final LazyProvider executorProvider;
    public final PackCacheCleaner cacheCleaner;
    public final LazyProvider notifierProvider;
    public final OverlayPresenter packStorage;
    public final PackRegistry packRegistry;

    public PackPromoter(
            OverlayPresenter packStorage, LazyProvider notifierProvider,
            PackRegistry packRegistry, LazyProvider executorProvider, PackCacheCleaner cacheCleaner) {
        this.packStorage = packStorage;
        this.notifierProvider = notifierProvider;
        this.packRegistry = packRegistry;
        this.executorProvider = executorProvider;
        this.cacheCleaner = cacheCleaner;
    }

    public final void promotePack(TaskPayload taskPayload) {
        String packName = (String) taskPayload.packName;
        int toVersion = taskPayload.toVersion;
        int listenerId = taskPayload.listenerId;
        int fromVersion = taskPayload.fromVersion;
        long timestampMillis = taskPayload.timestampMillis;

        OverlayPresenter packStorage = this.packStorage;
        File sourceDir = packStorage.getPackDir(fromVersion, timestampMillis, packName);
        if (!sourceDir.exists()) {
            String message = ErrorLogger.concatFour(
                    "Cannot find pack files to promote for pack ",
                    packName, "", sourceDir.getAbsolutePath());
            throw new PackOperationException(message, listenerId);
        }

        File targetDir = packStorage.getPackDir(toVersion, timestampMillis, packName);
        targetDir.mkdirs();
        if (!sourceDir.renameTo(targetDir)) {
            throw new PackOperationException(new StringBuilder(StringHelper.concatFive(
                    "Cannot promote pack ", packName, " from ",
                    sourceDir.getAbsolutePath(), "")).append(targetDir.getAbsolutePath()).toString(), listenerId);
        }

        Executor executor = (Executor) this.executorProvider.get();
        // The queued action runs on the executor, so it may still be running while the registry
        // update, cache cleaning and notification below take place.
        executor.execute(new ActionRunnable(this, taskPayload, (byte) 17));

        PackRegistry packRegistry = this.packRegistry;
        // Calling getClass() here only forces a null check on packRegistry.
        packRegistry.getClass();
        packRegistry.runUpdate(new PackVersionUpdate(packRegistry, packName, toVersion, timestampMillis));

        this.cacheCleaner.clean(packName);
        ((PackNotifier) this.notifierProvider.get()).notifyPack(listenerId, packName);
    }
}
