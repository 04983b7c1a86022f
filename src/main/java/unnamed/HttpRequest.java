/*
 * Holds an HTTP request built from a RequestBuilder: url, method, headers, body and a read-only
 * tag map. toBuilder goes the other way and fills a fresh builder, so a changed copy can be made
 * without touching this request.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpRequest {
    public final RequestUrl url;
    public final String method;
    public final HeaderList headers;
    public final RequestPayload body;
    public final Map tags;
    public volatile CachePolicy cachePolicy;

    public HttpRequest(RequestBuilder builder) {
        this.url = (RequestUrl) builder.url;
        this.method = (String) builder.method;
        HeadersSource headersSource = (HeadersSource) builder.headers;
        // getClass() throws NullPointerException when the builder has no headers, before
        // HeaderList is built.
        headersSource.getClass();
        this.headers = new HeaderList(headersSource);
        this.body = (RequestPayload) builder.body;
        Map builderTags = (Map) builder.tags;
        byte[] emptyBytes = CommonUtils.EMPTY_BYTES;
        // Tags are copied into a LinkedHashMap to keep insertion order and then wrapped read-only;
        // an empty map becomes the shared Collections.emptyMap().
        this.tags = !builderTags.isEmpty() ? Collections.unmodifiableMap(new LinkedHashMap(builderTags)) : Collections.emptyMap();
    }

    public final RequestBuilder toBuilder() {
        RequestBuilder builder = new RequestBuilder(false);
        Map emptyTags = Collections.emptyMap();
        builder.tags = emptyTags;
        builder.url = this.url;
        builder.method = this.method;
        builder.body = this.body;
        Map tags = this.tags;
        // The builder gets its own mutable copy of the tags, and its headers through newBuilder.
        builder.tags = !tags.isEmpty() ? new LinkedHashMap(tags) : emptyTags;
        builder.headers = this.headers.newBuilder();
        return builder;
    }

    @Override
    public final String toString() {
        // Headers and body are left out of the text.
        return "Request{method=" + this.method + ", url=" + this.url + ", tags=" + this.tags + "}";
    }
}
