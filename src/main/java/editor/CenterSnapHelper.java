package editor;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.b0_2;
import androidx.recyclerview.widget.k1_2;
import androidx.recyclerview.widget.q0_2;
import androidx.recyclerview.widget.s0_2;

import app.photoeditor.tasks.EditorLog;

/**
 * Snap helper that settles the RecyclerView item whose centre lies nearest the centre of the
 * visible area.
 */
public final class CenterSnapHelper extends s0_2 {

    public RecyclerView recyclerView;
    public Scroller scroller;
    public final k1_2 scrollListener;
    public b0_2 horizontalHelper;
    public b0_2 verticalHelper;
    public RecyclerView pendingRecyclerView;



    public CenterSnapHelper() {

        this.scrollListener = new k1_2(this);
    }

    /**
     * Returns null when the layout has no children; on equal distances the earlier child wins
     * because the comparison is strict.
     */
    public static View findCenterView(q0_2 manager, b0_2 helper) {

        int childCount = manager.v();
        if (childCount == 0) {

            return null;
        } else {

            int center = helper.j();
            int center2 = helper.k() / 2;
            // Centre of the visible area, for example start 0 plus width 1000 / 2 gives 500.
            int centerTarget = center + center2;
            int closestView = Integer.MAX_VALUE;
            View result = null;

            for(int i = 0; i < childCount; ++i) {

                View child = manager.u(i);
                center2 = helper.e(child);
                int childBottom = helper.c(child);
                // Child centre is its start plus half its size; for example start 120 and size 200
                // give 220.
                int childTarget = center2 + childBottom / 2;
                int dist = Math.abs(childTarget - centerTarget);
                if (dist < closestView) {

                    closestView = dist;
                    result = child;
                }
            }
            return result;
        }
    }

    public void attachToRecyclerView(RecyclerView r) {

        // Attaching the same view again does nothing except record it as pending.
        if (this.recyclerView != r) {

            k1_2 listener = this.scrollListener;
            RecyclerView rec = this.recyclerView;
            if (rec != null) {

                // The old view's scroll listener and fling listener are removed before the new
                // view is attached, so the old view does not keep calling this helper.
                if (rec.i0 != null) {

                    rec.i0.remove(listener);
                }
                rec = this.recyclerView;
                rec.setOnFlingListener(null);
            }
            this.recyclerView = r;
            if (r != null) {

                // Only one fling listener is allowed per view; if another is already set, the
                // error is reported and pendingRecyclerView is left unchanged.
                if (r.getOnFlingListener() != null) {

                    EditorLog.reportError("An instance of OnFlingListener already set.");
                    return;
                } else {

                    r.h(listener);
                    recyclerView.setOnFlingListener(this);
                    scroller = new Scroller(this.recyclerView.getContext(), new DecelerateInterpolator());
                    // Snaps straight away so the view starts out centred.
                    snapToTarget();
                }
            }
        }
        this.pendingRecyclerView = r;
    }

    /**
     * Turns fling velocity into an item count: the scroller's final offset divided by the average
     * pixels per item.
     */
    public int calculateFlingDistance(q0_2 manager, b0_2 helper, int velocityX, int velocityY) {

        // Bounds are open, so the scroller only works out how far the fling would travel.
        scroller.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        int scrollX = scroller.getFinalX();
        int scrollY = scroller.getFinalY();
        int childCount = manager.v();
        float millisecondsPerPixel = 1.0F;
        if (childCount != 0) {

            View minChild = null;
            View maxChild = null;
            int minPos = Integer.MAX_VALUE;
            int maxPos = Integer.MIN_VALUE;

            for(int i = 0; i < childCount; ++i) {

                View child = manager.u(i);
                int pos = q0_2.E(child);
                // -1 marks a child with no adapter position; it is skipped.
                if (pos != -1) {

                    if (pos < minPos) {

                        minChild = child;
                        minPos = pos;
                    }
                    if (pos > maxPos) {

                        maxChild = child;
                        maxPos = pos;
                    }
                }
            }

            if (minChild != null && maxChild != null) {

                int minDecoratedStart = Math.min(helper.e(minChild), helper.e(maxChild));
                int maxDecoratedEnd = Math.max(helper.b(minChild), helper.b(maxChild));
                int distanceBetweenChildren = maxDecoratedEnd - minDecoratedStart;
                if (distanceBetweenChildren != 0) {

                    // Average span per item, for example 600 px across positions 3..5 gives 600 /
                    // 3 = 200.
                    millisecondsPerPixel = (float)distanceBetweenChildren * 1.0F / (float)(maxPos - minPos + 1);
                }
            }
        }
        if (millisecondsPerPixel <= 0.0F) {

            return 0;
        } else {

            // The larger axis wins; when both are equal the vertical value is used.
            boolean horizontal = Math.abs(scrollX) > Math.abs(scrollY);
            int distance;
            if (horizontal) {

                distance = scrollX;
            } else {

                distance = scrollY;
            }
            return Math.round((float)distance / millisecondsPerPixel);
        }
    }

    public View findSnapView(q0_2 manager) {

        // Vertical layouts are checked first; a layout that scrolls in neither direction has no
        // snap view.
        if (manager.e()) {

            return findCenterView(manager, getVerticalHelper(manager));
        } else {

            return manager.d() ? findCenterView(manager, getHorizontalHelper(manager)) : null;
        }
    }

    public b0_2 getHorizontalHelper(q0_2 manager) {

        b0_2 helper = this.horizontalHelper;
        // The cached helper is rebuilt whenever the layout manager has changed.
        if (helper == null || helper.a != manager) {

            this.horizontalHelper = new b0_2(manager, 0);
        }
        return this.horizontalHelper;
    }

    public b0_2 getVerticalHelper(q0_2 manager) {

        b0_2 helper = this.verticalHelper;
        if (helper == null || helper.a != manager) {

            verticalHelper = new b0_2(manager, 1);
        }
        return this.verticalHelper;
    }

    /**
     * Scrolls without animation so the snap view's centre lines up with the viewport centre on
     * each scrollable axis.
     */
    public void snapToTarget() {

        RecyclerView rec = this.recyclerView;
        if (rec != null) {

            q0_2 manager = rec.getLayoutManager();
            if (manager != null) {

                View snapView = findSnapView(manager);
                if (snapView != null) {

                    int[] distances = new int[2];

                    b0_2 helper;
                    int center;
                    int center2;
                    int scrollX;
                    if (manager.d()) {

                        helper = getHorizontalHelper(manager);
                        scrollX = helper.e(snapView);
                        scrollX += helper.c(snapView) / 2;
                        center = helper.j();
                        center2 = helper.k();
                        scrollX -= center + center2 / 2;
                    } else {

                        scrollX = 0;
                    }
                    distances[0] = scrollX;

                    int scrollY;
                    if (manager.e()) {

                        helper = getVerticalHelper(manager);
                        scrollY = helper.e(snapView);
                        scrollY += helper.c(snapView) / 2;
                        center = helper.j();
                        center2 = helper.k();
                        scrollY -= center + center2 / 2;
                    } else {

                        scrollY = 0;
                    }
                    distances[1] = scrollY;

                    int[] snapDistances = distances;
                    int dx = snapDistances[0];
                    // Skips the scroll call when the view is already centred.
                    if (dx != 0 || snapDistances[1] != 0) {

                        recyclerView.f0(dx, snapDistances[1], false);
                    }
                }
            }
        }
    }
}
