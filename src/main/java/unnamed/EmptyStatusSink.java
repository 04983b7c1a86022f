/*
 * Declares an implementation of the ads library interface zzhgs with an empty body.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzhgs;

public final class EmptyStatusSink implements zzhgs {
}
