/*
 * Holds six int constants, each a fixed negative value; the class has no methods or state, and
 * none of its code reads them.
 */
package com.applovin.impl.sdk.ad.RmpO.doxhtddfgocknxfzctekkke;

public final class pjbrpqbrwayymuuawrqypurluswar {
    public static final int DWTTMSRXVA = -31915790;
    public static final int EYSFZYIYGS = -1640366363;
    public static final int NAPUTPBBKG = -639938721;
    public static final int SCGUAOUQUC = -1668404265;
    public static final int TJTPPOEHUK = -122147230;
    public static final int ZFQUEVEDOJ = -1676286624;
}
