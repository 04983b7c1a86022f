// Stand-in for an internal class of Google Analytics for Firebase (measurement), named by a library role of unnamed/DispatchTask; holds only the members those lines call.
package com.google.android.gms.measurement.internal;

public class zzjb {
    public Object a;
    public Object e;
}
