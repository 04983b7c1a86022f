// Stand-in for an internal interface of AndroidX core (a font-loaded callback), named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package unnamed;

import android.graphics.Typeface;

public interface TypefaceCallback {
    void onTypefaceLoaded(Typeface typeface);
}
