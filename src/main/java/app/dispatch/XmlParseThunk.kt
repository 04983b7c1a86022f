/*
 * Defers a ph0.a call on a parser, a handler and two references until invoke runs; the two call
 * forms differ only in where the handler sits among the arguments.
 */
package app.dispatch

import app.callbacks.Supplier
import com.inmobi.media.ph0
import kotlin.jvm.internal.v_2
import org.xmlpull.v1.XmlPullParser

// Each public constructor fixes the mode, which selects the argument order passed to ph0.a.
class XmlParseThunk private constructor(
    val mode: Int,
    val parser: XmlPullParser,
    val firstRef: v_2,
    val handler: ph0,
    val secondRef: v_2,
) : Supplier {

    constructor(
        parser: XmlPullParser,
        handler: ph0,
        firstRef: v_2,
        secondRef: v_2,
    ) : this(0, parser, firstRef, handler, secondRef)

    /**
     * The compiler picks between the two constructors by whether a ph0 or a v_2 comes second.
     */
    constructor(
        parser: XmlPullParser,
        firstRef: v_2,
        handler: ph0,
        secondRef: v_2,
    ) : this(1, parser, firstRef, handler, secondRef)

    override fun invoke(): Any? = when (mode) {
        0 -> ph0.a(parser, handler, firstRef, secondRef)
        else -> ph0.a(parser, firstRef, handler, secondRef)
    }
}
