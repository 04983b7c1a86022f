/*
 * When the background state changes, forwards the new state to the listeners of each FirebaseApp
 * whose flag e is true. This runs while holding the shared lock FirebaseApp.i, so it does not
 * interleave with other code that synchronizes on that lock.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.common.api.internal.BackgroundDetector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class BackgroundNotifier implements BackgroundDetector.BackgroundStateChangeListener {
    public static final AtomicReference listenerRef = new AtomicReference<>();

    @Override // com.google.android.gms.common.api.internal.BackgroundDetector.BackgroundStateChangeListener
    public final void onBackgroundStateChanged(boolean z) {
        synchronized (FirebaseApp.i) {
            // Works on a copy of the map's values, so a listener that changes the map during its
            // callback does not disturb this loop.
            ArrayList list = new ArrayList<>(FirebaseApp.k.values());
            int size = list.size();
            int i = 0;
            while (i < size) {
                Object o = list.get(i);
                i++;
                FirebaseApp app = (FirebaseApp) o;
                // Apps whose flag e is false are skipped, and their listeners get no call.
                if (app.e.get()) {
                    Log.d("FirebaseApp", "Notifying background state change listeners.");
                    Iterator iterator = app.h.iterator();
                    while (iterator.hasNext()) {
                        ((BackgroundDetector.BackgroundStateChangeListener) iterator.next()).onBackgroundStateChanged(z);
                    }
                }
            }
        }
    }
}
