// Stand-in for an internal class of the InMobi SDK, under its shrunk name, named by a library role of app/imagesize/tasks/MultiTaskRunnable; holds only the members those lines call.
package com.inmobi.media;

public class l70 {
}
