package editor;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Recycler view holder for a single text view.
 */
public final class TextViewHolder extends RecyclerView.ViewHolder {

    public final TextView textView;

    /**
     * The item view is itself the text view, so binding needs no child lookup.
     */
    public TextViewHolder(TextView itemView) {
        super(itemView);
        this.textView = itemView;
    }
}
