/*
 * Runs one static InMobi call on the held ObjectHolder, chosen by the type byte fixed at
 * construction; any value other than 0 to 3 takes the last branch.
 */
package unnamed;

import com.inmobi.sdk.InMobiSdk;

public final class SdkDispatchRunnable implements Runnable {
   public final byte type;
   public final ObjectHolder target;

   public SdkDispatchRunnable(ObjectHolder target, byte type) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void run() {
      byte type = this.type;
      ObjectHolder target = this.target;
      switch(type) {
      case 0:
         InMobiSdk.a(target);
         return;
      case 1:
         com.inmobi.media.lm.a(target);
         return;
      case 2:
         com.inmobi.media.lm.b(target);
         return;
      case 3:
         com.inmobi.media.lm.c(target);
         return;
      default:
         com.inmobi.media.lm.d(target);
      }
   }
}
