package app.dispatch

import app.callbacks.Supplier
import com.inmobi.media.ph0
import kotlin.jvm.internal.v_2
import org.xmlpull.v1.XmlPullParser

// Calls ph0.b in mode 0 and ph0.a otherwise, with the same captured arguments.
class XmlReadThunk(
    val parser: XmlPullParser,
    val handler: ph0,
    val ref: v_2,
    val mode: Int,
) : Supplier {

    override fun invoke(): Any? = when (mode) {
        // Any mode other than 0 falls through to ph0.a.
        0 -> ph0.b(parser, handler, ref)
        else -> ph0.a(parser, handler, ref)
    }
}
