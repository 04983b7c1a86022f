/*
 * WebView client whose behaviour is fixed by a type byte: every type reports render-process loss
 * to zzfyp, and type 0 also lets zzfzq decide which URLs to intercept.
 */
package unnamed;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.internal.ads.zzfyp;
import com.google.android.gms.internal.ads.zzfzq;

public final class AdWebViewClient extends WebViewClient {
   public final byte type;
   public final zzfyp renderListener;

   public AdWebViewClient(zzfyp renderListener, byte type) {
      this.type = type;
      this.renderListener = renderListener;
   }

   @Override
   public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
      byte type = this.type;
      zzfyp renderListener = this.renderListener;
      // Both branches report to the listener and return true, which tells WebView the app has
      // handled the lost renderer so the app process is not ended.
      switch(type) {
      case 0:
         renderListener.g(view, detail);
         return true;
      default:
         renderListener.g(view, detail);
         return true;
      }
   }

   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      switch(this.type) {
      case 0:
         // Type 0 intercepts a URL when zzfzq.a returns true; other types keep WebView's default
         // loading.
         return zzfzq.a(request.getUrl().toString());
      default:
         return super.shouldOverrideUrlLoading(view, request);
      }
   }

   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      switch(this.type) {
      case 0:
         return zzfzq.a(url);
      default:
         return super.shouldOverrideUrlLoading(view, url);
      }
   }
}
