/*
 * Wraps a LoadingSource and forwards each position, busy-state, proceed and update call to it,
 * with arguments and results unchanged. It also holds items, a FrozenList that FrozenList.copyOf
 * makes from the list given to the constructor.
 */
package unnamed;

import java.util.List;

public final class DelegatingSampleStream implements LoadingSource {
    public final LoadingSource delegate;
    public final FrozenList items;

    public DelegatingSampleStream(LoadingSource delegate, List list) {
        this.delegate = delegate;
        this.items = FrozenList.copyOf(list);
    }

    @Override
    public final long getPosition() {
        return this.delegate.getPosition();
    }

    @Override
    public final boolean isBusy() {
        return this.delegate.isBusy();
    }

    @Override
    public final boolean proceed(ReadContext buffer) {
        return this.delegate.proceed(buffer);
    }

    @Override
    public final long getNextPosition() {
        return this.delegate.getNextPosition();
    }

    @Override
    public final void updateTo(long positionUs) {
        this.delegate.updateTo(positionUs);
    }
}
