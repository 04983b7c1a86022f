/*
 * Lists the two kinds of ad load: fullscreen and rewarded offers.
 */
package com.unity3d.ads.core.data.model

internal enum class LoadAdType {

    FULLSCREEN,

    REWARDED_OFFERS
}
