/*
 * Chooses how JavaScript gets run and builds the matching executor behind the common a type.
 * createExecutor asks g.b() for a sandbox provider. It takes the engine path only when a sandbox
 * comes back and reports Promise return support. In that case the engine executor gets its own
 * resource loader, built over an HTTP factory bound to the same Context, plus a fresh timer
 * scheduler. In every other case it builds a webview.b from the Context and two attestation
 * objects. createWebViewExecutor instead wraps a WebView the caller already has.
 */
package com.iab.omid.library.inmobi.jsexecutor;

import android.content.Context;
import android.webkit.WebView;

import com.iab.omid.library.inmobi.internal.g;
import com.iab.omid.library.inmobi.jsexecutor.jsengine.HttpConnectionFactory;
import com.iab.omid.library.inmobi.jsexecutor.jsengine.JsEngineExecutor;
import com.iab.omid.library.inmobi.jsexecutor.jsengine.ResourceLoader;
import com.iab.omid.library.inmobi.jsexecutor.jsengine.TimerScheduler;
import com.iab.omid.library.inmobi.utils.d;

/**
 * Factory that creates a {@link a}.
 *
 * <p>Uses the {@link JsEngineExecutor} when a {@link androidx.javascriptengine.JavaScriptSandbox}
 * is available from {@link com.iab.omid.library.inmobi.jsexecutor.jsengine.wrapper.b} and supports
 * Promise return values, otherwise falls back to the WebView-based executor.
 */
public class JsExecutorFactory {

    /**
     * Built eagerly when the class loads, and the private constructor keeps it the only instance.
     */
    private static final JsExecutorFactory instance = new JsExecutorFactory();

    private JsExecutorFactory() {
    }

    /**
     * Returns the singleton instance of the factory.
     *
     * @return the factory instance
     */
    public static JsExecutorFactory getInstance() {
        return instance;
    }

    /**
     * Creates the most suitable {@link a} based on device capabilities.
     *
     * @return a {@link JsEngineExecutor} if a supported JavaScriptSandbox is available, otherwise a
     *         WebView-based executor
     */
    public a createExecutor() {
        Context context = g.b().a();
        // Stays null when g.b().c() yields no provider or the provider yields no sandbox, and
        // either case sends control to the WebView branch.
        com.iab.omid.library.inmobi.jsexecutor.jsengine.wrapper.c sandbox = null;
        com.iab.omid.library.inmobi.jsexecutor.jsengine.wrapper.b provider = g.b().c();
        if (provider != null) {
            sandbox = provider.a();
        }
        // Both checks are needed because JsEngineExecutor's message loop waits on the Promise that
        // omidNative.__waitNextMessage returns.
        if (sandbox != null && JsEngineExecutor.isPromiseReturnSupported(sandbox)) {
            d.a("JsExecutorFactory: using JsEngineExecutor (JavaScriptSandbox provided and supported)");
            // Each call makes a new loader and scheduler, so two executors never share timers or a
            // download pool.
            return new JsEngineExecutor(
                    sandbox,
                    new ResourceLoader(new HttpConnectionFactory(context)),
                    new TimerScheduler()
            );
        } else {
            com.iab.omid.library.inmobi.attestation.c verifier = com.iab.omid.library.inmobi.attestation.c.a(context);
            com.iab.omid.library.inmobi.attestation.g omidVerificationManager = com.iab.omid.library.inmobi.attestation.g.a();
            return new com.iab.omid.library.inmobi.jsexecutor.webview.b(context, verifier, omidVerificationManager);
        }
    }

    /**
     * Creates a WebView-based {@link a} that uses the given WebView.
     *
     * @param webView the WebView to evaluate scripts in
     * @return a WebView-based {@link a} instance, or {@code null} when webView is {@code null}
     */
    public a createWebViewExecutor(WebView webView) {
        // Returns null rather than throwing, so callers must check the result.
        if (webView == null){
            return null;
        }
        return new com.iab.omid.library.inmobi.jsexecutor.webview.a(webView);
    }
}
