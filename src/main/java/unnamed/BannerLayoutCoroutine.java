/*
 * Coroutine body that either sizes a banner's WebView or adds it to the banner, selected by a type
 * byte that only the choice of constructor sets. create builds a fresh instance with the same
 * type, and invoke runs its body at once and returns Unit.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.unity3d.services.banners.BannerView;

public final class BannerLayoutCoroutine extends SuspendLambda implements Function2 {
   public final byte type;
   public final BannerWebViewController controller;
   public final BannerView bannerView;

   public BannerLayoutCoroutine(BannerWebViewController controller, BannerView bannerView, Continuation completion) {
      super(2, completion);
      this.type = (byte)0;
      this.controller = controller;
      this.bannerView = bannerView;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      byte type = this.type;
      BannerWebViewController controller = this.controller;
      BannerView bannerView = this.bannerView;
      switch(type) {
      case 0:
         return new BannerLayoutCoroutine(controller, bannerView, completion);
      default:
         // Type 1 is rebuilt through the constructor with the swapped argument order, since
         // argument order alone decides the type.
         return new BannerLayoutCoroutine(bannerView, controller, completion);
      }
   }

   @Override
   public final Object invoke(Object value, Object continuation) {
      byte type = this.type;
      Unit unit = Unit.INSTANCE;
      CoroutineScope scope = (CoroutineScope)value;
      Continuation completion = (Continuation)continuation;
      switch(type) {
      case 0:
         ((BannerLayoutCoroutine)this.create(scope, completion)).invokeSuspend(unit);
         return unit;
      default:
         ((BannerLayoutCoroutine)this.create(scope, completion)).invokeSuspend(unit);
         return unit;
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      byte type = this.type;
      Unit unit = Unit.INSTANCE;
      BannerWebViewController controller = this.controller;
      BannerView bannerView = this.bannerView;
      switch(type) {
      case 0:
         // throwOnFailure rethrows if the value handed in carries a failure, so layout work runs
         // only after a successful resume.
         Results.throwOnFailure(result);
         WebView webView = controller.webViewHolder.webView;
         Context context = controller.context;
         // Banner size is in density-independent units, so each side is multiplied by display
         // density and truncated to whole pixels; 320 by 50 at density 2.0 becomes 640 by 100.
         webView.setLayoutParams(new ViewGroup.LayoutParams((int)(bannerView.getSize().getWidth() * context.getResources().getDisplayMetrics().density), (int)(bannerView.getSize().getHeight() * context.getResources().getDisplayMetrics().density)));
         return unit;
      default:
         Results.throwOnFailure(result);
         bannerView.addView(controller.webViewHolder.webView);
         return unit;
      }
   }

   /**
    * The argument order, banner view first, is what marks this instance as type 1, which adds the
    * WebView to the banner.
    */
   public BannerLayoutCoroutine(BannerView bannerView, BannerWebViewController controller, Continuation completion) {
      super(2, completion);
      this.type = (byte)1;
      this.bannerView = bannerView;
      this.controller = controller;
   }
}
