/*
 * Runs JavaScript in a sandboxed engine and serves the few host calls the scripts make. All engine
 * work happens on one single-thread executor, and the constructor queues initSandbox first.
 * initSandbox creates the engine, installs an omidNative shim and starts a loop that waits on
 * __waitNextMessage. Each JSON message the shim queues (attest, sendUrl, downloadJS, timers) goes
 * to e.a, the ResourceLoader or the TimerScheduler. Their callbacks answer by evaluating
 * __onSuccess, __onFailure or __fireTimer with the message id. a() releases everything once and
 * closes the engine on the executor thread.
 */
package com.iab.omid.library.inmobi.jsexecutor.jsengine;

import androidx.core.util.Consumer;
import androidx.javascriptengine.JavaScriptConsoleCallback;
import androidx.javascriptengine.TerminationInfo;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.iab.omid.library.inmobi.attestation.e;
import com.iab.omid.library.inmobi.jsexecutor.jsengine.wrapper.c;
import com.iab.omid.library.inmobi.utils.d;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import unnamed.CallbackRunner;
import unnamed.ConsoleMessageLogger;
import unnamed.ResultCallback;

/**
 * {@link com.iab.omid.library.inmobi.jsexecutor.a} that uses the Android
 * {@link androidx.javascriptengine.JavaScriptSandbox} to evaluate JavaScript.
 */
public class JsEngineExecutor implements com.iab.omid.library.inmobi.jsexecutor.a {

    /**
     * Single thread that owns jsEngine; every evaluation, future listener and the final close run
     * here, so engine calls never race each other.
     */
    private final ExecutorService executor;
    private final ResourceLoader resourceLoader;
    private final TimerScheduler timers;
    /**
     * Set once by a(); checked before each evaluation so work already queued when release happens
     * turns into a no-op.
     */
    private final AtomicBoolean released = new AtomicBoolean(false);
    private final c sandbox;
    /**
     * Kept in a field so the same object is passed when it is registered in injectSandboxScripts
     * and again in releaseEngine.
     */
    private final Consumer terminationListener;
    /**
     * Assigned by initSandbox on the executor thread, and readable there only because initSandbox
     * is the first task queued.
     */
    private com.iab.omid.library.inmobi.jsexecutor.jsengine.wrapper.a jsEngine;

    /**
     * Creates a new engine-backed executor using the given sandbox.
     *
     * @param sandbox the provided {@link c}
     * @param resourceLoader loader that fetches the resources requested by the engine
     * @param timers scheduler for the timers requested by the engine
     */
    public JsEngineExecutor(c sandbox, ResourceLoader resourceLoader, TimerScheduler timers) {
        this.terminationListener = info -> onExecutorTerminated((TerminationInfo) info);
        this.executor = Executors.newSingleThreadExecutor();
        this.timers = timers;
        this.resourceLoader = resourceLoader;
        this.sandbox = sandbox;
        // Queued rather than run inline, so the constructor does not wait for the engine and every
        // later task already sees jsEngine set.
        this.executor.execute(() -> initSandbox(sandbox));
    }

    private void logConsoleMessage(JavaScriptConsoleCallback.ConsoleMessage consoleMessage) {
        switch (consoleMessage.getLevel()) {
            case 16:
                d.d(consoleMessage.getMessage());
                return;
            case 8:
                d.b(consoleMessage.getMessage());
                return;
            case 4:
                d.c(consoleMessage.getMessage());
                return;
            default:
                d.a(consoleMessage.getMessage());
        }
    }

    private void listenForMessages() {
        // One round of the message loop. The shim's Promise resolves with the next queued message,
        // and both the success and the failure path call this method again. One wait therefore
        // stays pending until release makes evaluateWithCallbacks return early.
        evaluateWithCallbacks(
                buildCall("__waitNextMessage"),
                message -> handleAndListen((String) message),
                failure -> onEngineError((Throwable) failure)
        );
    }

