// Stand-in for an internal class of Google Mobile Ads (a network response), named by a library role of app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class zzaug {
    public zzauj c;
    public Object a;
    public boolean d;
}
