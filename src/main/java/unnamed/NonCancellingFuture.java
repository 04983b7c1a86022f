/*
 * A Controller over a SourceFuture whose setException returns false without calling the
 * superclass.
 */
package unnamed;

public final class NonCancellingFuture extends Controller {
    public NonCancellingFuture(SourceFuture workFuture) {
        super(workFuture);
    }

    @Override
    public final boolean setException(Throwable e) {
        return false;
    }
}
