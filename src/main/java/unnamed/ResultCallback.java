package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Result callback of a screen that returns nothing to act on (kind 14: the about screen opened
 * from the settings).
 */
public final class ResultCallback implements ActivityResultCallback<ActivityResult> {
    public final byte kind;

    public ResultCallback(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
    }
}
