// Stand-in for an internal class of Google Mobile Ads, named by a library role of unnamed/ActionRunnable; holds only the members those lines call.
package unnamed;

public class CallbackRunnable implements Runnable {
    public CallbackRunnable(Object owner, byte kind) {
    }

    public void run() {
    }
}
