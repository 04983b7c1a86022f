// Stand-in for AndroidX AppCompat's SearchView.SearchAutoComplete as the shrunk library had it (its pending show-keyboard flag as f; the served class keeps that flag private), named by a library role of unnamed/TaskRunner.kt; holds only the members those lines call.
package unnamed;

import android.content.Context;
import android.view.View;

public class SearchView {
    public static class SearchAutoComplete extends View {
        public boolean f;

        public SearchAutoComplete(Context context) {
            super(context);
        }
    }
}