    private void handleMessage(String rawMessage) {
        try {
            JSONObject message = new JSONObject(rawMessage);
            // A missing method matches no case and falls to the default branch, and a missing id
            // reads as 0 through optInt.
            String methodName = message.optString("method");
            switch (methodName) {
                case "attest":
                    e.a(message.getJSONObject("data"));
                    return;
                case "sendUrl": {
                    int previousId = message.optInt("id");
                    // sendUrl only needs the request to complete, so downloadResource passes null
                    // to the success side. For id 5 that becomes the script
                    // omidNative.__onSuccess(5,null).
                    resourceLoader.downloadResource(message.optString("url"), content -> resolveCallbackNow(previousId, (String) content), error -> resolveFailure(previousId, (Exception) error));
                    return;
                }
                case "downloadJS": {
                    int previousId = message.optInt("id");
                    // downloadJS returns the body, which resolveCallback JSON-quotes so that
                    // quotes or newlines in the script cannot break the __onSuccess call.
                    resourceLoader.loadResource(message.optString("url"), content -> resolveSuccess(previousId, (String) content), error -> rejectCallbackNow(previousId, (Exception) error));
                    return;
                }
                case "setTimeout": {
                    int previousId = message.optInt("id");
                    // The shim's id doubles as the scheduler key, so a later cancelTimer message
                    // for that id finds the same entry.
                    timers.scheduleTimer(previousId, (long) message.optLong("delay"), false, () -> fireTimer(previousId));
                    return;
                }
                case "setInterval": {
                    int previousId = message.optInt("id");
                    timers.scheduleTimer(previousId, (long) message.optLong("delay"), true, () -> fireTimerNow(previousId));
                    return;
                }
                case "cancelTimer":
                    timers.cancelTimer(message.optInt("id"));
                    return;
                default:
                    d.a("JsEngineExecutor: unsupported method: " + methodName);
            }
        } catch (Exception e) {
            d.a("JsEngineExecutor: handleMessage error: " + e.getMessage(), e);
        }
    }

    private void releaseEngine() {
        this.jsEngine.a(this.terminationListener);
        // Uses the same feature check as the console registration in injectSandboxScripts, so the
        // two stay paired.
        if (this.sandbox.a("JS_FEATURE_CONSOLE_MESSAGING")) {
            this.jsEngine.a();
        }
        this.jsEngine.close();
    }

