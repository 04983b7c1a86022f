package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Return from the settings screen: TaskRunner 16 re-reads what the settings may have changed.
 */
public final class PsiSource implements ActivityResultCallback<ActivityResult> {
    public final Object host;
    public final byte kind;

    public PsiSource(byte kind) {
        this(null, kind);
    }

    public PsiSource(Object host, byte kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        new TaskRunner(this, (byte) 16).run();
    }
}
