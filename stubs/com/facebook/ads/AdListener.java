// Stand-in for an interface of the Meta Audience Network SDK, named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);
}
