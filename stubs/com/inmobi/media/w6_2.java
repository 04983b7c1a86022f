// Stand-in for an internal type of InMobi, named by a library role of DispatchTask; holds only the members those lines call.
package com.inmobi.media;

public class w6_2 {
    public static void a(w6_2 p0, int p1) {
    }
}
