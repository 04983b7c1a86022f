// Stand-in for an internal type of AppLovin MAX, named by a library role of DispatchTask; holds only the members those lines call.
package com.applovin.impl.sdk;

public class j {
    public static void b(a_2 owner, int index) {
    }

    public static class a_2 {
    }
}
