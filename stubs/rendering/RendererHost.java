// Stand-in for an internal type of a library, named by a library role of TaskDispatcher; holds only the members those lines call.
package rendering;

import com.google.android.gms.internal.ads.f00;

public class RendererHost {
    public f00 eventDispatcher;
}
