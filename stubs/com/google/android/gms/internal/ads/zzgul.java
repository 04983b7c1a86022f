// Stand-in for an internal class of Google Mobile Ads, named by a library role of app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public interface zzgul {
}
