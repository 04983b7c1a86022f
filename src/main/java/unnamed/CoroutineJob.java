package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Result callback of an activity launcher; owner is the screen that launched it. Kind 0 is the
 * settings screen's folder picker: the result goes to DispatchRunnable2 kind 12, which keeps the
 * chosen folder.
 */
public final class CoroutineJob implements ActivityResultCallback<ActivityResult> {
    public final Object owner;
    public final byte kind;

    public CoroutineJob(Object owner, byte kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        new DispatchRunnable2(result, this, (byte) 12).run();
    }
}
