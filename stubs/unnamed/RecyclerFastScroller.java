// Stand-in for an internal class of AndroidX RecyclerView (FastScroller), named by a library role of unnamed/TaskRunner.kt; holds only the members those lines call.
package unnamed;

import android.animation.ValueAnimator;

public class RecyclerFastScroller {
    public ValueAnimator showHideAnimator;
    public byte animationState;
}
