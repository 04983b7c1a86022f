// Stand-in for an internal type of a library, named by a library role of DispatchHolder; holds only the members those lines call.
package unnamed;

import android.view.MenuItem;
import com.google.android.gms.internal.ads.zzey;

public interface EditorListener {
    default void n(long p0, zzey p1) {
    }

    default boolean onMenuItemClick(ChoiceModel p0, MenuItem p1) {
        return false;
    }

    default long snapToCue(long p0) {
        return 0;
    }
}
