package com.ralrovo.duplicatecontact.db;

import app.db.dao.ByNameDao;
import app.db.dao.ByNumberDao;
import app.db.dao.ContactDao;
import app.db.dao.MostContactedDao;
import app.db.dao.NoNameDao;
import app.db.dao.NoNumberDao;
import app.db.dao.UnusedContactDao;

import r.x.f;

/**
 * Declares one DAO getter per table. The concrete subclass builds each DAO lazily, once per
 * database instance.
 */
public abstract class ContactsDatabase extends f {

    public abstract ContactDao getContactDao();

    public abstract ByNumberDao getByNumberDao();

    public abstract ByNameDao getByNameDao();

    public abstract MostContactedDao getMostContactedDao();

    public abstract NoNumberDao getNoNumberDao();

    public abstract NoNameDao getNoNameDao();

    public abstract UnusedContactDao getUnusedContactDao();

    /**
     * Shared static reference. Nothing in this class assigns it, so it stays null until other code
     * sets it.
     */
    public static ContactsDatabase INSTANCE;
}
