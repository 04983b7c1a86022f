// Stand-in for an internal class of Google Mobile Ads (its bundled ExoPlayer), named by a library role of unnamed/DispatchRunnable2, unnamed/ActionRunnable, app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import unnamed.PlayerHolder;

public class zzafe {
    public PlayerHolder b;
}
