// Stand-in for an internal class of the Unity Ads SDK, named by a library role of com/squareup/picasso/DispatchProvider; holds only the members those lines call.
package com.unity3d.ads.adplayer;

public class FullScreenWebViewDisplay {
    public static void j(f.a_2 result) {
    }
}
