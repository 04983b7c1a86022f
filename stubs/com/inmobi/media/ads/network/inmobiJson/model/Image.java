// Stand-in for an internal type of InMobi, named by a library role of ToolClickListener2; holds only the members those lines call.
package com.inmobi.media.ads.network.inmobiJson.model;

public class Image {

}
