/*
 * A suspend action that uploads a file through FileStorage and hands the resulting UploadResult to
 * a callback. invoke copies the instance through create and runs the copy's first step. The
 * callback gets the result directly when the upload finishes without suspending, or on resume with
 * the value the upload produced.
 */
package unnamed

import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class FileUploadCoroutine(
    private val storage: FileStorage,
    private val file: File,
    private val name: String,
    private val mimeType: String,
    private val callback: ResultCallback,
    completion: Continuation<Any?>?
) : LambdaContinuation(1, completion), SuspendAction {
    private var started = false

    @Suppress("UNCHECKED_CAST")
    override fun create(completion: Continuation<*>?): Continuation<*> =
        FileUploadCoroutine(storage, file, name, mimeType, callback, completion as Continuation<Any?>)

    override fun invoke(scope: Any?): Any? =
        (create(scope as Continuation<*>?) as FileUploadCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        if (started) {
            ResultHelper.throwOnFailure(result)
            callback.deliver(result as UploadResult)
            return Unit
        }
        ResultHelper.throwOnFailure(result)
        // started is set before the upload so that a resume after a suspended upload delivers the
        // result instead of starting the upload again.
        started = true
        val upload = storage.upload(file, name, mimeType, 0, Int.MAX_VALUE, null, this)
        if (upload === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        callback.deliver(upload as UploadResult)
        return Unit
    }
}
