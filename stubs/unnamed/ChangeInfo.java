// Stand-in for an internal class of AndroidX RecyclerView (DefaultItemAnimator.ChangeInfo), named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

public class ChangeInfo {
    public RecyclerView.ViewHolder oldHolder;
    public RecyclerView.ViewHolder newHolder;
    public int fromX;
    public int fromY;
    public int toX;
    public int toY;
}
