// Stand-in for an internal class of the InMobi SDK, named by the library role (mode 1) of editor/BitmapRunnable.
package com.inmobi.media;

public class MediaRequest {
}
