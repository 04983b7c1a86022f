// Stand-in for an internal class of Google Mobile Ads, under its shrunk name, named by a library role of app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

public class vn {
    public Source f;

    public void e(HashMap map) {
    }

    public interface Source {
        Map a();
    }
}
