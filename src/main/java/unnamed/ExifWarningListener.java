package unnamed;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

import de.seltelin.imagesize.SettingsActivity;

/**
 * Buttons of the EXIF warning dialog, shown while only some photos may be read. Kind 0 opens the
 * app's system settings, where the photo access can be set to all photos. Kind 1 (Android 14 and
 * later) asks for the photo permissions again, so the user can change the selection or allow all.
 * The settings screen checks the access again in onResume.
 */
public final class ExifWarningListener implements DialogInterface.OnClickListener {
    public final SettingsActivity activity;
    public final byte kind;

    public ExifWarningListener(SettingsActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (kind == 0) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED}, 0);
        }
    }
}
