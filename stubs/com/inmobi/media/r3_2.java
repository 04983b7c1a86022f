// Stand-in for an internal class of the InMobi SDK, under its shrunk name, named by a library role of app/imagesize/tasks/MultiTaskRunnable; holds only the members those lines call.
package com.inmobi.media;

public class r3_2 {
    public static void a(r3_2 a, u9.a_2 b, u9.l_2 c) {
    }

    public static void a(r3_2 a, b70 b, String c) {
    }
}
