/*
 * Dialog click listener whose behavior depends only on the type given at construction: types 0 and
 * 1, and any type outside 0 to 3, dismiss the dialog, while types 2 and 3 return and leave it
 * open.
 */
package editor;

import android.content.DialogInterface;

import de.seltelin.imagesize.SettingsActivity;

public final class DialogClickListener3
implements DialogInterface.OnClickListener {
    /**
     * The clicked button index passed to onClick plays no part in the choice.
     */
    public final int type;

    public DialogClickListener3(int n) {
        this.type = n;
    }

    private final void dismissDialog(DialogInterface dialogInterface, int n) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        switch (this.type) {
            case 0: {
                dialogInterface.dismiss();
                return;
            }
            case 1: {
                dialogInterface.dismiss();
                return;
            }
            case 2: {
                int n2 = PhotoEditorLayout.DEFAULT_STATE;
                return;
            }
            default: {
                n = SettingsActivity.debugLevel;
                dialogInterface.dismiss();
                return;
            }
            case 3: 
        }
    }
}
