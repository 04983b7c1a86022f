// Stand-in for an internal class of AndroidX RecyclerView (DefaultItemAnimator's listener), named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package unnamed;

import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public class ChangeAnimationListener extends AnimatorListenerAdapter {
    public ChangeAnimationListener(ChangeItemAnimator owner, ChangeInfo change, ViewPropertyAnimator animator, View view, byte kind) {
    }
}
