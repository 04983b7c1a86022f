// Stand-in for an internal class of the InMobi SDK, named by a library role of unnamed/DispatchRunnable; holds only the members those lines call.
package com.inmobi.ads;

public class InMobiAudio {
    public static void a(InMobiAudio audio) {
    }
}
