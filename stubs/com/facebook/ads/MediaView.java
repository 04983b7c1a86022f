// Stand-in for an internal type of the Meta Audience Network, named by a library role of ProxyTargetHolder; holds only the members those lines call.
package com.facebook.ads;

public class MediaView {

}
