/*
 * Carries an availability listener, a task node and an int response code, each stored in a final
 * field by the constructor; the class adds no methods to its zzal base.
 */
package unnamed;

import com.android.billingclient.api.AlternativeBillingOnlyAvailabilityListener;
import com.google.android.gms.internal.play_billing.zzal;

public final class AlternativeBillingOnlyCallback extends zzal {
    public final TaskNode callback;
    public final AlternativeBillingOnlyAvailabilityListener listener;
    public final int responseCode;

    public AlternativeBillingOnlyCallback(AlternativeBillingOnlyAvailabilityListener alternativeBillingOnlyAvailabilityListener, TaskNode taskNode, int i) {
        this.listener = alternativeBillingOnlyAvailabilityListener;
        this.callback = taskNode;
        this.responseCode = i;
    }
}
