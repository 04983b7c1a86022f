/*
 * Wraps captured state as a Transform whose one-argument call forwards that state, plus its input,
 * to one of two static routines picked by the mode set at construction.
 */
package app.dispatch

import app.callbacks.Transform
import com.inmobi.media.b50
import com.inmobi.media.i40
import com.inmobi.media.o40
import com.inmobi.media.z40
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.x_2

// Passes the received list, together with the captured state, to b50.a (mode 0) or b50.b.
class BatchTransform(
    val host: b50,
    val stateRef: x_2,
    val items: ArrayList<Any?>,
    val counter: AtomicInteger,
    val settings: o40,
    val extraRef: x_2,
    next: z40,
    val config: i40,
    val mode: Int,
) : Transform {

    /**
     * Typed as Transform, so the z40 argument must itself be a Transform for this assignment to
     * compile.
     */
    val next: Transform = next

    /**
     * Any mode but 0 takes the second branch, and a null or non-List input throws at the cast.
     */
    override fun invoke(input: Any?): Any? = when (mode) {
        0 -> b50.a(
            host,
            stateRef,
            items,
            counter,
            settings,
            extraRef,
            next,
            config,
            input as List<*>,
        )

        else -> b50.b(
            host,
            stateRef,
            items,
            counter,
            settings,
            extraRef,
            next,
            config,
            input as List<*>,
        )
    }
}
