/*
 * Routes a settings switch change by mode: modes 0 and 1 store the new state in a boolean
 * preference and then refresh the matching part of SettingsActivity, while any other mode hands
 * the state to handleOptionToggle without writing a preference here.
 */
package app.imagesize.tasks;

import android.widget.CompoundButton;

import de.seltelin.imagesize.SettingsActivity;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity settings;
    public final int mode;

    public SettingsCheckListener(SettingsActivity settings, int mode) { this.mode = mode; this.settings = settings; }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int i = mode;
        SettingsActivity settingsActivity = settings;
        switch (i) {
            case 0: {
                ImageHelper.setBooleanPref("CopyExifData", isChecked);
                settingsActivity.updateCopyExifData();
                break;
            }

            case 1: {
                ImageHelper.setBooleanPref("Setting_KeepOriginalFileName", isChecked);
                settingsActivity.updateKeepFileName();
                break;
            }

            // Every mode other than 0 and 1, negative values included, ends up here.
            default: {
                settingsActivity.handleOptionToggle(isChecked);
                break;
            }
        }
    }
}
