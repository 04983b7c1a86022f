/*
 * Shows each entry of values as a centred text row, with its typeface from
 * FontRegistry.getTypeface for the same index. createViewHolder builds the row and
 * onBindViewHolder fills it, so position i always pairs values[i] with typeface i.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public final class FontSampleAdapter extends androidx.recyclerview.widget.c {
    public final int[] values;

    public FontSampleAdapter(int[] values) {
        this.values = values;
    }

    /**
     * Rows span the parent's width and wrap their height; the text is 20sp in one fixed color
     * resource.
     */
    public static TextViewHolder createViewHolder(ViewGroup parent) {
        Context context = parent.getContext();

        TextView tv = new TextView(context);
        tv.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Left padding goes through DisplayUtils.dpToPx and the other sides round dp times
        // density; at density 2.625, 3dp gives 8px and 7dp gives 18px.
        tv.setPadding(
                DisplayUtils.dpToPx(7, context),
                Math.round(3 * context.getResources().getDisplayMetrics().density),
                Math.round(7 * context.getResources().getDisplayMetrics().density),
                Math.round(3 * context.getResources().getDisplayMetrics().density));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setGravity(Gravity.CENTER_HORIZONTAL);
        tv.setTextColor(context.getColor(2131034269));

        return new TextViewHolder(tv);
    }

    @Override
    public final int getItemCount() {
        return values.length;
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.g viewHolder, int index) {
        TextViewHolder view = (TextViewHolder) viewHolder;
        // TextView.setText(int) reads the value as a string resource id, so values holds resource
        // ids.
        view.textView.setText(values[index]);
        Typeface tf = FontRegistry.getTypeface(index);
        view.textView.setTypeface(tf);
    }
}
