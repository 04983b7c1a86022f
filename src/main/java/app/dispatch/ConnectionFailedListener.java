/*
 * Receives Google API client connection failures and hands each ConnectionResult unchanged to the
 * static method xq.a, keeping no state of its own.
 */
package app.dispatch;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.xq;

public final class ConnectionFailedListener
        implements GoogleApiClient.OnConnectionFailedListener /* target: xq.a */ {

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        xq.a(result);
    }
}
