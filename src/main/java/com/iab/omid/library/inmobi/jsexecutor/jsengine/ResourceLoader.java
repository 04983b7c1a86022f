/*
 * Fetches URLs for the engine on a cached thread pool through an HttpConnectionFactory and reports
 * results through Consumer callbacks on pool threads. loadResource reads the whole body as UTF-8
 * and passes the text on. downloadResource only sends a GET with caching disabled, reads the
 * response code and passes null on success. Both go through submitTask, so requests made after
 * shutdown are ignored, and a rejected submission is reported to the failure callback.
 */
package com.iab.omid.library.inmobi.jsexecutor.jsengine;

import androidx.core.util.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;

public class ResourceLoader {
    private final HttpConnectionFactory httpFactory;
    /**
     * Gives each concurrent request a thread and reuses idle ones.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final AtomicBoolean released = new AtomicBoolean(false);

    public ResourceLoader(HttpConnectionFactory httpFactory) {
        this.httpFactory = httpFactory;
    }

    public void shutdown() {
        if (!released.compareAndSet(false, true)) {
            return;
        }
        // Queued before shutdown so the cache flush still runs, and shutdown lets downloads
        // already submitted finish.
        executor.execute(httpFactory::flushResponseCache);
        executor.shutdown();
    }

    public void downloadResource(String url, Consumer onContent, Consumer onFailure) {
        Runnable fetchTask = () -> preloadResource(url, onContent, onFailure);
        submitTask(fetchTask, onFailure);
    }

    private String downloadContent(String url) throws IOException {
        HttpURLConnection connection = httpFactory.openConnection(new URL(url));
        try {
            connection.setRequestMethod("GET");
            InputStream input = connection.getInputStream();
            try {
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];

                int bytesRead;
                // Copies 4096-byte chunks until read returns -1 at the end of the stream.
                while ((bytesRead = input.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }

                String retval = output.toString("UTF-8");
                if (input != null) {
                    input.close();
                }

                return retval;
            } catch (Throwable error) {
                if (input != null) {
                    try {
                        input.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                }
                throw error;
            }
        } finally {
            // Disconnects whether reading succeeded or threw.
            connection.disconnect();
        }
    }

    private void fetchAndAccept(Consumer onContent, String url, Consumer onFailure) {
        try {
            onContent.accept(downloadContent(url));
        } catch (IOException e) {
            onFailure.accept(e);
        }
    }

    private void submitTask(Runnable task, Consumer onFailure) {
        if (released.get()) {
            // After shutdown the request is dropped without calling either callback.
            return;
        }
        try {
            executor.execute(task);
        } catch (RejectedExecutionException e) {
            onFailure.accept(e);
        }
    }

    public void loadResource(String url, Consumer onContent, Consumer onFailure) {
        Runnable fetchTask = () -> fetchAndAccept(onContent, url, onFailure);
        submitTask(fetchTask, onFailure);
    }

    private void preloadUrl(String url) throws IOException {
        HttpURLConnection connection = httpFactory.openConnection(new URL(url));
        try {
            connection.setRequestMethod("GET");
            connection.setUseCaches(false);
            // Reading the response code sends the request and waits for the reply; the body is
            // never read.
            connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    private void preloadResource(String url, Consumer onSuccess, Consumer onFailure) {
        try {
            preloadUrl(url);
            onSuccess.accept(null);
        } catch (IOException e) {
            onFailure.accept(e);
        }
    }
}
