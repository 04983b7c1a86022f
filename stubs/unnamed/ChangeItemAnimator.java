// Stand-in for an internal class of AndroidX RecyclerView (DefaultItemAnimator), named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package unnamed;

import java.util.ArrayList;

public class ChangeItemAnimator {
    public ArrayList changeAnimations;
    public long changeDuration;
    public ArrayList changesList;
}
