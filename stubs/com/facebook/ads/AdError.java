// Stand-in for a class of the Meta Audience Network SDK, named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package com.facebook.ads;

public class AdError {
    public AdError(int code, String message) {
    }
}
