// Stand-in for an internal type of Google Analytics for Firebase (measurement), named by a library role of TaskRunnable; holds only the members those lines call.
package com.google.android.gms.internal.measurement;

public class zzcf {

}
