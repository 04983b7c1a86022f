/*
 * List adapter over a list of ImageSize presets. getView binds each row and tags its rename and
 * delete buttons with the row position. onClick(View) turns a delete tap into a DeleteImageSize
 * broadcast, or opens a rename dialog and stores the index and the input field in renameIndex and
 * renameInput. The dialog's OK, onClick(DialogInterface, int), reads those two fields back and
 * broadcasts ImageSizeNameChanged. Neither click handler changes the list itself.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.seltelin.imagesize.MainActivity;
import de.seltelin.imagesize.R;

import java.util.List;

/**
 * Rows of the size-preset popup (the Add button beside the size inputs adds the current size). Each
 * row shows a preset's name and size with rename and delete buttons, which ask
 * MainActivity through the "VSNotificationCenter" broadcasts ImageSizeNameChanged (value1 index,
 * value2 name) and DeleteImageSize (value index). A preset row's item id is its index in the list,
 * which ItemClickDispatcher reads.
 */
public final class SizeListAdapter extends BaseAdapter implements View.OnClickListener, DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final List sizes;
    /**
     * Position of the preset being renamed: -1 until the first rename tap, and kept after the
     * dialog closes.
     */
    public int renameIndex = -1;
    /**
     * Text field of the open rename dialog; it is set only in onClick(View), so the OK handler
     * relies on a rename tap having come first.
     */
    public EditText renameInput;

    public SizeListAdapter(MainActivity activity, List sizes) {
        this.activity = activity;
        this.sizes = sizes;
    }

    @Override
    public final int getCount() {
        return sizes.size();
    }

    @Override
    public final Object getItem(int position) {
        return sizes.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The position itself serves as the id, so ids shift when presets before a row are
        // removed.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given; its tags and listeners are set again on
        // every bind, so it never keeps its old position.
        View row = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.size_list_item, parent, false);
        TextView nameView = row.findViewById(R.id.sizeItemName);
        TextView sizeView = row.findViewById(R.id.sizeItemSize);
        ImageButton renameButton = row.findViewById(R.id.sizeItemRename);
        ImageButton deleteButton = row.findViewById(R.id.sizeItemDelete);
        ImageSize size = (ImageSize) sizes.get(position);
        nameView.setText(size.name);
        sizeView.setText(formatSize(size));
        // The tag carries the position to onClick, which reads it back as an Integer.
        renameButton.setTag(position);
        deleteButton.setTag(position);
        renameButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        return row;
    }

    /** "W x H unit", or the one side a single-dimension preset holds. */
    public final String formatSize(ImageSize size) {
        // outputUnit values 2, 3 and 4 each pick their own unit string; any other value uses the
        // last one.
        int unitId = activity.outputUnit == 2 ? 2131820686 : activity.outputUnit == 3 ? 2131820646
                : activity.outputUnit == 4 ? 2131820685 : 2131820754;
        String unit = activity.getString(unitId);
        // A negative side marks a single-dimension preset. For example, width 800 with height -1
        // gives only the width and the unit; if both sides are negative, this width branch wins.
        if (size.height < 0) {
            return ImageHelper.formatFloat(2, size.width) + " " + unit;
        }
        if (size.width < 0) {
            return ImageHelper.formatFloat(2, size.height) + " " + unit;
        }
        return ImageHelper.formatFloat(2, size.width) + " x " + ImageHelper.formatFloat(2, size.height) + " " + unit;
    }

    @Override
    public final void onClick(View view) {
        // Any view other than the delete button is treated as a rename tap.
        if (view.getId() == R.id.sizeItemDelete) {
            // setPackage limits the broadcast to this app's own package.
            Intent intent = new Intent("VSNotificationCenter").setPackage(activity.getPackageName());
            intent.putExtra("message", "DeleteImageSize");
            intent.putExtra("value", (Integer) view.getTag());
            activity.sendBroadcast(intent);
        } else {
            renameIndex = (Integer) view.getTag();
            renameInput = new EditText(activity);
            renameInput.setSingleLine(true);
            renameInput.setText(((ImageSize) sizes.get(renameIndex)).name);
            new AlertDialog.Builder(activity).setTitle(R.string.rename_size).setView(renameInput)
                    .setPositiveButton(R.string.ok_button, this)
                    .setNegativeButton(2131820581, new DialogDismissListener((byte) 1)).show();
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent("VSNotificationCenter").setPackage(activity.getPackageName());
        intent.putExtra("message", "ImageSizeNameChanged");
        intent.putExtra("value1", renameIndex);
        intent.putExtra("value2", renameInput.getText().toString());
        activity.sendBroadcast(intent);
        dialog.dismiss();
    }
}
