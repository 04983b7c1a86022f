package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * OK of the storage rationale dialog: asks for the listed permissions under the caller's code.
 */
public final class StoragePermissionListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final String[] permissions;
    public final int requestCode;

    public StoragePermissionListener(Activity activity, String[] permissions, int requestCode) {
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
