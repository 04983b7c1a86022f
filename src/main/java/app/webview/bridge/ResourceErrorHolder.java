/*
 * A ResourceError that carries a resource error as a platform `WebResourceError`, a
 * support-library boundary interface, or both.
 */
package app.webview.bridge;

import android.webkit.WebResourceError;

import org.chromium.support_lib_boundary.WebResourceErrorBoundaryInterface;

import webkit.ResourceError;

public final class ResourceErrorHolder extends ResourceError {
    public WebResourceError frameworkError;
    public WebResourceErrorBoundaryInterface supportError;
}
