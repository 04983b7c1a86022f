/*
 * Decides whether a set of API clients can connect, and then starts each one, reporting problems
 * as messages on apiImpl.e's handler. The clients are split into two groups: those with m() true
 * that are not marked optional, and all the rest. If the first group is non-empty, each of its
 * clients must pass the availability check. If it is empty, one passing client among the rest is
 * enough. A failed check posts a single ConnectionFailureTask and stops. Otherwise the sign-in
 * client may be started, and each client is connected or has a ClientUnavailableTask posted.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabi;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.zal;
import com.google.android.gms.signin.zae;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/**
 * Checks that the services needed by the clients are available, then starts connecting them.
 */
public final class StartConnectionsTask extends Task {
    public final HashMap clientCallbacks;
    public final zaaw clientManager;

    public StartConnectionsTask(zaaw clientManager, HashMap clientCallbacks) {
        super(clientManager);
        this.clientManager = clientManager;
        this.clientCallbacks = clientCallbacks;
    }

    @Override
    public final void execute() {
        zaaw clientManager = this.clientManager;
        zabi apiImpl = clientManager.a;
        Context context = clientManager.c;
        HashMap clientCallbacks = this.clientCallbacks;
        // One availability checker is reused for the group checks and for the per-client checks in
        // the final loop.
        zal googleApiAvailability = new zal(clientManager.d);
        int errorCode;
        ArrayList clients = new ArrayList();
        ArrayList otherClients = new ArrayList();
        for (Api.Client apiClient : (Set<Api.Client>) clientCallbacks.keySet()) {
            if (apiClient.m() && !((ClientConnectionCallbacks) clientCallbacks.get(apiClient)).optional) {
                clients.add(apiClient);
                continue;
            }
            otherClients.add(apiClient);
        }
        // Every client of the first group must be available; otherwise one available
        // client among the others is enough.
        if (clients.isEmpty()) {
            int size = otherClients.size();
            int i = 0;
            // errorCode starts at -1. With no clients at all, the loop never runs, -1 survives,
            // and a failure task is sent.
            errorCode = -1;
            while (i < size) {
                Object obj = otherClients.get(i);
                i++;
                Api.Client apiClient = (Api.Client) obj;
                errorCode = googleApiAvailability.a(context, apiClient);
                // Stops at the first client that passes, leaving 0. If none passes, errorCode
                // holds the code of the last client checked.
                if (errorCode == 0) {
                    break;
                }
            }
        } else {
            int size2 = clients.size();
            int i = 0;
            errorCode = -1;
            while (i < size2) {
                Object obj2 = clients.get(i);
                i++;
                Api.Client apiClient2 = (Api.Client) obj2;
                errorCode = googleApiAvailability.a(context, apiClient2);
                // Stops at the first client of the group that fails and keeps that client's code.
                if (errorCode != 0) {
                    break;
                }
            }
        }
        if (errorCode != 0) {
            ConnectionResult connectionResult = new ConnectionResult(errorCode, null, null);
            ConnectionFailureTask failureTask = new ConnectionFailureTask(this, clientManager, connectionResult);
            // The failure is posted as message 1 on apiImpl.e rather than handled on this thread.
            apiImpl.e.sendMessage(apiImpl.e.obtainMessage(1, failureTask));
            return;
        }
        // u() is called on the sign-in client only when m is set and k is non-null.
        if (clientManager.m) {
            zae signInClient = clientManager.k;
            if (signInClient != null) {
                signInClient.u();
            }
        }
        for (Api.Client apiClient3 : (Set<Api.Client>) clientCallbacks.keySet()) {
            BaseGmsClient.ConnectionProgressReportCallbacks callbacks = (BaseGmsClient.ConnectionProgressReportCallbacks) clientCallbacks.get(apiClient3);
            // Clients with m() false are connected without any check. Clients with m() true are
            // checked again one by one, and a failing one gets an unavailable task posted instead
            // of connecting.
            if (!apiClient3.m() || googleApiAvailability.a(context, apiClient3) == 0) {
                apiClient3.h(callbacks);
            } else {
                ClientUnavailableTask unavailableTask = new ClientUnavailableTask(clientManager, callbacks);
                apiImpl.e.sendMessage(apiImpl.e.obtainMessage(1, unavailableTask));
            }
        }
    }
}
