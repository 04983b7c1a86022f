package unnamed;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import de.seltelin.imagesize.MainActivity;

/**
 * The photo picker's answer: a chosen image goes the same way as a gallery result (request type
 * 1); no choice does nothing.
 */
public final class PickImageCallback implements ActivityResultCallback<Uri> {
    public final MainActivity activity;
    public final byte kind;

    public PickImageCallback(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        if (uri != null) {
            activity.handleActivityResult(new ActivityResult(-1, new Intent().setData(uri)), 1);
        }
    }
}
