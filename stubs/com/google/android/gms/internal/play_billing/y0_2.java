// Stand-in for an internal type of Google Play services, named by a library role of DispatchTask; holds only the members those lines call.
package com.google.android.gms.internal.play_billing;

public class y0_2 {
    public static Object u(String p0, int p1, String p2) {
        return null;
    }
}
