/*
 * Emits one IntentMessage built from the host's described source, the intent and the flag to
 * displayMessages.
 */
package unnamed

import android.content.Intent

class IntentEmitter(
    private val host: Placement,
    private val intent: Intent,
    private val flag: Boolean
)  {

    suspend fun emit() {
        val r = AdPlayer.displayMessages;
        val msg = IntentMessage(CoroutineRunner.describe(host.source).toString(), intent, flag);
        r.emit(msg)
    }
}
