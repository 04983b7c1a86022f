// Stand-in for an internal type of AppLovin MAX, named by a library role of RenderTask; holds only the members those lines call.
package com.applovin.impl.sdk;

public class p_2 {

}
