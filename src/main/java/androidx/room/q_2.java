/*
 * Hands out a compiled statement for the SQL from b(), reusing one lazily created cached statement
 * while it is free and compiling a fresh one otherwise. Flag b marks the cached statement as in
 * use: a() claims it and c() frees it.
 */
package androidx.room;

import androidx.lifecycle.m0_2;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class q_2 {
    public final RoomDatabase a;
    public final lazy.LazyValue c;
    public final AtomicBoolean b;

    public abstract String b();

    public q_2(RoomDatabase database) {
        database.getClass();
        this.a = database;
        this.b = new AtomicBoolean(false);
        m0_2 factory = new m0_2(this, 1);
        this.c = new lazy.LazyValue(factory);
    }

    public final void c(sql.CompiledStatement statement) {
        statement.getClass();
        // Only giving back the cached statement clears the flag; other statements passed here
        // leave it unchanged.
        if (statement == this.c.getValue()) {
            this.b.set(false);
        }
    }

    public final sql.CompiledStatement a() {
        RoomDatabase database = this.a;
        database.assertNotMainThread();
        AtomicBoolean atomicBoolean = this.b;
        // compareAndSet lets one caller at a time hold the cached statement.
        if (atomicBoolean.compareAndSet(false, true)) {
            return (sql.CompiledStatement) this.c.getValue();
        } else {
            return database.compileStatement(b());
        }
    }
}
