/*
 * Runs one HTTP request through a Cronet engine as a suspending call. execute builds a cancellable
 * continuation and hands it to a CronetCallback. It then sets the URL, headers, body, method and
 * priority on a UrlRequest builder, starts the request and returns the continuation's result for
 * the callback to resume later. The config's dispatcher, adapted to an Executor, runs both the
 * callback and the upload provider. When streamResponse is set, a PipedOutputStream is created and
 * passed to the callback. getContentLength reads a response's Content-Length header.
 */
package unnamed;

import java.io.PipedOutputStream;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.chromium.net.CronetEngine;
import org.chromium.net.UploadDataProviders;
import org.chromium.net.UrlRequest;
import org.chromium.net.UrlResponseInfo;

public final class CronetRequestExecutor implements RequestExecutor {

    public final CronetEngine engine;
    public final ClientConfig config;

    public CronetRequestExecutor(CronetEngine engine, ClientConfig config) {
        this.engine = engine;
        this.config = config;
    }

    @Override
    public final Object execute(RequestSpec request, boolean streamResponse, SuspendFrame frame) {
        CronetCallback callback;
        PipedOutputStream pipedOutputStream;
        if (streamResponse) {
            pipedOutputStream = new PipedOutputStream();
        } else {
            pipedOutputStream = null;
        }
        // Starts false and is shared with the callback only; execute never reads it again.
        AtomicBoolean terminalState = new AtomicBoolean(false);
        final Continuation continuation = new Continuation(1, ContinuationSupport.intercepted(frame));
        // Cancellation is prepared before the request exists, and the handler is attached just
        // before start.
        continuation.setupCancellation();
        callback = new CronetCallback(streamResponse, pipedOutputStream, terminalState, continuation, this);

        // The '/' characters are trimmed from both parts with trimChar, the parts are joined with
        // a single "/", and a trailing "/" is then removed. This way an empty path does not leave
        // a dangling slash on the base URL.
        String path = StringSupport.trimChar(request.baseUrl, '/')
                + "/"
                + StringSupport.trimChar(request.path, '/');
        String url = StringSupport.removeSuffix(path, "/");

        UrlRequest.Builder builder = engine.newUrlRequestBuilder(
                url,
                callback,
                DrawableLoader.asExecutor(config.dispatcher)
        );

        // Headers
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) request.headers).entrySet()) {
            // The headers object is cast to a map of lists, and each list element becomes its own
            // addHeader call, so a header with two values is added twice. A key or value that is
            // not a String throws ClassCastException.
            String name = (String) entry.getKey();
            for (Object value : (List<?>) entry.getValue()) {
                builder.addHeader(name, (String) value);
            }
        }

        // Body
        if (request.method == HttpMethod.POST) {
            // Only POST attaches a body; for every other method request.body is ignored.
            Object rawBody = request.body;
            byte[] body;

            if (rawBody instanceof byte[]) {
                body = (byte[]) rawBody;
            } else if (rawBody instanceof String) {
                Charset charset = CharsetHolder.defaultCharset;
                body = ((String) rawBody).getBytes(charset);
            } else {
                // Any other body type, including null, still installs an upload provider with an
                // empty byte array.
                body = new byte[0];
            }

            builder.setUploadDataProvider(
                    UploadDataProviders.create(body),
                    DrawableLoader.asExecutor(config.dispatcher)
            );
        }

        builder.setHttpMethod(request.method.toString());

        // Priority mapping
        final int priority;
        // 0 maps to HIGHEST, 1 to MEDIUM and 2 to LOW. Any other value, such as 3 or -1, maps to
        // LOWEST.
        switch (request.priority) {
            case 0:
                priority = UrlRequest.Builder.REQUEST_PRIORITY_HIGHEST;
                break;
            case 1:
                priority = UrlRequest.Builder.REQUEST_PRIORITY_MEDIUM;
                break;
            case 2:
                priority = UrlRequest.Builder.REQUEST_PRIORITY_LOW;
                break;
            default:
                priority = UrlRequest.Builder.REQUEST_PRIORITY_LOWEST;
        }
        builder.setPriority(priority);

        UrlRequest cronetRequest = builder.build();

        // Attach cancellation handler and start request
        continuation.invokeOnCancellation(new CancelAction(cronetRequest, (byte) 1));
        // The cancellation handler is registered with the built request before start, so a
        // cancellation after start reaches CancelAction.
        cronetRequest.start();

        // This returns whatever the continuation holds at this moment; the callback supplies the
        // value.
        return continuation.getResult();
    }

    public static long getContentLength(UrlResponseInfo info) {
        // Only the first value of the list is used. The method returns -1 when the header is
        // absent, its first value is null, or parseLongOrNull gives null. For example, "1024"
        // returns 1024 and "abc" returns -1.
        List<String> values = (List<String>) info.getAllHeaders().get("Content-Length");
        if (values != null) {
            String first = values.get(0);
            if (first != null) {
                Long parsed = NumberParser.parseLongOrNull(first);
                if (parsed != null) {
                    return parsed;
                }
            }
        }
        return -1L;
    }


}
