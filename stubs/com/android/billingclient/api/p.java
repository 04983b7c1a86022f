// Stand-in for an internal class of Play Billing (its billing-event reporter, not in the served 8.0.0), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package com.android.billingclient.api;

import unnamed.zzjs;

public class p {
    public void Y(byte operation, BillingResult result, zzjs reason) {
    }
}
