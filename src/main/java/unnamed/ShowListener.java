package unnamed;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import de.seltelin.imagesize.R;
import de.seltelin.imagesize.SettingsActivity;

/**
 * Gives the buttons of a settings dialog the screen's title colour once the dialog is shown; a
 * button the dialog does not have is skipped.
 */
public final class ShowListener implements DialogInterface.OnShowListener {
    public final SettingsActivity activity;
    public final AlertDialog dialog;

    public ShowListener(SettingsActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int color = activity.getColor(R.color.alert_title_color_default);
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL}) {
            Button button = dialog.getButton(which);
            if (button != null) button.setTextColor(color);
        }
    }
}
