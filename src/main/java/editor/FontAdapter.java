/*
 * A RecyclerView adapter that shows one centered text row per string resource ID in values. Each
 * row is set in the typeface that BitmapUtils returns for the same position, and every row view is
 * built in code by createTextHolder.
 */
package editor;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.seltelin.imagesize.R;

public final class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * String resource IDs; the array length is the item count.
     */
    public final int[] values;

    public FontAdapter(int[] values) {
        this.values = values;
    }

    public static TextViewHolder createTextHolder(ViewGroup parent) {
        Context ctx = parent.getContext();
        TextView tv = new TextView(ctx);
        tv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Padding is scaled by screen density. At density 2.0, top and bottom are 6 px and right
        // is 14 px, and left comes from dpToPx with 7.
        tv.setPadding(
                BitmapUtils.dpToPx(ctx, 7f),
                Math.round(ctx.getResources().getDisplayMetrics().density * 3),
                Math.round(ctx.getResources().getDisplayMetrics().density * 7),
                Math.round(ctx.getResources().getDisplayMetrics().density * 3));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setTextColor(ctx.getColor(R.color.photo_editor_font_wheel_text_color));
        return new TextViewHolder(tv);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTextHolder(parent);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextViewHolder tRecord = (TextViewHolder) holder;
        // setText with an int looks up a string resource, so each value must be a valid resource
        // ID.
        tRecord.textView.setText(values[position]);
        // The typeface is chosen by position, so the order of values must match the order
        // BitmapUtils uses for typefaces.
        Typeface tt = BitmapUtils.getTypeface(position);
        tRecord.textView.setTypeface(tt);
    }

    @Override
    public final int getItemCount() {
        return values.length;
    }
}
