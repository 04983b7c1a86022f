/*
 * Carries an HTTP response code; the superclass gets code 2004, the request and a message built
 * from "Response code: " and the code.
 */
package unnamed;

import java.util.Map;

public final class HttpResponseException extends NetworkException {
    public final int responseCode;

    public HttpResponseException(int responseCode, RequestInfo request, Map headers) {
        super(2004, request, StringFormatter.concatInt(responseCode, "Response code: "));
        this.responseCode = responseCode;
    }
}
