// Stand-in for an internal interface of Google Mobile Ads (overlay display options), named by a library role of app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public interface zzgui {
    IBinder a();

    String b();

    int c();

    float d();

    int e();

    String f();
}
