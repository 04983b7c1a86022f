/*
 * Runs submitted tasks one at a time on a delegate executor. execute wraps each runnable together
 * with this executor, queues the wrapper in FIFO order and starts dispatch only when no task is
 * recorded in d. a() polls the next wrapper, records it in d and hands it to the delegate, and it
 * leaves d null once the queue is empty.
 */
package androidx.room;

import app.task.TaskRunnable;
import app.photoeditor.tasks.TaskDispatcher;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class r_2 implements Executor {
    /**
     * Mode that chooses the wrapper type and the null checks. The TaskExecutor constructor sets
     * mode 2.
     */
    public final int a;
    public final Object e;
    public final ArrayDeque b;
    /**
     * Task last handed to the delegate, or null when the queue was found empty. A null here is
     * what lets execute start dispatch again.
     */
    public Runnable d;
    public final Executor c;

    public r_2(Executor delegate, int mode) {
        this.a = mode;
        switch (mode) {
            case 1:
                this.c = delegate;
                this.b = new ArrayDeque();
                this.e = new Object();
                break;
            default:
                // Any mode other than 1, including 0, rejects a null delegate here.
                delegate.getClass();
                this.c = delegate;
                this.b = new ArrayDeque();
                this.e = new Object();
                break;
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (a) {
            case 0:
                runnable.getClass();
                synchronized (this.e) {
                    this.b.offer(new TaskDispatcher(2, runnable, this));
                    // While a task is recorded in d, new work only waits in the queue behind
                    // earlier tasks.
                    if (this.d == null) {
                        a();
                    }
                }
                break;
            case 1:
                synchronized (this.e) {
                    this.b.add(new TaskRunnable(15, this, runnable, false));
                    if (this.d == null) {
                        a();
                    }
                }
                break;
            default:
                synchronized (this.e) {
                    this.b.add(new TaskDispatcher(21, this, runnable));
                    if (this.d == null) {
                        a();
                    }
                }
                break;
        }
    }

    public final void a() {
        switch (a) {
            case 0:
                synchronized (this.e) {
                    Runnable poll = (Runnable) this.b.poll();
                    this.d = poll;
                    if (poll != null) {
                        this.c.execute(poll);
                    }
                    break;
                }
            case 1: {
                // This branch takes no lock itself. When reached from execute, it runs inside the
                // lock that execute already holds.
                Runnable poll = (Runnable) this.b.poll();
                this.d = poll;
                if (poll != null) {
                    this.c.execute(poll);
                }
                break;
            }
            default:
                synchronized (this.e) {
                    Runnable poll = (Runnable) this.b.poll();
                    this.d = poll;
                    if (poll != null) {
                        // Mode 2 dispatches through the TaskExecutor type that the third
                        // constructor stored in c.
                        executor.TaskExecutor l = (executor.TaskExecutor) this.c;
                        l.execute(poll);
                    }
                    break;
                }
        }
    }

    public r_2(executor.TaskExecutor l) {
        this.a = 2;
        this.e = new Object();
        this.b = new ArrayDeque();
        this.c = l;
    }
}
