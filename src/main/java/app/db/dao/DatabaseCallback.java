/*
 * Room callback whose onCreate only checks that the new database is non-null and adds no schema or
 * data of its own.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseCallback extends RoomDatabase.Callback {
    @Override // RoomDatabase.Callback
    public void onCreate(SupportSQLiteDatabase db) {
        Intrinsics.checkParameterIsNotNull(db, "db");
    }
}
