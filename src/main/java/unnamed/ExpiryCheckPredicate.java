/*
 * Runs two checks on a zzgil value against defaultTemplate, passing a numeric code to logger.b on
 * each failing branch. a returns true only for a non-null value, other than zzgil.K(), whose F()
 * equals defaultTemplate.K(). b returns true when the value is missing, mismatched, or close to
 * expiry.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzgil;
import com.google.android.gms.internal.ads.zzgri;
import com.google.android.gms.internal.ads.zzgsw;
import com.google.android.gms.internal.ads.zzioz;

public final class ExpiryCheckPredicate
		implements zzgri
	{
		public final zzioz defaultTemplate;
		public final zzgsw logger;
		public final long maxAgeSeconds;

		public ExpiryCheckPredicate(
				zzioz defaultTemplate, zzgsw logger, long maxAgeSeconds) {
			this.defaultTemplate = defaultTemplate;
			this.logger = logger;
			this.maxAgeSeconds = maxAgeSeconds;
		}

		@Override
		public final boolean a(zzgil parameters) {
			if (parameters != null && !parameters.equals(zzgil.K())) {
				if (parameters.F() != defaultTemplate.K()) {
					logger.b(15103);
					return false;
				}
				return true;
			}
			logger.b(15102);
			return false;
		}

		@Override
		public final boolean b(zzgil parameters) {
			if (parameters == null || parameters.equals(zzgil.K())) {
				logger.b(15104);
				return true;
			}

			if (parameters.F() != defaultTemplate.K()) {
				logger.b(15105);
				return true;
			}

			// D().F() is scaled by 1000 and the current time in milliseconds is subtracted. Any
			// result at or below maxAgeSeconds, negative ones included, makes b return true.
			long msUntilExpiry = parameters.D().F() * 1000L - System.currentTimeMillis();
			boolean isExpired = msUntilExpiry <= maxAgeSeconds;
			if (isExpired) {
				logger.b(15106);
			}

			return isExpired;
		}
	}
