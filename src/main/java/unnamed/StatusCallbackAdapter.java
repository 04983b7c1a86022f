/*
 * Adapts a status callback to a Task: each Status delivered to l1 is passed, together with
 * Boolean.TRUE and the held TaskCompletionSource, to TaskUtil.a.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusCallbackAdapter extends IStatusCallback.Stub {
    public final TaskCompletionSource completionSource;

    public StatusCallbackAdapter(TaskCompletionSource taskCompletionSource) {
        this.completionSource = taskCompletionSource;
    }

    @Override
    public final void l1(Status status) {
        TaskUtil.a(status, Boolean.TRUE, this.completionSource);
    }
}
