/*
 * A Flow that passes collection through to its source and wraps the downstream collector according
 * to the variant. Most variants wrap it in a ConfigBuffer with a fixed code. Variant 2 wraps it in
 * a CollectCoroutine tied to a fresh marker, so an abort can end that collection early without
 * failing it.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Collects [source] through the collector wrapper selected by [variant]. */
public class TaggedFlow<T>(
    val source: Flow<T>,
    val variant: Byte,
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        when (variant.toInt()) {
            0 -> {
                source.collect(ConfigBuffer(collector, 11))
            }
            1 -> {
                source.collect(ConfigBuffer(collector, 12))
            }
            2 -> {
                // A new object is made for each collect call and compared by identity, so aborts
                // raised by other collections are rethrown.
                val token = Any()
                try {
                    source.collect(CollectCoroutine(h52(), collector, token, 1))
                } catch (e: AbortFlowException) {
                    // An abort carrying this collection's own marker ends it normally.
                    if (e.owner !== token) throw e
                }
            }
            3 -> {
                source.collect(ConfigBuffer(collector, 14))
            }
            4 -> {
                source.collect(ConfigBuffer(collector, 15))
            }
            else -> {
                source.collect(ConfigBuffer(collector, 17))
            }
        }
    }
}
