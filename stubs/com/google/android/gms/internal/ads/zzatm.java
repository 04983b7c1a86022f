// Stand-in for an internal class of Google Mobile Ads (its request queue), named by a library role of unnamed/DispatchRunnable2; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import java.util.concurrent.BlockingQueue;

public class zzatm {
    public BlockingQueue b;
}
