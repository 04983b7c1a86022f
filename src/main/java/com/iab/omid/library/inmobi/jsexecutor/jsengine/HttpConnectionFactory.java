/*
 * Opens HTTP connections for resource downloads. It uses the platform HttpEngine when the OS is at
 * least Android R and the SDK extension version is 7 or more, and plain URL.openConnection
 * otherwise. Both paths use a directory named omid_http_cache under the app cache dir. The
 * HttpEngine path sets it as the engine storage path, while the other path installs a process-wide
 * HttpResponseCache there. The HttpEngine is built once per process and shared by every factory
 * instance, while the response cache reference is kept per instance so flushResponseCache can
 * write it out.
 */
package com.iab.omid.library.inmobi.jsexecutor.jsengine;

import android.content.Context;
import android.net.http.HttpEngine;
import android.net.http.HttpResponseCache;
import android.os.Build;

import com.iab.omid.library.inmobi.utils.d;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.HttpEngineBuilderConfig;
import unnamed.SdkExtensionVersion;

public class HttpConnectionFactory {

    private final Context context;
    /**
     * Null until the non-HttpEngine path runs once; it stays null on the HttpEngine path, so
     * flushing then does nothing.
     */
    private HttpResponseCache responseCache;

    public HttpConnectionFactory(Context context) {
        this.context = context;
    }

    public void flushResponseCache() {
        if (responseCache != null) {
            responseCache.flush();
        }
    }

    private void installResponseCache() {
        // Reuses a cache that is already installed rather than replacing it, since install sets
        // the process-wide default ResponseCache.
        responseCache = HttpResponseCache.getInstalled();
        if (responseCache != null) {
            return;
        }
        try {
            // Caps the cache at 10 MiB, that is 10 × 1024 × 1024 = 10,485,760 bytes.
            responseCache = HttpResponseCache.install(
                    new File(context.getCacheDir(), "omid_http_cache"),
                    10L * 1024 * 1024
            );
        } catch (IOException e) {
            // A failed install is only reported, and the connection below still opens without a
            // cache.
            d.d("HttpConnectionFactory: HTTP response cache installation failed:" + e);
        }
    }

    public HttpURLConnection openConnection(URL url) throws IOException {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && SdkExtensionVersion.current() >= 7) {
            return HttpEngineConnector.openConnection(context, url);
        } else {
            // Runs on every call on this path, but once a cache is installed, getInstalled makes
            // it return at once.
            installResponseCache();
            return (HttpURLConnection) url.openConnection();
        }
    }

    private static abstract class HttpEngineConnector {
        private static volatile HttpEngine httpEngine;

        private static HttpEngine.Builder withStoragePath(HttpEngine.Builder builder, Context context) {
            File cacheDir = new File(context.getApplicationContext().getCacheDir(), "omid_http_cache");
            // If mkdirs fails or is denied, cacheDirReady stays false and the builder is returned
            // unchanged, so the engine still builds, just without a storage path.
            boolean cacheDirReady = cacheDir.exists();
            if (!cacheDirReady) {
                try {
                    cacheDirReady = cacheDir.mkdirs();
                } catch (SecurityException e) {
                    d.d("HttpConnectionFactory: could not create cache dir: " + e.getMessage());
                }
            }
            return cacheDirReady && cacheDir.isDirectory() ? HttpEngineBuilderConfig.configure(builder.setStoragePath(cacheDir.getAbsolutePath())) : builder;
        }

        private static HttpEngine getHttpEngine(Context context) {
            // Double-checked locking: the volatile field lets later calls skip the lock, and the
            // second check inside stops two threads from each building an engine.
            if (httpEngine == null) {
                synchronized (HttpEngineConnector.class) {
                    if (httpEngine == null) {
                        // Uses the application Context so the process-wide engine does not keep a
                        // short-lived Context alive.
                        Context applicationContext = context.getApplicationContext();
                        HttpEngine.Builder builder = new HttpEngine.Builder(applicationContext);
                        httpEngine = withStoragePath(builder, applicationContext).build();
                    }
                }
            }
            return httpEngine;
        }

        public static HttpURLConnection openConnection(Context context, URL url) throws IOException {
            return (HttpURLConnection) getHttpEngine(context).openConnection(url);
        }
    }
}
