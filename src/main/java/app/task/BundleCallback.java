package app.task;

import android.os.Bundle;

/** A callback interface that accepts (Bundle, String) arguments. */
public interface BundleCallback {

    /**
     * Called when the callback is triggered.
     */
    public void onEvent(Bundle bundle, String value);
}
