// Stand-in for an internal type of InMobi, named by a library role of GcRunnable; holds only the members those lines call.
package com.inmobi.media;

public class ud {
    public static void F() {
    }

    public static void H() {
    }

    public static void J() {
    }

    public static void L() {
    }

    public static void N() {
    }

    public static void P() {
    }
}