    private static String buildCall(String methodName, Object... args) {
        // Arguments are appended through toString without quoting, so callers quote strings first;
        // for example, buildCall("__fireTimer", 3) gives omidNative.__fireTimer(3).
        StringBuilder call = new StringBuilder("omidNative.").append(methodName).append("(");
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                call.append(",");
            }
            call.append(args[i]);
        }
        call.append(")");
        return call.toString();
    }

    /**
     * Evaluates the script on the executor thread unless the executor has been released.
     */
    @Override
    public void a(String script) {
        if (this.released.get()) {
            return;
        }
        try {
            this.executor.execute(() -> evaluateWithoutCallback(script));
        } catch (RejectedExecutionException e) {
            d.a("JsEngineExecutor: executor was released before script could be evaluated");
        }
    }

    private void evaluateWithCallbacks(String script, Consumer onSuccess, Consumer onFailure) {
        if (this.released.get()) {
            return;
        }
        ListenableFuture future = null;
        try {
            future = this.jsEngine.a(script);
        } catch (IllegalStateException e) {
            future = Futures.immediateFailedFuture(e);
        }
        ResultCallback callback = new ResultCallback() {
            public void deliverResult(String result) {
                // Either callback may be null; evaluateWithoutCallback passes no success handler.
                if (onSuccess != null) {
                    onSuccess.accept(result);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                if (onFailure != null) {
                    onFailure.accept(error);
                }
            }

            @Override
            public void onSuccess(Object value) {
                deliverResult((String) value);
            }
        };
        // The listener runs on this.executor, which keeps callback handling on the engine thread.
        future.addListener(new CallbackRunner(future, callback, (byte) 0), this.executor);
    }

    private void evaluateWithoutCallback(String script) {
        evaluateWithCallbacks(script, null, failure -> reportEvaluateFailure((Throwable) failure));
    }

    private void buildInjection(String injectionId, String jsPayload) {
        // Runs the payload inside a function whose this and globalThis are a Proxy. A read of
        // omidVerificationProperties returns a second Proxy that answers injectionId with this
        // call's quoted id and forwards every other property. Injections share one engine, but
        // each sees its own id; a(wrapped) queues the evaluation.
        String wrapped = String.format("(function(injectionId) {\nvar scopedProps = new Proxy(this.omidVerificationProperties || {}, {\nget: function(target, prop) {\nreturn prop === 'injectionId' ? injectionId : Reflect.get(target, prop);\n}\n});\nvar scopedGlobal = new Proxy(this, {\nget: function(target, prop) {\nreturn prop === 'omidVerificationProperties' ? scopedProps : Reflect.get(target, prop);\n}\n});\nreturn (function(globalThis, omidVerificationProperties) {\n%1$s\n}).call(scopedGlobal, scopedGlobal, scopedProps);\n}).call(this, %2$s);", jsPayload, JSONObject.quote(injectionId));
        a(wrapped);
    }

    private void injectSandboxScripts(c sandbox, com.iab.omid.library.inmobi.jsexecutor.jsengine.wrapper.a createdEngine) {
        // Registers the termination callback to run on this executor, and it leads to
        // onExecutorTerminated.
        createdEngine.a(this.executor, this.terminationListener);
        if (sandbox.a("JS_FEATURE_CONSOLE_MESSAGING")) {
            createdEngine.a(this.executor, new ConsoleMessageLogger());
        }

        // Installs the shim before the loop starts. It keeps callbacks by id in cbs, buffers
        // outgoing JSON in q, and holds at most one pending resolver in pr. A message sent with no
        // wait pending is buffered, and a wait on an empty queue parks until enq runs. Timers and
        // requests draw ids from the same nextId, starting at 1.
        evaluateWithoutCallback("this.omidNative = (function() {\n" +
                "var cbs = {}, nextId = 1, q = [], pr = null;\n" +
                "function enq(m) { if (pr) { pr(m); pr = null; } else { q.push(m); } }\n" +
                "function req(m, cb, msg) {\n"  +
                "var id = msg.id = nextId++;\n" +
                "if (cb) cbs[id] = cb;\n" +
                "msg.method = m;\n" +
                "enq(JSON.stringify(msg));\n" +
                "return id;\n" +
                "}\n" +
                "function cancelTimer(id) {\n" +
                "delete cbs[id];\n" +
                "enq(JSON.stringify({method: 'cancelTimer', id: id}));\n" +
                "}\n" +
                "globalThis.omidJsAttestationListener = { postMessage: enq };\n" +
                "return {\n" +
                "__onSuccess: function(id, content) {\n" +
                "var c = cbs[id]; if (c && c.success) c.success(content); delete cbs[id];\n" +
                "},\n" +
                "__onFailure: function(id) {\n" +
                "var c = cbs[id]; if (c && c.failure) c.failure(); delete cbs[id];\n" +
                "},\n" +
                "__fireTimer: function(id) {\n" +
                "var t = cbs[id]; if (t) { t.fn(); if (!t.repeat) delete cbs[id]; }\n" +
                "},\n" +
                "__waitNextMessage: function() {\n" +
                "return new Promise(function(res) {\n" +
                "if (q.length > 0) res(q.shift()); else pr = res;\n" +
                "});\n" +
                "},\n" +
                "setTimeout: function(fn, delay) {\n" +
                "return req('setTimeout', {fn: fn, repeat: false}, {delay: (+delay || 0)});\n" +
                "},\n" +
                "setInterval: function(fn, delay) {\n" +
                "return req('setInterval', {fn: fn, repeat: true}, {delay: (+delay || 0)});\n" +
                "},\n" +
                "clearTimeout: cancelTimer,\n" +
                "clearInterval: cancelTimer,\n" +
                "sendUrl: function(url, sCb, fCb) {\n" +
                "req('sendUrl', {success: sCb, failure: fCb}, {url: url});\n" +
                "},\n" +
                "downloadJavaScriptResource: function(url, sCb, fCb) {\n" +
                "req('downloadJS', {success: sCb, failure: fCb}, {url: url});\n" +
                "}\n" +
                "};\n" +
                "})();");
        // Started right after the shim script is submitted, since __waitNextMessage only exists
        // once that script has run.
        this.listenForMessages();
    }

    public static boolean isPromiseReturnSupported(c sandbox) {
        return sandbox.a("JS_FEATURE_PROMISE_RETURN");
    }

    private void initSandbox(c sandbox) {
        // Creates the engine from the sandbox and stores it before any other queued task runs.
        injectSandboxScripts(sandbox, this.jsEngine = sandbox.a());
    }

    private void onExecutorTerminated(TerminationInfo terminationInfo) {
        d.b("JsEngineExecutor: Executor failure: " + terminationInfo + "; releasing executor");
        // Any termination releases the whole executor, and a() ignores repeated calls.
        a();
    }

    private void onEngineError(Throwable failure) {
        // Re-arms the wait whatever the error was; after release, evaluateWithCallbacks returns at
        // once and the loop ends.
        listenForMessages();
    }

    private void rejectCallback(int callbackId) {
        a(buildCall("__onFailure", callbackId));
    }

    private void resolveCallback(int callbackId, String result) {
        // A null result is sent as the JavaScript literal null, and anything else is JSON-quoted,
        // so ab"c becomes "ab\"c".
        String resultLiteral = result != null ? JSONObject.quote(result) : "null";
        a(buildCall("__onSuccess", callbackId, resultLiteral));
    }

    private void fireTimer(int timerId) {
        fireTimerAsync(timerId);
    }

    @Override
    public void a(String sourceUrl, String injectionId) {
        // Fetches the script through the ResourceLoader off the engine thread; on failure only
        // logInjectionFailure runs and nothing is evaluated.
        resourceLoader.loadResource(
                sourceUrl,
                resourceContents -> buildInjection(injectionId, (String) resourceContents),
                error -> logInjectionFailure(sourceUrl, (Exception) error)
        );
    }

    private void fireTimerAsync(int timerId) {
        a(buildCall("__fireTimer", timerId));
    }

    @Override
    public void a() {
        // compareAndSet lets release run once even if termination and a caller race. Timers and
        // downloads stop first so no new callbacks arrive, and then the close is queued behind any
        // engine tasks still pending.
        if (this.released.compareAndSet(false, true)) {
            this.timers.cancelAll();
            this.resourceLoader.shutdown();
            this.executor.execute(() -> closeAll());
        }
    }

    /**
     * These adapters drop the Exception, because the shim's failure callback is called with no
     * arguments.
     */
    private void resolveSuccess(int id, String content) {
        resolveCallback(id, content);
    }

    private void resolveFailure(int id, Exception error) {
        rejectCallback(id);
    }

    private void rejectCallbackNow(int callbackId, Exception error) {
        rejectCallback(callbackId);
    }

    private void resolveCallbackNow(int callbackId, String result) {
        resolveCallback(callbackId, result);
    }

    private void fireTimerNow(int timerId) {
        fireTimer(timerId);
    }

    private void handleAndListen(String message) {
        handleMessage(message);
        listenForMessages();
    }

    private void closeAll() {
        releaseEngine();
        // Shutting down from inside the executor still lets already queued tasks run, but they
        // return early because released is set.
        this.executor.shutdown();
    }

    private static void logInjectionFailure(String sourceUrl, Exception error) {
        d.c("JsEngineExecutor: failed to inject JS resource from: " + sourceUrl + ", error: " + error.getMessage());
    }

    private static void reportEvaluateFailure(Throwable throwable) {
        logEvaluateFailure(throwable);
    }

    private static void logEvaluateFailure(Throwable throwable) {
        d.a("JsEngineExecutor: evaluate failure: " + throwable);
    }
}
