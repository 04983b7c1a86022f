/*
 * Runnable whose work is chosen by taskType, with its untyped fields cast differently in each
 * branch. Type 0 installs a rendered overlay bitmap into a FilterMenuView, but only if it is still
 * the latest render. Type 1 passes two strings and the index to a static call on the target's
 * class. Any other type runs a guarded store step, then either records upload state when offline
 * or hands the upload on when connected. The constructor arguments must match the types the chosen
 * branch casts to.
 */
package editor;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.internal.ads.dm;

import guard.GuardException;
import scheduling.RetryScheduler;
import store.GuardedStore;
import tasks.StoreTask;
import transport.UploadTarget;
import upload.UploadStateTask;

public final class BitmapTask2 implements Runnable {

    public final int taskType;
    public final Object target;
    public final int index;
    public final Object first, second;

    /**
     * General constructor. Its argument order (first before index) differs from the order the
     * fields are assigned.
     */
    public BitmapTask2(Object target, Object first, int index, Object second, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.first = first;
        this.index = index;
        this.second = second;
    }
    /**
     * Fixes taskType to 0, so these arguments always reach the overlay branch.
     */
    public BitmapTask2(int index, Bitmap first, Bitmap second, FilterMenuView target) {
        this.taskType = 0;
        this.target = target;
        this.index = index;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
            {
                final FilterMenuView menuView = (FilterMenuView) target;
                final Bitmap bm = (Bitmap) first;
                final Bitmap fb = (Bitmap) second;
                if (menuView.destroyed) return;
                // The index acts as a render ticket. For example, a task built with index 3 that
                // runs after renderCounter has moved on to 4 is discarded.
                final int label = menuView.renderCounter.get();
                if (index != label) {
                    // A discarded result is recycled unless it is the very same object as the
                    // fallback bitmap passed as second.
                    if (bm != null && bm != fb && !bm.isRecycled()) {
                        bm.recycle();
                    }
                    return;
                }
                Bitmap oldBitmap = menuView.overlayBitmap;
                menuView.overlayBitmap = bm;
                // The replaced overlay is recycled only when it is a different object from the new
                // one and is not the base bitmap. Any error from recycle is swallowed.
                if (oldBitmap != null
                        && oldBitmap != bm
                        && !oldBitmap.isRecycled()
                        && oldBitmap != menuView.baseBitmap) {
                    try {
                        oldBitmap.recycle();
                    } catch (Throwable ignored) {
                    }
                }
                // Repaints the preview only after overlayBitmap points at the new bitmap.
                menuView.blendPreview();
                return;
            }
            case 1:
            {
                final com.applovin.impl.sdk.m_2 adManager = (com.applovin.impl.sdk.m_2) target;
                String c = (String) first;
                String b2 = (String) second;
                com.applovin.impl.sdk.m_2.a(adManager, c, index, b2);
                return;
            }
            default:
            {
                final dm backgroundTask = (dm) target;
                final UploadTarget x = (UploadTarget) first;
                final int b = index;
                final Runnable y = (Runnable) second;
                final GuardedStore guard = (GuardedStore) backgroundTask.g;
                try {
                    // The StoreTask built from the target's c field runs under the guard before
                    // anything else. A GuardException here skips the network check and goes
                    // straight to the retry.
                    guard.runInGuard(new StoreTask(((GuardedStore) backgroundTask.c), 1));

                    ConnectivityManager connectivityManager = (ConnectivityManager) ((Context) backgroundTask.d).getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();

                    // With no active network, or one that is not connected, only an
                    // UploadStateTask is run under the guard and the branch returns.
                    if (activeNetwork == null || !activeNetwork.isConnected()) {
                        guard.runInGuard(new UploadStateTask(backgroundTask, x, b));

                        return;
                    }

                    backgroundTask.b(x, b);

                } catch (GuardException e) {
                    ((RetryScheduler) backgroundTask.e).schedule(x, b + 1, false);

                } finally {
                    // Runs after the connected, offline and guard-failure paths alike. On a
                    // GuardException the catch has already scheduled a retry with the index plus
                    // one (2 becomes 3), passing false.
                    y.run();
                }
            }
        }

    }
}
