// Stand-in for a class of the InMobi SDK, named by a library role of app/imagesize/tasks/MultiTaskRunnable; holds only the members those lines call.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
}
