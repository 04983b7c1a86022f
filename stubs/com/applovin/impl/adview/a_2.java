// Stand-in for an internal type of AppLovin MAX, named by a library role of DispatchTask; holds only the members those lines call.
package com.applovin.impl.adview;

public class a_2 {
    public static Object q(a_2 p0, int p1) {
        return null;
    }
}
