// Stand-in for an internal type of Google Mobile Ads, named by a library role of ProxyTargetHolder; holds only the members those lines call.
package com.google.android.gms.internal.ads;

public class ka_2 {
    public zzcpj a0;

    public zzcpv b0;

    public zzipe c0;

    public zzcox h;

    public zzipe y;

    public zzipe z;
}
