/*
 * Runs a setup step for a zaaw. It builds a set from the ClientSettings, using an empty set when
 * there are none, and stores it in p of the zabe reached through zabi.m. It then calls c on every
 * client in the list, passing zaaw.o and that stored set. The set must be stored before the loop,
 * because the loop reads it back through zabi1.m.p rather than from a local.
 */
package unnamed;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.api.internal.zabi;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.zab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class ConnectionSetupTask extends PendingConnectionTask {
    public final ArrayList clients;
    public final zaaw owner;

    public ConnectionSetupTask(zaaw zaaw1, ArrayList arrayList) {
        super(zaaw1);
        this.owner = zaaw1;
        this.clients = arrayList;
    }

    @Override
    public final void execute() {
        zaaw zaaw1 = this.owner;
        zabi zabi1 = zaaw1.a;
        zabe zabe1 = zabi1.m;
        ClientSettings clientSettings = zaaw1.r;
        Set set;
        if (clientSettings == null) {
            // Collections.EMPTY_SET is immutable, so a zaaw without settings hands clients an
            // unmodifiable empty set.
            set = Collections.EMPTY_SET;
        } else {
            // Copying b into a new HashSet means additions below never touch the settings' own
            // set.
            set = new HashSet<>(clientSettings.b);
            Map settingsMap = clientSettings.d;
            // Add the entries of every API that has no client yet.
            for (Api api : (Set<Api>) settingsMap.keySet()) {
                Api.ClientKey key = api.b;
                // Only APIs whose client key is absent from zabi.g take part.
                if (!zabi1.g.containsKey(key)) {
                    ((zab) settingsMap.get(api)).getClass();
                    set.addAll(null);
                }
            }
        }
        zabe1.p = set;

        ArrayList arrayList = this.clients;
        int size = arrayList.size();
        // The size is read once, so the loop covers exactly the clients present when it starts.
        for (int i = 0; i < size; i++) {
            ((Api.Client) arrayList.get(i)).c(zaaw1.o, zabi1.m.p);
        }
    }
}
