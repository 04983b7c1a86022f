/*
 * Holds the constant 0 and constructs a zzfph once, when the class is initialized.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzfph;

public abstract class PlaceholderConfig {
   public static final int zeroValue;

   static {
      zeroValue = 0;
      new zzfph();
   }
}
