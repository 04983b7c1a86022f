/*
 * Dialog click handler that requests a single storage permission from the activity under the
 * stored request code; the kind field picks the permission.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

/**
 * OK of the storage rationale dialog before API 33: kind 0 asks for reading, kind 1 for writing.
 */
public final class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int requestCode;
    public final byte kind;

    public PermissionRequestListener(Activity activity, int requestCode, byte kind) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any kind other than 0 falls to the write permission, so kind 1 and any unexpected value
        // behave the same.
        String permission = kind == 0 ? Manifest.permission.READ_EXTERNAL_STORAGE : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }
}
