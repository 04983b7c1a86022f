/*
 * Deletes one stored size preset once the user confirms, picking the list to edit from the
 * activity's current unit and chain settings.
 */
package unnamed;

import android.content.DialogInterface;

import de.seltelin.imagesize.MainActivity;

import java.util.List;

/**
 * Yes of the delete-preset dialog: removes the preset at index from the list the popup shows and
 * stores the lists.
 */
public final class DialogRetryListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int index;

    public DialogRetryListener(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity activity = this.activity;
        // The list picked here must be the one the popup showed, or index would remove a different
        // preset. With outputUnit 1 it is the width list, in chain mode it is the width or height
        // list by chainDimension, and otherwise it is the shared pixel list.
        List list = activity.pixelSizesBoth;
        if (activity.outputUnit == 1) {
            list = activity.widthSizesList;
        } else if (activity.chainMode == 1) {
            list = activity.chainDimension == 0 ? activity.widthSizesList : activity.heightSizesList;
        }
        // A stale or out-of-range index changes nothing instead of throwing, and the dialog still
        // closes.
        if (list != null && index >= 0 && index < list.size()) {
            list.remove(index);
            activity.saveSizeLists();
            activity.populateSizeList();
        }
        dialog.dismiss();
    }
}
