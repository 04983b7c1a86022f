// Stand-in for an internal class of Google Mobile Ads, named by a library role of app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.ads.internal.overlay;

import java.util.HashMap;
import com.google.android.gms.internal.ads.zzbtq;

public class zzz {
    public zzbtq c;

    public String a;
    public Object b;
    public boolean e;

    public void d(String event, HashMap params) {
    }
}
