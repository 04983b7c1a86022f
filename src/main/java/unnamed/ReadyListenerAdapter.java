/*
 * Adapts the zznh callback zza to the host: each call posts an empty message with code 2 to
 * host.handler.
 */
package unnamed;

import com.google.android.gms.internal.ads.zznh;

public final class ReadyListenerAdapter implements zznh {
    public final ClientHost host;

    public ReadyListenerAdapter(ClientHost clientHost) {
        host = clientHost;
    }

    @Override
    public final void zza() {
        ClientHost clientHost = host;
        clientHost.handler.sendEmptyMessage(2);
    }
}
