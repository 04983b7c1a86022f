/*
 * Picks a ContentEventType from the variant byte and emits a ContentEvent for the content id on
 * the host's events. It runs as a suspend block that takes a coroutine scope but never uses it.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

/** Emits one content event of the kind selected by [variant] to the host's event stream. */
class ContentEventEmitter(
    val host: ContentHost,
    val contentId: String?,
    val variant: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val id = contentId ?: ""
        val emitter = host.events

        // Any variant outside 0 to 3, including negative bytes, falls to dismiss; for example
        // variant 9 emits ON_CONTENT_DISMISS.
        val type = when (variant.toInt()) {
            0 -> ContentEventType.SHOW_FAILED
            1 -> ContentEventType.REQUEST_FAILED
            2 -> ContentEventType.ON_CONTENT_READY
            3 -> ContentEventType.ON_CONTENT_SHOW
            else -> ContentEventType.ON_CONTENT_DISMISS
        }
        // Show failures keep a missing id as null; the other kinds fall back to an empty id.
        val contentIdCopy = if (variant.toInt() == 0) contentId else (contentId ?: id)

        val event = ContentEvent(type, contentIdCopy)
        emitter.emit(event)
    }
}
