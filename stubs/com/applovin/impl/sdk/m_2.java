// Stand-in for an internal type of AppLovin MAX, named by a library role of BitmapTask2; holds only the members those lines call.
package com.applovin.impl.sdk;

public class m_2 {
    public static void a(m_2 p0, String p1, int p2, String p3) {
    }
}
