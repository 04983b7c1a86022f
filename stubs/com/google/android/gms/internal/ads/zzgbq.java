// Stand-in for an internal exception of Google Mobile Ads, named by a library role of app/tasks/TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class zzgbq extends Exception {
}
