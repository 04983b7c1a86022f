/*
 * Base service that raises the shared zzgi's E counter once per instance and tracks a one-time
 * initialized flag.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzgi;

public abstract class InitializableService extends ServiceComponent {
    public boolean initialized;

    public InitializableService(zzgi zzgiVar) {
        super(zzgiVar);
        ((zzgi) this.services).E++;
    }

    public final void checkInitialized() {
        if (!this.initialized) {
            z33.d("Not initialized");
        }
    }

    /**
     * Calls d() on the services and sets the flag only when shouldInitialize returns false, which
     * the default never does; a call once initialized reports through z33.d.
     */
    public final void initialize() {
        if (!this.initialized) {
            if (!shouldInitialize()) {
                ((zzgi) this.services).d();
                this.initialized = true;
                return;
            }
            return;
        }
        z33.d("Can't initialize twice");
    }

    public boolean shouldInitialize() {
        return true;
    }
}
