// Stand-in for an internal class of the InMobi SDK, named by a library role of app/imagesize/tasks/MultiTaskRunnable; holds only the members those lines call.
package com.inmobi.media.core.config.models;

public class AdConfig {
    public static class WebAssetCacheConfig {
    }
}
