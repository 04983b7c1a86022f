/*
 * Handles a dialog button for one of three owners, with owner cast to the type the mode expects,
 * so a mismatched pair fails with ClassCastException. Mode 0 saves and applies the chosen aspect
 * ratio, and mode 1 schedules the layout's release. Any other mode disables the back handler and
 * passes the back press on.
 */
package editor;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import de.seltelin.imagesize.MainActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final Object owner;
    public final int mode; // 0 = aspect ratio choice, 1 = layout action, otherwise = disable callback and go back




    public DialogClickListener(Object e, int m) {

        this.owner = e;
        this.mode = m;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch(mode) {

            case 0: {

                CropView2 editor = (CropView2)owner;
                if (!editor.released) {

                    // Mode 0 opens the preferences as private. apply writes in the background, and
                    // which, the clicked item index, is stored before selectAspectRatio uses it.
                    SharedPreferences prefs = BitmapUtils.appContext.getSharedPreferences("PhotoEditorPreferences", 0);
                    SharedPreferences.Editor edit = prefs.edit();
                    edit.putInt("cropSelectedAspectRatio", which);
                    edit.apply();
                    editor.selectAspectRatio(which);
                }
                break;
            }
            case 1: {

                PhotoEditorLayout layout = (PhotoEditorLayout)owner;
                layout.scheduleRelease();
                break;
            }
            default: {

                unnamed.BackPressHandler view = (unnamed.BackPressHandler)owner;
                view.setEnabled(false);
                ((MainActivity)view.activity).getOnBackPressedDispatcher().onBackPressed();
                break;
            }
        }
    }
}
