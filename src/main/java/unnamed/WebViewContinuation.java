/*
 * Continuation used when WebViewLoader.load suspends: resuming stores the result in input, sets
 * the top bit of labelState and calls load again with this object.
 */
package unnamed;

import android.webkit.WebView;

public final class WebViewContinuation extends ContinuationBase {
    public Object spilledValue;
    public WebView webView;
    public long spilledLong;
    public Object input;
    public int labelState;
    public final WebViewLoader owner;

    public WebViewContinuation(WebViewLoader owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
