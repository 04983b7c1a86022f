// Stand-in for an internal class of AndroidX core (TypefaceCompat), named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

public final class TypefaceCompatHolder {
    public static Impl impl;

    public interface Impl {
        Typeface createFromFontInfo(Context context, FontFetchResult[] fonts, int style);
    }
}
