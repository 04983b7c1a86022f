// Stand-in for an internal type of InMobi, named by a library role of TaskDispatcher and by app/dispatch/P6Runnable; holds only the members those lines call.
package com.inmobi.media;

public class p6_2 {
    public static void a(p6_2 p0, b70 p1, int p2) {
    }

    public static void a(p6_2 p0) {
    }

    public static void b(p6_2 p0) {
    }

    public static void c(p6_2 p0) {
    }

    public static void d(p6_2 p0) {
    }

    public static void f(p6_2 p0) {
    }
}
