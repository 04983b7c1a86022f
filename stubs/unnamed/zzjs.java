// Stand-in for Play Billing's internal enum zzjs as the shrinker's billing version had it (the served billing 8.0.0 has another class under that name, so this one lives in package unnamed), named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

public enum zzjs {
    LICENSE_TESTER_BILLING_OVERRIDE
}
