package androidx.recyclerview.widget;

import editor.CenterSnapHelper;

/** Scroll listener of CenterSnapHelper: once a scroll that moved the list has stopped, the centre item is snapped into place. */
public final class k1_2 extends RecyclerView.OnScrollListener {
    public final CenterSnapHelper helper;
    public boolean scrolled;

    public k1_2(CenterSnapHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
            scrolled = false;
            helper.snapToTarget();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dx != 0 || dy != 0) scrolled = true;
    }
}
