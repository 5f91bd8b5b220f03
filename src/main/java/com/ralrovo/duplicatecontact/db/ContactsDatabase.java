/*
 * Declares the Room database, with seven abstract DAO getters and one process-wide accessor.
 * getInstance builds the database a single time through Room's builder, using the file name and a
 * DatabaseCallback. Every later caller gets the stored INSTANCE. ContactsDatabase_Impl supplies
 * the DAO getters.
 */
package com.ralrovo.duplicatecontact.db;

import app.db.dao.ByNameDao;
import app.db.dao.ByNumberDao;
import app.db.dao.ContactDao;
import app.db.dao.MostContactedDao;
import app.db.dao.NoNameDao;
import app.db.dao.NoNumberDao;
import app.db.dao.UnusedContactDao;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.db.dao.DatabaseCallback;

public abstract class ContactsDatabase extends RoomDatabase {

    public abstract ContactDao getContactDao();

    public abstract ByNumberDao getByNumberDao();

    public abstract ByNameDao getByNameDao();

    public abstract MostContactedDao getMostContactedDao();

    public abstract NoNumberDao getNoNumberDao();

    public abstract NoNameDao getNoNameDao();

    public abstract UnusedContactDao getUnusedContactDao();

    /**
     * Shared static reference, assigned once by getInstance.
     */
    public static ContactsDatabase INSTANCE;

    /** File name of the local database. */
    public static final String DATABASE_NAME = "contacts.db";

    /**
     * Builds the database on first use (on the application context) and returns the same instance
     * afterwards.
     */
    public static ContactsDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (ContactsDatabase.class) {
                // This second check, inside the class lock, stops two threads that both saw null
                // from each building a database. The thread that enters second finds INSTANCE
                // already set and skips the build.
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(), ContactsDatabase.class, DATABASE_NAME)
                            .addCallback(new DatabaseCallback())
                            .build();
                }
            }
        }
        return INSTANCE;
    }
}
