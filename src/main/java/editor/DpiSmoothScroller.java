/*
 * LinearSmoothScroller that spends 150 / densityDpi ms per pixel (0.3125 ms at 480 dpi) and uses
 * vertical snap preference 0, SNAP_TO_ANY.
 */
package editor;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DpiSmoothScroller extends androidx.recyclerview.widget.LinearSmoothScroller {
    public DpiSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 150.0F / displayMetrics.densityDpi;
    }

    @Override
    public final int getVerticalSnapPreference() {
        return 0;
    }
}
