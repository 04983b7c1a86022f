// Stand-in for an internal interface of Google Mobile Ads (a response delivery), named by a library role of app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public interface zzaue {
    void f(zzauj error);
}
