// Stand-in for an internal type of InMobi, named by a library role of GcRunnable; holds only the members those lines call.
package com.inmobi.media;

public class d60 {
    public static void c() {
    }
}
