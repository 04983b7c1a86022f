package androidx.recyclerview.widget;

import editor.ImageStripView;

/** Font wheel of the text tool: when a scroll comes to rest, the font at the centre is applied. */
public final class m_2 extends RecyclerView.OnScrollListener {
    public final ImageStripView view;
    public final int kind;

    public m_2(ImageStripView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) view.onFontSnapped(recyclerView);
    }
}
