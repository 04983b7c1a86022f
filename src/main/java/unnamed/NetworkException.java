/*
 * Turns I/O failures into RequestInfo errors, choosing the error code from the exception's class
 * or message and keeping a byte type. A message saying cleartext traffic is not permitted produces
 * a dedicated subclass with an explanatory text.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

public class NetworkException extends RequestInfo {
	public final byte type;
	
    public NetworkException(int errorCode, int type, IOException exception) {
        // Code 2000 becomes 2001 only when type is 1; any other pair passes through unchanged.
        super(errorCode == 2000 && type == 1 ? 2001 : errorCode, exception);
		
        this.type = (byte) type;
    }

    public static NetworkException fromIOException(int type, IOException exception) {
		String message = exception.getMessage();
        int errorCode;
		
        // This check must come first because SocketTimeoutException is a subclass of
        // InterruptedIOException; reversing the order would give timeouts 1004.
        if (exception instanceof SocketTimeoutException) {
            errorCode = 2002;
        } else if (exception instanceof InterruptedIOException) {
            errorCode = 1004;
        } else if (message != null && CommonUtils.toLowerCase(message).matches("cleartext.*not permitted.*")) {
            errorCode = 2007;
        } else {
            errorCode = 2001;
        }
		
        if (errorCode == 2007) {
            return new CleartextNotPermittedException(2007, exception, 
            "Cleartext HTTP traffic not permitted. See https://developer.android.com/guide/topics/media/issues/cleartext-not-permitted");
        }
		
        return new NetworkException(errorCode, type, exception);
    }

    public NetworkException() {
        super(2008);
        this.type = (byte) 1;
    }

    public NetworkException(int errorCode, IOException cause, String message) {
        // Here 2000 becomes 2001 regardless of type, because type is always set to 1.
        super(message, cause, errorCode == 2000 ? 2001 : errorCode);

        this.type = (byte) 1;
    }
}
