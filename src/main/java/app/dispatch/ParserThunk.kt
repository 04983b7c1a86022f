package app.dispatch

import app.callbacks.Supplier
import com.inmobi.media.e_2
import com.inmobi.media.l20
import com.inmobi.media.ph0
import com.inmobi.media.s2_2
import org.xmlpull.v1.XmlPullParser
import kotlin.jvm.internal.x_2

// Deferred call chosen by mode; the three captured values are cast to the target's parameter types.
class ParserThunk(
    val mode: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
) : Supplier {

    override fun invoke(): Any? = when (mode) {
        // Casts happen at invocation, not construction, so a wrong captured type fails only when
        // invoked.
        0 -> e_2.a(first as Supplier, second as s2_2, third as l20)
        // Mode 1 and other modes share ph0.a but differ in the third cast, ArrayList versus x_2.
        1 -> ph0.a(first as XmlPullParser, second as ph0, third as ArrayList<*>)
        else -> ph0.a(first as XmlPullParser, second as ph0, third as x_2)
    }
}
