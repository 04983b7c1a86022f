/*
 * Builds one RequestMessage from the caller's key and data plus a token from the current config, a
 * signal and session state from the device context and device info from the clock. It then wraps
 * that message alone in a RequestBatch and returns whatever the transport yields for it.
 */
package unnamed

class RequestSender(
    private val transport: RequestTransport,
    private val poolProvider: ConfigRepositoryBase,
    private val dispatcher: DeviceContext,
    private val clock: Clock2
) {
    suspend fun sendRequest(key: Bytes, data: Bytes): Any? {
        val builder = RequestMessage.newBuilder()
        val extra = MessageBuilderHolder(builder)

        // Each field write makes the builder's instance mutable first.
        val tokensResult = (poolProvider as ConfigRepository).currentConfig.get() as TokenInfo
        builder.ensureMutable()
        (builder.instance as RequestMessage).setToken(tokensResult)

        val signal = dispatcher.getSignal()
        val signalBuilder = extra.builder as RequestMessageBuilder
        signalBuilder.ensureMutable()
        (signalBuilder.instance as RequestMessage).setSignal(signal)

        val sessionState = dispatcher.getSessionState()
        val fieldsBuilder = extra.builder as RequestMessageBuilder
        fieldsBuilder.ensureMutable()
        (fieldsBuilder.instance as RequestMessage).setSessionState(sessionState)

        fieldsBuilder.ensureMutable()
        (fieldsBuilder.instance as RequestMessage).setKey(key)

        val deviceInfo = clock.getDeviceInfo()
        fieldsBuilder.ensureMutable()
        (fieldsBuilder.instance as RequestMessage).setDeviceInfo(deviceInfo)

        // Empty data leaves the data field unset rather than writing an empty value.
        if (!data.isEmpty()) {
            fieldsBuilder.ensureMutable()
            (fieldsBuilder.instance as RequestMessage).setData(data)
        }

        // Build runs only after every field is written, and the finished message becomes the
        // single entry of a new batch.
        val request = (extra.builder as RequestMessageBuilder).build() as RequestMessage
        val batchBuilder = RequestBatch.newBuilder()
        batchBuilder.ensureMutable()
        (batchBuilder.instance as RequestBatch).setMessage(request)
        val batch = batchBuilder.build() as RequestBatch
        return transport.send(batch)
    }
}
