/*
 * Forwards Google API client connection callbacks to the held client object. Connection failures
 * are handled while holding the client's lock, and a successful connection starts a sign-in call
 * with a new SignInCallback. Suspension is ignored.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.signin.zae;

import java.util.concurrent.locks.ReentrantLock;

public final class ClientConnectionListener implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    public final zaaw client;

    public ClientConnectionListener(zaaw zaawVar) {
        this.client = zaawVar;
    }

    @Override
    public final void O(ConnectionResult connectionResult) {
        zaaw zaawVar = this.client;
        ReentrantLock reentrantLock = zaawVar.b;
        // The unlock in finally runs on both branches, including the early return, so the lock is
        // never left held.
        reentrantLock.lock();
        try {
            // When l is set and Z() is false, the result is not passed to k; h and m run instead.
            if (zaawVar.l && !connectionResult.Z()) {
                zaawVar.h();
                zaawVar.m();
                return;
            }
            zaawVar.k(connectionResult);
        } finally {
            reentrantLock.unlock();
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        zaaw zaawVar = this.client;
        Preconditions.h(zaawVar.r);
        Preconditions.h(zaawVar.k);
        ((zae) zaawVar.k).k(new SignInCallback(zaawVar));
    }

    @Override
    public final void onConnectionSuspended(int i) {
    }
}
