/*
 * Pairs one SQL statement with the store whose database it runs on, so the query can be rebuilt
 * and run later; create and invoke each make a new instance carrying the same store and sql.
 */
package com.inmobi.media;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import l9.c_2;

/** Runs a single-value query and yields its result as an Integer, or 0 when there is no database. */
public final class RowCountQuery extends n9.j implements u9.l_2 {
    public final ul store;
    public final String sql;

    public RowCountQuery(ul store, String sql, c_2 continuation) {
        super(1, continuation);
        this.store = store;
        this.sql = sql;
    }

    @Override
    public final c_2 create(c_2 continuation) {
        return new RowCountQuery(store, sql, continuation);
    }

    @Override
    public final Object invoke(Object completion) {
        c_2 continuation = (c_2) completion;
        return new RowCountQuery(store, sql, continuation).invokeSuspend(h9.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        u4.c_2.B(result);
        int i;
        SQLiteDatabase database = this.store.d;
        i = 0;
        if (database == null) {
            return new Integer(0);
        }
        try {
            // Any SQLiteException leaves i at 0, including the one raised when the query returns
            // no row, so a failed query also yields 0; a result beyond int range is truncated by
            // the cast.
            i = (int) DatabaseUtils.longForQuery(database, this.sql, null);
        } catch (SQLiteException e) {
            e.getMessage();
        }
        return new Integer(i);
    }
}
