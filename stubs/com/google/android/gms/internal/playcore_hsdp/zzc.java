// Stand-in for an internal type of Google Play services, named by a library role of TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.playcore_hsdp;

public class zzc {
    public static int a;
}
