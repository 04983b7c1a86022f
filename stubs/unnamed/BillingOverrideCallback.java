// Stand-in for an internal class of Play Billing (the licence-tester override check), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

import java.util.function.Consumer;

public class BillingOverrideCallback {
    public com.android.billingclient.api.p billingReporter;
    public byte operation;
    public Consumer onResult;
    public Runnable onNoOverride;

    public void handleFailure(Throwable error) {
    }
}
