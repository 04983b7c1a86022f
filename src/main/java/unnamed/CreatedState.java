/*
 * Value type pairing an activity's weak reference with an optional bundle, with equality, hashing
 * and text built from both fields.
 */
package unnamed;

import android.os.Bundle;

import java.lang.ref.WeakReference;

public final class CreatedState implements ActivityState
{
    public final WeakReference activity;
    public final Bundle bundle;
    
    public CreatedState(final WeakReference activity, final Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof CreatedState) {
            final CreatedState createdState = (CreatedState)o;
            // WeakReference does not override equals, so two states match only when they hold the
            // same reference object, not merely the same activity. The activity reference must be
            // non-null here.
            if (this.activity.equals(createdState.activity) && PlayerEventListener.areEqual(this.bundle, createdState.bundle)) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final WeakReference getActivity() {
        return this.activity;
    }
    
    @Override
    public final int hashCode() {
        // Hash is the activity reference's hash times 31 plus the bundle's hash, with 0 for a null
        // bundle. For example, 7 and null give 217.
        int hashCode = this.activity.hashCode();
        final Bundle bundle = this.bundle;
        int hashCode2;
        if (bundle == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = bundle.hashCode();
        }
        return hashCode * 31 + hashCode2;
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("Created(activity=");
        sb.append(this.activity);
        sb.append(", bundle=");
        sb.append(this.bundle);
        sb.append(")");
        return sb.toString();
    }
}
