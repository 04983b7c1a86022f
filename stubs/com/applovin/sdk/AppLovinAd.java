// Stand-in for an internal type of AppLovin MAX, named by a library role of TaskDispatcher; holds only the members those lines call.
package com.applovin.sdk;

public class AppLovinAd {

}
