/*
 * Decorator that builds an intent through the delegate factory and then adds the stored flags to
 * it.
 */
package unnamed;

import android.content.Intent;

import java.util.LinkedHashMap;

public final class FlaggedIntentFactory
implements IntentFactory {
    public final IntentFactory delegate;
    public final int flags;

    public FlaggedIntentFactory(IntentFactory intentFactory, int n) {
        this.delegate = intentFactory;
        this.flags = n;
    }

    @Override
    public final Intent createIntent(String value, String secondValue, String thirdValue, LinkedHashMap extras) {
        // A null first value fails fast with a NullPointerException before the delegate runs.
        value.getClass();
        Intent intent = this.delegate.createIntent(value, secondValue, thirdValue, extras);
        int n = this.flags;
        // Zero flags return the delegate's intent untouched.
        if (n == 0) return intent;
        intent.addFlags(n);
        return intent;
    }
}
