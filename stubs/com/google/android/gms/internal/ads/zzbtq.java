// Stand-in for an internal interface of Google Mobile Ads, named by a library role of app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import java.util.Map;

public interface zzbtq {
    void g(String event, Map parameters);
}
