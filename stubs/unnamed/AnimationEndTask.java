// Stand-in for an internal class of AndroidX fragment (special-effects controller), named by a library role of unnamed/TaskRunner.kt; holds only the members those lines call.
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public class AnimationEndTask {
    public ViewGroup container;
    public View view;
    public AnimationInfo animationInfo;

    public interface AnimationInfo {
        void completeSpecialEffect();
    }
}
