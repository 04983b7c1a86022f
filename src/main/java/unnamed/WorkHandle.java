package unnamed;

/**
 * The delayed refresh that ImageRefreshTask has posted and not yet run, so a newer request can
 * take its place.
 */
public final class WorkHandle {
    public final Runnable task;

    public WorkHandle(Runnable task) {
        this.task = task;
    }
}
