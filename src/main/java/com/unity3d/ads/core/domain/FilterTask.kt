/*
 * Stores up to five arguments and a selector so a call can be deferred and run later as a
 * no-argument function.
 */
package com.unity3d.ads.core.domain

import com.inmobi.media.ph0
import com.unity3d.ads.core.data.model.AdObject
import java.io.Serializable
import kotlin.jvm.internal.v_2
import kotlin.jvm.internal.z_2
import org.xmlpull.v1.XmlPullParser

// Runs one of several deferred calls, selected by `$id`
class FilterTask(val `$this`: Any?, val `$list`: Any?, val `$filter`: Serializable?, val `$argument`: Serializable?, val `$p`: Any?, val `$id`: Int) : () -> Any? {
    /**
     * Id 0 calls the ad viewer invocation handler; 1 and any other id call ph0.a with different
     * argument types, and arguments of the wrong type fail the cast.
     */
    override fun invoke(): Any? = when (`$id`) {
        0 -> HandleInvocationsFromAdViewer.onInvocation(`$this` as HandleInvocationsFromAdViewer, `$list` as String, `$filter` as String, `$argument` as String, `$p` as AdObject)
        1 -> ph0.a(`$this` as XmlPullParser, `$list` as ph0, `$filter` as ArrayList<*>, `$argument` as z_2, `$p` as ArrayList<*>)
        else  -> ph0.a(`$this` as XmlPullParser, `$list` as ph0, `$filter` as v_2, `$argument` as v_2, `$p` as ArrayList<*>)
    }
}
