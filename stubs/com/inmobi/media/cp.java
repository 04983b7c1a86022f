// Stand-in for an internal class of the InMobi SDK, under its shrunk name, named by a library role of app/imagesize/tasks/MultiTaskRunnable and by app/dispatch/CpRunnable; holds only the members those lines call.
package com.inmobi.media;

public class cp {
    public static void a(b70 a, cp b, String c) {
    }

    public static void a(cp c, int index) {
    }

    public static void a(cp c) {
    }

    public static void b(cp c) {
    }

    public static void c(cp c) {
    }
}
