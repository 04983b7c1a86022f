package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import de.seltelin.imagesize.MainActivity;

/**
 * Result callback of MainActivity's launchers: kind 0 is the camera, whose result is handled as
 * request type 2 (the captured file) on the UI thread. Kind 1 belongs to saveLauncher, which
 * nothing launches.
 */
public final class ActivityRef implements ActivityResultCallback<ActivityResult> {
    public final MainActivity activity;
    public final byte kind;

    public ActivityRef(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (kind == 0) {
            activity.runOnUiThread(new ActionRunnable((byte) 6, this, result, false));
        }
    }
}
