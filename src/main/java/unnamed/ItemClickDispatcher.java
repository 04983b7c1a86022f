/*
 * Passes list item clicks to one of three owners chosen by the kind byte: a dropdown popup, a
 * folder picker or the main activity's size list. In the picker, a click either moves the path
 * into the clicked entry or returns its full path. In the main activity, the chosen preset size
 * fills the width field, the height field or both, and the layout is refreshed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import de.seltelin.imagesize.MainActivity;

import java.io.File;

import lib.folderpicker.FolderPicker;

public final class ItemClickDispatcher implements AdapterView.OnItemClickListener {
    public final byte kind;
    public final Object target;

    public ItemClickDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        byte kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Repeats the click on the spinner: it selects the position, forwards a click when
                // the spinner has a listener, then closes the popup.
                DropdownPopup dialog = (DropdownPopup) target;
                AdapterView adapterView2 = dialog.spinner;
                adapterView2.setSelection(i);
                if (adapterView2.getOnItemClickListener() != null) {
                    adapterView2.performItemClick(view, i, dialog.adapter.getItemId(i));
                }
                dialog.dismiss();
                break;
            case 1:
                FolderPicker picker = (FolderPicker) target;
                // The bare emulated storage root gets "/0" before the item name is added, so
                // "/storage/emulated" with item Pictures becomes "/storage/emulated/0/Pictures".
                if (picker.g.equals("/storage/emulated")) {
                    picker.g = ErrorLogger.buildString(new StringBuilder(), picker.g, "/0");
                }
                // When picker.i is false or the entry is a folder, the extended path is stored and
                // passed to a. Otherwise the full path goes back as the "data" extra with result
                // code -1, and the picker closes.
                if (!picker.i || ((FolderEntry) picker.a.get(i)).isFolder) {
                    String sb = picker.g + File.separator + ((FolderEntry) picker.a.get(i)).name;
                    picker.g = sb;
                    picker.a(sb);
                    break;
                } else {
                    String sb2 = picker.g + File.separator + ((FolderEntry) picker.a.get(i)).name;
                    picker.j.putExtra("data", sb2);
                    picker.setResult(-1, picker.j);
                    picker.finish();
                    break;
                }
            default:
                MainActivity activity = (MainActivity) target;
                try {
                    // In output unit 1 only the width changes: it is read from widthSizesList and
                    // stored in targetWidth.
                    if (activity.outputUnit == 1) {
                        // The item id j indexes the size lists, not the position i.
                        ImageSize imageSize = (ImageSize) activity.widthSizesList.get((int) j);
                        if (imageSize != null) {
                            float f = imageSize.width;
                            activity.targetWidth = f;
                            activity.setWidthText(ImageHelper.formatFloat(3, f));
                        }
                    } else {
                        // With chainMode 0 both sizes come from pixelSizesBoth; otherwise
                        // chainDimension chooses the width list or the height list.
                        ImageSize imageSize2 = activity.chainMode == 0 ? (ImageSize) activity.pixelSizesBoth.get((int) j) : activity.chainDimension == 0 ? (ImageSize) activity.widthSizesList.get((int) j) : (ImageSize) activity.heightSizesList.get((int) j);
                        if (activity.chainMode == 0) {
                            activity.setWidthText(ImageHelper.formatFloat(3, imageSize2.width));
                            activity.setHeightText(ImageHelper.formatFloat(3, imageSize2.height));
                        } else if (activity.widthSelected) {
                            activity.setWidthText(ImageHelper.formatFloat(3, imageSize2.width));
                            activity.chainDimension = 0;
                        } else {
                            activity.setHeightText(ImageHelper.formatFloat(3, imageSize2.height));
                            activity.chainDimension = 1;
                        }
                    }
                    activity.updateLayout(false);
                    activity.saveInputValues();
                    activity.resetImageMatrix();
                    activity.sizePopupLayout.setVisibility(View.GONE);
                    break;
                } catch (Exception unused) {
                    break;
                }
        }
    }
}
