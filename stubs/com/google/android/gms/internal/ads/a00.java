// Stand-in for an internal class of Google Mobile Ads, under its shrunk name, named by a library role of app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class a00 {
    public a00(zznv eventTime, zzv format, zzjj evaluation, int kind) {
    }
}
