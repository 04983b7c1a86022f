/*
 * Passes a system back gesture to one of several receivers stored as a plain Object. The kind byte
 * fixed at construction chooses the cast and the call, so it must match the target's type or the
 * cast fails when the gesture arrives.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import com.inmobi.ads.rendering.InMobiAdActivity;

public final class BackInvokeDispatcher implements OnBackInvokedCallback {
    public final byte kind;
    public final Object target;

    public BackInvokeDispatcher(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onBackInvoked() {
        byte kind = this.kind;
        Object target = this.target;
        // Any kind other than 0, 1 or 2 falls to the default branch, which treats the target as a
        // BackTask and runs it.
        switch (kind) {
            case 0:
                ((BackPressHandler) target).handleBackPressed();
                break;
            case 1:
                InMobiAdActivity.a((InMobiAdActivity) target);
                break;
            case 2:
                ((BackDispatcher) target).dispatchBack();
                break;
            default:
                ((BackTask) target).run();
                break;
        }
    }
}
