// Stand-in for an internal class of the InMobi SDK, under its shrunk name, named by a library role of app/imagesize/tasks/MultiTaskRunnable and by app/dispatch/NfRunnable; holds only the members those lines call.
package com.inmobi.media;

import com.inmobi.ads.InMobiAdRequestStatus;
import java.util.Map;

public class nf0 {
    public static void a(r3_2 a, nf0 b, InMobiAdRequestStatus status) {
    }

    public static void a(nf0 a, l70 b, Map c) {
    }

    public static void a(nf0 a) {
    }

    public static void b(nf0 a) {
    }

    public static void c(nf0 a) {
    }
}
