/*
 * Broadcasts adapter change events to registered AdapterChangeObserver instances, with one notify
 * method for each kind of change. Each method walks mObservers from the last index down to zero
 * and passes its arguments unchanged to the matching callback.
 */
package unnamed;

import android.database.Observable;

public final class AdapterChangeObservable extends Observable {
    public final boolean hasObservers() {
        return !mObservers.isEmpty();
    }

    public final void notifyChanged() {
        // Going from the highest index down means an observer that unregisters itself inside its
        // callback only shifts entries already notified, so none are skipped. Every registered
        // observer must be an AdapterChangeObserver or the cast throws.
        for (int i = this.mObservers.size() - 1; i >= 0; i--) {
            ((AdapterChangeObserver) this.mObservers.get(i)).onChanged();
        }
    }

    /**
     * A move always reports an item count of 1, e.g. notifyItemMoved(2, 5) becomes
     * onItemRangeMoved(2, 5, 1).
     */
    public final void notifyItemMoved(int fromPosition, int toPosition) {
        for (int i = this.mObservers.size() - 1; i >= 0; i--) {
            ((AdapterChangeObserver) this.mObservers.get(i)).onItemRangeMoved(fromPosition, toPosition, 1);
        }
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount, Object payload) {
        for (int i = this.mObservers.size() - 1; i >= 0; i--) {
            ((AdapterChangeObserver) this.mObservers.get(i)).onItemRangeChanged(positionStart, itemCount, payload);
        }
    }

    public final void notifyItemRangeInserted(int positionStart, int itemCount) {
        for (int i = this.mObservers.size() - 1; i >= 0; i--) {
            ((AdapterChangeObserver) this.mObservers.get(i)).onItemRangeInserted(positionStart, itemCount);
        }
    }

    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        for (int j = this.mObservers.size() - 1; j >= 0; j--) {
            ((AdapterChangeObserver) this.mObservers.get(j)).onItemRangeRemoved(positionStart, itemCount);
        }
    }

    public final void notifyStateRestorationPolicyChanged() {
        for (int size = this.mObservers.size() - 1; size >= 0; size--) {
            ((AdapterChangeObserver) this.mObservers.get(size)).onStateRestorationPolicyChanged();
        }
    }
}
