/*
 * Session handle for a bound Custom Tabs service that pairs the service stub with a session
 * callback, which every call passes as its first argument. Each call first copies its extras into
 * a fresh Bundle. postMessage runs under a private lock and drops remote failures. The
 * engagement-signal calls let RemoteException propagate and turn a SecurityException into
 * UnsupportedOperationException.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsService;

public final class CustomTabsSessionHelper {
    public final SessionCallback callback;
    public final Object lock = new Object();
    public final ComponentName mComponentName;
    public final ICustomTabsService service;

    public CustomTabsSessionHelper(ICustomTabsService service, SessionCallback callback, ComponentName componentName) {
        super();
        this.service = service;
        this.callback = callback;
        this.mComponentName = componentName;
    }

    /**
     * A null input yields an empty Bundle; otherwise its entries are copied with putAll into a new
     * one.
     */
    public final Bundle copyBundle(Bundle bundle) {
        Bundle bundle2 = new Bundle();
        if (bundle != null) {
            bundle2.putAll(bundle);
        }
        return bundle2;
    }

    public final boolean isEngagementSignalsAvailable() throws RemoteException {
        Bundle bundle2 = this.copyBundle(Bundle.EMPTY);
        try {
            return this.service.isEngagementSignalsApiAvailable(this.callback, bundle2);
        } catch (SecurityException securityException) {
            throw new UnsupportedOperationException("This method isn't supported by the Custom Tabs implementation.", securityException);
        }
    }

    public final void postMessage(String string) {
        Bundle bundle = this.copyBundle(null);
        Object object = this.lock;
        // Holding the lock keeps concurrent posts on this helper from interleaving. A
        // RemoteException ends the call silently, and the caller gets no result either way.
        synchronized (object) {
            try {
                this.service.postMessage(this.callback, string, bundle);
            } catch (RemoteException remoteException) {
                return;
            }
            return;
        }
    }

    public final void setEngagementSignalsCallback(com.inmobi.media.h80 signalsCallback) throws RemoteException {
        Bundle bundle = this.copyBundle(Bundle.EMPTY);
        // The caller's callback is wrapped in an IInterface, and its binder is what goes to the
        // service.
        IInterface engagementCallbackWrapper = new EngagementCallbackWrapper(signalsCallback);
        try {
            this.service.setEngagementSignalsCallback(this.callback, engagementCallbackWrapper.asBinder(), bundle);
            return;
        } catch (SecurityException securityException) {
            throw new UnsupportedOperationException("This method isn't supported by the Custom Tabs implementation.", securityException);
        }
    }
}
