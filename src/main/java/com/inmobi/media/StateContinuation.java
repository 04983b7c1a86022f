/*
 * Holds the resume result and a state word for a paused call into owner; when resumed it saves the
 * result and passes itself back to owner.b.
 */
package com.inmobi.media;

public final class StateContinuation extends n9.c_2 {
    public Object result;
    public int state;
    public final p00 owner;

    public StateContinuation(p00 owner, n9.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as resumed before re-entering the owner.
        this.state |= Integer.MIN_VALUE;
        return this.owner.b(this);
    }
}
