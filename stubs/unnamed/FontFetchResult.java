// Stand-in for an internal class of AndroidX core (FontsContractCompat.FontInfo), named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package unnamed;

import android.net.Uri;

public class FontFetchResult {
    public int resultCode;
    public Uri uri;
}
