package app.task;

import app.photoeditor.tasks.EditorLog;
import com.google.android.gms.measurement.internal.zzgi;

/**
 * Base class for components that must be initialized exactly once.
 */

public abstract class InitializableComponent extends c0.o_2 {
    public boolean initialized;

    public InitializableComponent(zzgi owner) {
        super(owner);
        ((zzgi) a).E++;
    }

    public final void initialize() {
        if (this.initialized == false) {
            // The component is marked initialized only when performInit returns false; a true
            // return leaves it to be finished elsewhere.
            if (!performInit()) {
                ((zzgi) a).d();
                this.initialized = true;
            }
        } else {
            // A second call only reports failure and does not run initialization again.
            EditorLog.fail("Can't initialize twice");
        }
    }

    /** Returns false when {@link #initialize()} should complete the initialization itself. */
    public abstract boolean performInit();

    public final void checkInitialized() {
        if (!initialized) {
            EditorLog.fail("Not initialized");
        }
    }
}
