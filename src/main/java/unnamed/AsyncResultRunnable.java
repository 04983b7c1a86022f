/*
 * Runs one of three lookups against the service and publishes the value through a shared
 * AtomicReference, waking a thread that waits on that reference's monitor. Every branch takes the
 * same lock, sets the value and notifies, so the handoff is identical whichever lookup runs.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzel;
import com.google.android.gms.measurement.internal.zzgi;
import com.google.android.gms.measurement.internal.zzin;

import java.util.concurrent.atomic.AtomicReference;

public final class AsyncResultRunnable implements Runnable {
    public final byte mode;
    public final zzin service;
    public final AtomicReference result;

    public AsyncResultRunnable(zzin service, AtomicReference result, byte mode) {
        this.mode = mode;
        this.service = service;
        this.result = result;
    }

    @Override
    public final void run() {
        // Modes 0 and 1 pick the first two lookups; every other byte value falls to the third.
        switch (mode) {
            case 0:
                synchronized (result) {
                    try {
                        result.set(((zzgi) service.a).g.s(((zzgi) service.a).o().n(), zzel.J));
                    } finally {
                        // The notify sits in finally so a waiter is woken even when the lookup
                        // throws, in which case the reference keeps its earlier value.
                        result.notify();
                    }
                }
                break;
            case 1:
                synchronized (result) {
                    try {
                        result.set(((zzgi) service.a).g.p(((zzgi) service.a).o().n(), zzel.L));
                    } finally {
                        result.notify();
                    }
                }
                break;
            default:
                synchronized (result) {
                    try {
                        result.set(((zzgi) service.a).g.k(((zzgi) service.a).o().n(), zzel.N));
                    } finally {
                        result.notify();
                    }
                }
                break;
        }
    }
}
