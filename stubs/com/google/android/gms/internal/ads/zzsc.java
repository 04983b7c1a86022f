// Stand-in for an internal class of Google Mobile Ads (its bundled ExoPlayer), named by a library role of app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import unnamed.PlayerHolder;

public class zzsc {
    public PlayerHolder b;
}
