/*
 * Adds to BaseViewGroupCallback one callback that receives a ViewGroup, five ints and an int
 * array.
 */
package unnamed;

import android.view.ViewGroup;

public interface ViewGroupLayoutCallback extends BaseViewGroupCallback {
    void layoutChildren(ViewGroup viewGroup, int i, int i2, int i3, int i4, int i5, int[] iArr);
}
