/*
 * Receives a Status through the IStatusCallback binder stub. It hands the Status to TaskUtil.a
 * along with a null second argument and the stored TaskCompletionSource.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusTaskCallback extends IStatusCallback.Stub {

  public final TaskCompletionSource taskSource;

  public StatusTaskCallback(TaskCompletionSource completionSource) {
    taskSource = completionSource;
  }

  @Override
  public final void l1(Status status) {
    TaskUtil.a(status, null, taskSource);
  }
}
