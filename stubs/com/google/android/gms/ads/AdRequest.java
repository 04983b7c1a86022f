// Stand-in for Google Mobile Ads' AdRequest (play-services-ads, not served here): carries nothing.
package com.google.android.gms.ads;

public class AdRequest {
    /** Its internal form under the shrunk name that a library role of app/task/TaskRunnable reads. */
    public Object a;

    public AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
