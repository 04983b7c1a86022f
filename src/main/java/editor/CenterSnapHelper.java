/*
 * Snaps a RecyclerView so that the item nearest the middle of its padded space ends up centred
 * there, both after a fling and right after attaching. attachToRecyclerView must run first: it
 * registers the scroll listener, installs this object as the fling listener, creates the Scroller
 * that calculateFlingDistance needs, and snaps once. On a fling, the current centre item's
 * position is moved by the number of items the fling would travel, and a smooth scroller is sent
 * there. The two OrientationHelpers are cached and rebuilt whenever a different layout manager is
 * passed.
 */
package editor;

import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.k1_2;

import unnamed.Logger4;

public final class CenterSnapHelper extends RecyclerView.OnFlingListener {

    public RecyclerView recyclerView;
    public Scroller scroller;
    public final k1_2 scrollListener;
    public OrientationHelper horizontalHelper;
    public OrientationHelper verticalHelper;
    public RecyclerView pendingRecyclerView;



    public CenterSnapHelper() {

        this.scrollListener = new k1_2(this);
    }

    /**
     * Returns the child whose decorated centre is closest to the centre of the padded area, or
     * null when there are no children; on a tie the earlier child wins because the test is strict.
     * With startAfterPadding 16 and totalSpace 1000 the target is 516, so a child starting at 400
     * and 200 wide, centred at 500, is 16 away.
     */
    public static View findCenterView(RecyclerView.LayoutManager manager, OrientationHelper helper) {

        int childCount = manager.getChildCount();
        if (childCount == 0) {

            return null;
        } else {

            int center = helper.getStartAfterPadding();
            int center2 = helper.getTotalSpace() / 2;
            int centerTarget = center + center2;
            int closestView = Integer.MAX_VALUE;
            View result = null;

            for(int i = 0; i < childCount; ++i) {

                View child = manager.getChildAt(i);
                center2 = helper.getDecoratedStart(child);
                int childBottom = helper.getDecoratedMeasurement(child);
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

        // Attaching the same view again skips all setup. Otherwise the old view, if any, loses
        // both this helper's scroll listener and its fling listener before the new one is taken.
        if (this.recyclerView != r) {

            k1_2 listener = this.scrollListener;
            RecyclerView rec = this.recyclerView;
            if (rec != null) {

                rec.removeOnScrollListener(listener);
                rec = this.recyclerView;
                rec.setOnFlingListener(null);
            }
            this.recyclerView = r;
            if (r != null) {

                // If r already has a fling listener, Logger4.fail is called and nothing below
                // runs. At that point recyclerView is already r, while no listeners are added and
                // pendingRecyclerView is not updated.
                if (r.getOnFlingListener() != null) {

                    Logger4.fail("An instance of OnFlingListener already set.");
                    return;
                } else {

                    r.addOnScrollListener(listener);
                    recyclerView.setOnFlingListener(this);
                    scroller = new Scroller(this.recyclerView.getContext(), new DecelerateInterpolator());
                    snapToTarget();
                }
            }
        }
        this.pendingRecyclerView = r;
    }

    /**
     * Turns a fling into a signed count of items. The Scroller gives the unbounded travel in
     * pixels on each axis, and the larger of the two is divided by the average item extent.
     * Positions 4 to 6 spanning 600 px give 200 px per item, so a final X of 1000 yields 5. Needs
     * the Scroller made in attachToRecyclerView.
     */
    public int calculateFlingDistance(RecyclerView.LayoutManager manager, OrientationHelper helper, int velocityX, int velocityY) {

        scroller.fling(0, 0, velocityX, velocityY, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        int scrollX = scroller.getFinalX();
        int scrollY = scroller.getFinalY();
        int childCount = manager.getChildCount();
        // Despite its name, this holds pixels per item position; it stays 1 when no child has a
        // valid position or their span is 0.
        float millisecondsPerPixel = 1.0F;
        if (childCount != 0) {

            View minChild = null;
            View maxChild = null;
            int minPos = Integer.MAX_VALUE;
            int maxPos = Integer.MIN_VALUE;

            for(int i = 0; i < childCount; ++i) {

                View child = manager.getChildAt(i);
                int pos = manager.getPosition(child);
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

            // The span runs from the earliest start to the latest end of the lowest and highest
            // position children, divided over every position between them.
            if (minChild != null && maxChild != null) {

                int minDecoratedStart = Math.min(helper.getDecoratedStart(minChild), helper.getDecoratedStart(maxChild));
                int maxDecoratedEnd = Math.max(helper.getDecoratedEnd(minChild), helper.getDecoratedEnd(maxChild));
                int distanceBetweenChildren = maxDecoratedEnd - minDecoratedStart;
                if (distanceBetweenChildren != 0) {

                    millisecondsPerPixel = (float)distanceBetweenChildren * 1.0F / (float)(maxPos - minPos + 1);
                }
            }
        }
        if (millisecondsPerPixel <= 0.0F) {

            return 0;
        } else {

            // The axis is chosen by the fling's own travel, not by the helper passed in.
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

    /** A fling moves on by the items its distance covers, then settles that item in the centre. */
    @Override
    public boolean onFling(int velocityX, int velocityY) {
        RecyclerView.LayoutManager manager = recyclerView != null ? recyclerView.getLayoutManager() : null;
        View snapView = manager != null ? findSnapView(manager) : null;
        if (snapView == null) return false;
        // findSnapView returned a view, so the manager scrolls in at least one direction; vertical
        // wins when both are possible, matching findSnapView.
        OrientationHelper helper = manager.canScrollVertically() ? getVerticalHelper(manager) : getHorizontalHelper(manager);
        int target = manager.getPosition(snapView) + calculateFlingDistance(manager, helper, velocityX, velocityY);
        RecyclerView.SmoothScroller smooth = new DpiSmoothScroller(recyclerView.getContext());
        // Clamps to the adapter range. Starting at position 3 with a count of -5 gives -2, which
        // becomes 0, and an empty adapter also gives 0.
        smooth.setTargetPosition(Math.max(0, Math.min(manager.getItemCount() - 1, target)));
        manager.startSmoothScroll(smooth);
        return true;
    }

    public View findSnapView(RecyclerView.LayoutManager manager) {

        if (manager.canScrollVertically()) {

            return findCenterView(manager, getVerticalHelper(manager));
        } else {

            return manager.canScrollHorizontally() ? findCenterView(manager, getHorizontalHelper(manager)) : null;
        }
    }

    public OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager manager) {

        OrientationHelper helper = this.horizontalHelper;
        if (helper == null || helper.getLayoutManager() != manager) {

            this.horizontalHelper = OrientationHelper.createHorizontalHelper(manager);
        }
        return this.horizontalHelper;
    }

    public OrientationHelper getVerticalHelper(RecyclerView.LayoutManager manager) {

        OrientationHelper helper = this.verticalHelper;
        if (helper == null || helper.getLayoutManager() != manager) {

            verticalHelper = OrientationHelper.createVerticalHelper(manager);
        }
        return this.verticalHelper;
    }

    /**
     * Scrolls once by the offset between the snap view's centre and the padded centre on each
     * scrollable axis. A child starting at 400 and 300 wide is centred at 550; with padding 0 and
     * total space 1000 the axis centre is 500, so it scrolls by 50.
     */
    public void snapToTarget() {

        RecyclerView rec = this.recyclerView;
        if (rec != null) {

            RecyclerView.LayoutManager manager = rec.getLayoutManager();
            if (manager != null) {

                View snapView = findSnapView(manager);
                if (snapView != null) {

                    int[] distances = new int[2];

                    OrientationHelper helper;
                    int center;
                    int center2;
                    int scrollX;
                    if (manager.canScrollHorizontally()) {

                        helper = getHorizontalHelper(manager);
                        scrollX = helper.getDecoratedStart(snapView);
                        scrollX += helper.getDecoratedMeasurement(snapView) / 2;
                        center = helper.getStartAfterPadding();
                        center2 = helper.getTotalSpace();
                        scrollX -= center + center2 / 2;
                    } else {

                        scrollX = 0;
                    }
                    distances[0] = scrollX;

                    int scrollY;
                    if (manager.canScrollVertically()) {

                        helper = getVerticalHelper(manager);
                        scrollY = helper.getDecoratedStart(snapView);
                        scrollY += helper.getDecoratedMeasurement(snapView) / 2;
                        center = helper.getStartAfterPadding();
                        center2 = helper.getTotalSpace();
                        scrollY -= center + center2 / 2;
                    } else {

                        scrollY = 0;
                    }
                    distances[1] = scrollY;

                    int[] snapDistances = distances;
                    int dx = snapDistances[0];
                    // Skips the scrollBy call when the view is already centred.
                    if (dx != 0 || snapDistances[1] != 0) {

                        recyclerView.scrollBy(dx, snapDistances[1]);
                    }
                }
            }
        }
    }
}
