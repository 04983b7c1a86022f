/*
 * Holds the arguments of one SQL query in typed slots and replays them onto another binder, with
 * instances pooled by capacity. Setters record a type code in g and the value in the matching
 * array for the same index. c copies slots 1 through h onto the given binder in index order. b
 * acquires an instance from the shared pool or allocates one, and d puts an instance back into the
 * pool and trims it.
 */
package androidx.room;

import app.photoeditor.tasks.EditorLog;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class o_2 implements sql.Scheduler, sql.ArgumentBinder {
    /**
     * Pool of released instances keyed by capacity a, guarded by locking the map itself. A put for
     * a capacity already present replaces the earlier entry, so the pool holds at most one
     * instance per capacity.
     */
    public static final TreeMap i = new TreeMap();
    public final int a;
    /**
     * Type code per slot: 1 null, 2 long, 3 double, 4 String, 5 blob. The value sits at the same
     * index of the matching array below.
     */
    public final int[] g;
    public final long[] c;
    public final double[] d;
    public final String[] e;
    public final byte[][] f;
    public volatile String b;
    /**
     * Argument count of the current query, set by b on every acquisition; it can be lower than the
     * capacity a.
     */
    public int h;

    @Override
    public final void I(int i) {
        this.g[i] = 1;
    }

    public o_2(int i) {
        this.a = i;
        // Arrays are one longer than the capacity because argument indices start at 1, so capacity
        // 3 gives length 4 with slots 1 to 3 usable.
        int size = i + 1;
        this.g = new int[size];
        this.c = new long[size];
        this.d = new double[size];
        this.e = new String[size];
        this.f = new byte[size][];
    }

    @Override
    public final String f() {
        String str = this.b;
        if (str != null) {
            return str;
        }
        EditorLog.reportNullValue("Required value was null.");
        return null;
    }

    @Override
    public final void c(sql.ArgumentBinder statement) {
        // Walks indices 1 to h in order. A slot whose code is none of 1 to 5, such as an unset 0,
        // is skipped. A null String or blob reports the problem and stops the replay at that
        // index, so later arguments stay unbound.
        int count = this.h;
        if (1 <= count) {
            int index;
            index = 1;
            while (true) {
                int type = this.g[index];
                if (type != 1) {
                    if (type != 2) {
                        if (type == 3) {
                            double value = this.d[index];
                            statement.r(index, value);
                        } else if (type != 4) {
                            if (type == 5) {
                                byte[] blob = this.f[index];
                                if (blob == null) {
                                    EditorLog.reportMissingValue("Required value was null.");
                                    return;
                                } else {
                                    statement.z(index, blob);
                                }
                            }
                        } else {
                            String str = this.e[index];
                            if (str != null) {
                                statement.m(index, str);
                            } else {
                                EditorLog.reportMissingValue("Required value was null.");
                                return;
                            }
                        }
                    } else {
                        long value = this.c[index];
                        statement.w(index, value);
                    }
                } else {
                    statement.I(index);
                }
                if (index == count) {
                    break;
                } else {
                    index++;
                }
            }
        }
    }

    @Override
    public final void close() {
    }

    @Override
    public final void m(int i, String value) {
        // Touching value throws NullPointerException for a null String before any slot changes.
        value.getClass();
        this.g[i] = 4;
        this.e[i] = value;
    }

    @Override
    public final void z(int i, byte[] value) {
        this.g[i] = 5;
        this.f[i] = value;
    }

    @Override
    public final void r(int i, double value) {
        this.g[i] = 3;
        this.d[i] = value;
    }

    @Override
    public final void w(int i, long value) {
        this.g[i] = 2;
        this.c[i] = value;
    }

    public static final o_2 b(int index, String str) {
        TreeMap treeMap = i;
        synchronized (treeMap) {
            // ceilingEntry picks the smallest pooled capacity not below the request. For example,
            // asking for 3 with capacities 2, 5 and 8 pooled reuses the 5 one and sets its h to 3,
            // so c ignores slots 4 and 5.
            Map.Entry ceilingEntry = treeMap.ceilingEntry(index);
            if (ceilingEntry != null) {
                treeMap.remove(ceilingEntry.getKey());
                o_2 query = (o_2) ceilingEntry.getValue();
                query.getClass();
                query.b = str;
                query.h = index;
                return query;
            }
        }
        // Nothing large enough is pooled, so an instance with exactly the requested capacity is
        // allocated outside the lock.
        o_2 created = new o_2(index);
        created.b = str;
        created.h = index;
        return created;
    }

    public final void d() {
        TreeMap treeMap = i;
        synchronized (treeMap) {
            treeMap.put(this.a, this);
            // Once the pool exceeds 15 entries it is cut back to 10 by dropping the largest
            // capacities first. For example, 16 entries lose their 6 largest.
            if (treeMap.size() > 15) {
                Iterator iterator = treeMap.descendingKeySet().iterator();
                iterator.getClass();
                int size = treeMap.size() - 10;
                while (true) {
                    int nextSize = size - 1;
                    if (size > 0) {
                        iterator.next();
                        iterator.remove();
                        size = nextSize;
                    } else {
                        return;
                    }
                }
            }
        }
    }
}
