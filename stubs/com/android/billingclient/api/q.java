// Stand-in for an internal class of Play Billing (a BillingResult factory, not in the served 8.0.0), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package com.android.billingclient.api;

public final class q {
    public static BillingResult a(int responseCode, String debugMessage) {
        return null;
    }
}
