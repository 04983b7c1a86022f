// Stand-in for an internal class of Google Mobile Ads (a signal queue), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

import java.util.ArrayDeque;

public class zzfni {
    public ArrayDeque a;
}
