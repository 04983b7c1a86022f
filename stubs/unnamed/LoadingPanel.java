// Stand-in for a library's internal class (a loading overlay), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

import android.view.View;

public class LoadingPanel {
    public Object windowManager;
    public View loadingView;
}
