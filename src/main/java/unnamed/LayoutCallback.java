/*
 * A callback that lays out a view group's children from five integers and an int array.
 */
package unnamed;

import android.view.ViewGroup;

public interface LayoutCallback extends BaseLayoutCallback {
    void layoutChildren(ViewGroup viewGroup, int i, int i2, int i3, int i4, int i5, int[] iArr);
}
