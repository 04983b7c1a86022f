/*
 * Coroutine body that reports the web view probe time through the owner's tracker under the event
 * name native_webview_probe_time. It has no suspension point, so invoke runs it to the end at once
 * and returns Unit.
 */
package unnamed;

public final class WebViewProbeLambda extends SuspendLambda implements Function2 {
    public final WebViewLoader owner;
    public final double probeTime;

    public WebViewProbeLambda(WebViewLoader webViewLoader, double d, Continuation continuation) {
        super(2, continuation);
        this.owner = webViewLoader;
        this.probeTime = d;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start makes a new lambda with the same owner and probe time, tied to the new
        // continuation.
        return new WebViewProbeLambda(this.owner, this.probeTime, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WebViewProbeLambda lambda = (WebViewProbeLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result passed in is thrown again before anything is reported.
        ResultUtils.throwOnFailure(obj);
        EventReporter.report(this.owner.tracker, "native_webview_probe_time", new Double(this.probeTime), null, null, null, null, null, 252);
        return Unit.INSTANCE;
    }
}
