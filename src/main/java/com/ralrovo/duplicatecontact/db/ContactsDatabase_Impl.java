/*
 * Implements the Room database declared by ContactsDatabase: it creates, drops, validates and
 * opens seven contact tables, and hands out one lazily built DAO of each kind. Room calls
 * createOpenHelper and createInvalidationTracker while building the database. The RoomOpenHelper
 * delegate defined in createOpenHelper supplies the create, drop, validate and lifecycle hooks
 * that run as the file is created, migrated or opened. Its onOpen stores the opened handle in
 * mDatabase and starts the invalidation tracker. Each DAO getter passes this object to its DAO, so
 * queries share one open helper and tracker, and clearAllTables empties every table while keeping
 * the schema.
 */
package com.ralrovo.duplicatecontact.db;

import android.content.Context;

import app.db.dao.ByNameDao;
import app.db.dao.ByNameDaoImpl;
import app.db.dao.ByNumberDao;
import app.db.dao.ByNumberDaoImpl;
import app.db.dao.ContactDao;
import app.db.dao.ContactDaoImpl;
import app.db.dao.MostContactedDao;
import app.db.dao.MostContactedDaoImpl;
import app.db.dao.NoNameDao;
import app.db.dao.NoNameDaoImpl;
import app.db.dao.NoNumberDao;
import app.db.dao.NoNumberDaoImpl;
import app.db.dao.UnusedContactDao;
import app.db.dao.UnusedContactDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class ContactsDatabase_Impl extends ContactsDatabase {
  /**
   * Each DAO field is volatile so that the unlocked null check in its getter sees a fully built
   * DAO once another thread has assigned it under the lock. A null field only means that getter
   * has not been called yet.
   */
  public volatile ContactDao _contactDao;

  public volatile ByNumberDao _byNumberDao;

  public volatile ByNameDao _byNameDao;

  public volatile NoNumberDao _noNumberDao;

  public volatile NoNameDao _noNameDao;

  public volatile MostContactedDao _mostContactedDao;

  public volatile UnusedContactDao _unusedContactDao;

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // The schema has no FTS shadow tables and no views, so both maps start empty and the tracker
    // watches only the base tables named below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These seven names must match the CREATE statements in createAllTables, because the tracker
    // reports writes per table name. Changes to a table left off this list would go unnoticed by
    // observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "contacts","bynumber","byname","nonumber","noname","mostcontacted","unusedcontact");
  }

  /**
   * The first string after the callback is the same value that createAllTables() writes into room_master_table.
   * When the schema changes, keep the two in step.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate is built with schema version 1. RoomOpenHelper compares that number with the
    // version stored in the file to decide whether to create, migrate or simply open the database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // In contacts the id column is PRIMARY KEY AUTOINCREMENT without NOT NULL, unlike the
        // other six tables. onValidateSchema mirrors this by building contacts.id with a not-null
        // flag of false, so adding NOT NULL here alone would make validation fail on every new
        // file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `contacts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `prefix` TEXT NOT NULL, `first_name` TEXT NOT NULL, `middle_name` TEXT NOT NULL, `surname` TEXT NOT NULL, `suffix` TEXT NOT NULL, `nickname` TEXT NOT NULL, `photo` BLOB, `photo_uri` TEXT NOT NULL, `phone_numbers` TEXT NOT NULL, `emails` TEXT NOT NULL, `events` TEXT NOT NULL, `ims` TEXT NOT NULL)");
        // Each table gets a unique index on id, named index_<table>_id. onValidateSchema expects
        // exactly these names, so renaming an index here needs the same change there.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contacts_id` ON `contacts` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bynumber` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `img_uri` TEXT NOT NULL, `name` TEXT NOT NULL, `ids` TEXT NOT NULL, `phone_numbers` TEXT NOT NULL, `count` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_bynumber_id` ON `bynumber` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `byname` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `img_uri` TEXT NOT NULL, `names` TEXT NOT NULL, `ids` TEXT NOT NULL, `phone_numbers` TEXT NOT NULL, `count` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_byname_id` ON `byname` (`id`)");
        // Here, and in noname, mostcontacted and unusedcontact, ids is an INTEGER column, while
        // bynumber and byname store ids as TEXT. The validation maps repeat these types column by
        // column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `nonumber` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `img_uri` TEXT NOT NULL, `name` TEXT NOT NULL, `email` TEXT NOT NULL, `ids` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_nonumber_id` ON `nonumber` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `noname` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` TEXT NOT NULL, `ids` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_noname_id` ON `noname` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `mostcontacted` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `email` TEXT NOT NULL, `ids` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_mostcontacted_id` ON `mostcontacted` (`id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `unusedcontact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `email` TEXT NOT NULL, `ids` INTEGER NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_unusedcontact_id` ON `unusedcontact` (`id`)");
        // room_master_table holds the identity hash that RoomOpenHelper reads back on later opens,
        // to check that the file matches this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row, so running createAllTables again
        // overwrites the hash instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '22b34e506c26dbe542ee17c810981f0f')");
      }

      // Drops all seven tables. IF EXISTS lets this succeed on a partly created schema, then tells
      // each registered callback about the destructive migration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `contacts`");
        _db.execSQL("DROP TABLE IF EXISTS `bynumber`");
        _db.execSQL("DROP TABLE IF EXISTS `byname`");
        _db.execSQL("DROP TABLE IF EXISTS `nonumber`");
        _db.execSQL("DROP TABLE IF EXISTS `noname`");
        _db.execSQL("DROP TABLE IF EXISTS `mostcontacted`");
        _db.execSQL("DROP TABLE IF EXISTS `unusedcontact`");
        if (ContactsDatabase_Impl.this.mCallbacks != null) {
          // The list size is read once before the loop, and each callback's onDestructiveMigration
          // is called in list order with the same database handle.
          for (int _i = 0, _size = ContactsDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ContactsDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Hands the database to each registered callback's onCreate. When there are none, nothing is called.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (ContactsDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ContactsDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ContactsDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // mDatabase is assigned before the invalidation tracker starts and before the callbacks'
      // onOpen runs, so code reached from either can already read it.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        ContactsDatabase_Impl.this.mDatabase = _db;
        ContactsDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (ContactsDatabase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ContactsDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ContactsDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before any migration step, the FTS content-sync triggers are dropped through DBUtil. This
      // schema defines no FTS tables, as the empty shadow-table map shows.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Builds the expected TableInfo for each of the seven tables in turn and reads the live one
      // with TableInfo.read. It stops at the first table that differs and returns false with a
      // message, so tables after a failing one are not checked in that pass.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsContacts = new HashMap<String, TableInfo.Column>(13);
        // The Column arguments are name, SQL type, not-null flag, primary-key position (1 for id,
        // 0 for all others), default value (none) and a final flag kept at 1 for every column.
        // These must track the CREATE statements exactly.
        _columnsContacts.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsContacts.put("prefix", new TableInfo.Column("prefix", "TEXT", true, 0, null, 1));
        _columnsContacts.put("first_name", new TableInfo.Column("first_name", "TEXT", true, 0, null, 1));
        _columnsContacts.put("middle_name", new TableInfo.Column("middle_name", "TEXT", true, 0, null, 1));
        _columnsContacts.put("surname", new TableInfo.Column("surname", "TEXT", true, 0, null, 1));
        _columnsContacts.put("suffix", new TableInfo.Column("suffix", "TEXT", true, 0, null, 1));
        _columnsContacts.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, 1));
        // photo is the only nullable data column in contacts, matching its BLOB declaration
        // without NOT NULL in createAllTables.
        _columnsContacts.put("photo", new TableInfo.Column("photo", "BLOB", false, 0, null, 1));
        _columnsContacts.put("photo_uri", new TableInfo.Column("photo_uri", "TEXT", true, 0, null, 1));
        _columnsContacts.put("phone_numbers", new TableInfo.Column("phone_numbers", "TEXT", true, 0, null, 1));
        _columnsContacts.put("emails", new TableInfo.Column("emails", "TEXT", true, 0, null, 1));
        _columnsContacts.put("events", new TableInfo.Column("events", "TEXT", true, 0, null, 1));
        _columnsContacts.put("ims", new TableInfo.Column("ims", "TEXT", true, 0, null, 1));
        // No foreign keys are declared, so the expected set is empty and deleting or dropping
        // tables in any order is allowed.
        final HashSet<TableInfo.ForeignKey> _foreignKeysContacts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesContacts = new HashSet<TableInfo.Index>(1);
        // The unique index on id alone is part of the expected description. A missing or
        // differently named index_contacts_id therefore fails the comparison even when every
        // column matches.
        _indicesContacts.add(new TableInfo.Index("index_contacts_id", true, Arrays.asList("id")));
        final TableInfo _infoContacts = new TableInfo("contacts", _columnsContacts, _foreignKeysContacts, _indicesContacts);
        final TableInfo _existingContacts = TableInfo.read(_db, "contacts");
        // equals compares the live table with the expected description built above. A mismatch in
        // name, column type, nullability or primary-key position leads to the false result below.
        if (! _infoContacts.equals(_existingContacts)) {
          // The message names the entity class and prints both descriptions, so a failing open
          // shows which table differs and how.
          return new RoomOpenHelper.ValidationResult(false, "contacts(com.ralrovo.duplicatecontact.model.data.local.LocalContact).\n"
                  + " Expected:\n" + _infoContacts + "\n"
                  + " Found:\n" + _existingContacts);
        }
        // The same expected-versus-found check repeats for bynumber, where ids is TEXT and count
        // is an INTEGER, both NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsBynumber = new HashMap<String, TableInfo.Column>(6);
        _columnsBynumber.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsBynumber.put("img_uri", new TableInfo.Column("img_uri", "TEXT", true, 0, null, 1));
        _columnsBynumber.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsBynumber.put("ids", new TableInfo.Column("ids", "TEXT", true, 0, null, 1));
        _columnsBynumber.put("phone_numbers", new TableInfo.Column("phone_numbers", "TEXT", true, 0, null, 1));
        _columnsBynumber.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBynumber = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBynumber = new HashSet<TableInfo.Index>(1);
        _indicesBynumber.add(new TableInfo.Index("index_bynumber_id", true, Arrays.asList("id")));
        final TableInfo _infoBynumber = new TableInfo("bynumber", _columnsBynumber, _foreignKeysBynumber, _indicesBynumber);
        final TableInfo _existingBynumber = TableInfo.read(_db, "bynumber");
        if (! _infoBynumber.equals(_existingBynumber)) {
          return new RoomOpenHelper.ValidationResult(false, "bynumber(com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact).\n"
                  + " Expected:\n" + _infoBynumber + "\n"
                  + " Found:\n" + _existingBynumber);
        }
        final HashMap<String, TableInfo.Column> _columnsByname = new HashMap<String, TableInfo.Column>(6);
        _columnsByname.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsByname.put("img_uri", new TableInfo.Column("img_uri", "TEXT", true, 0, null, 1));
        _columnsByname.put("names", new TableInfo.Column("names", "TEXT", true, 0, null, 1));
        _columnsByname.put("ids", new TableInfo.Column("ids", "TEXT", true, 0, null, 1));
        _columnsByname.put("phone_numbers", new TableInfo.Column("phone_numbers", "TEXT", true, 0, null, 1));
        _columnsByname.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysByname = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesByname = new HashSet<TableInfo.Index>(1);
        _indicesByname.add(new TableInfo.Index("index_byname_id", true, Arrays.asList("id")));
        final TableInfo _infoByname = new TableInfo("byname", _columnsByname, _foreignKeysByname, _indicesByname);
        final TableInfo _existingByname = TableInfo.read(_db, "byname");
        if (! _infoByname.equals(_existingByname)) {
          return new RoomOpenHelper.ValidationResult(false, "byname(com.ralrovo.duplicatecontact.model.data.local.DupliByNameContact).\n"
                  + " Expected:\n" + _infoByname + "\n"
                  + " Found:\n" + _existingByname);
        }
        // nonumber is checked with five columns. Its ids column is INTEGER, unlike the TEXT ids of
        // the two tables above.
        final HashMap<String, TableInfo.Column> _columnsNonumber = new HashMap<String, TableInfo.Column>(5);
        _columnsNonumber.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNonumber.put("img_uri", new TableInfo.Column("img_uri", "TEXT", true, 0, null, 1));
        _columnsNonumber.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsNonumber.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsNonumber.put("ids", new TableInfo.Column("ids", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNonumber = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNonumber = new HashSet<TableInfo.Index>(1);
        _indicesNonumber.add(new TableInfo.Index("index_nonumber_id", true, Arrays.asList("id")));
        final TableInfo _infoNonumber = new TableInfo("nonumber", _columnsNonumber, _foreignKeysNonumber, _indicesNonumber);
        final TableInfo _existingNonumber = TableInfo.read(_db, "nonumber");
        if (! _infoNonumber.equals(_existingNonumber)) {
          return new RoomOpenHelper.ValidationResult(false, "nonumber(com.ralrovo.duplicatecontact.model.data.local.NoNumberContact).\n"
                  + " Expected:\n" + _infoNonumber + "\n"
                  + " Found:\n" + _existingNonumber);
        }
        // noname has only three columns: id, number and the INTEGER ids.
        final HashMap<String, TableInfo.Column> _columnsNoname = new HashMap<String, TableInfo.Column>(3);
        _columnsNoname.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNoname.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
        _columnsNoname.put("ids", new TableInfo.Column("ids", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNoname = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNoname = new HashSet<TableInfo.Index>(1);
        _indicesNoname.add(new TableInfo.Index("index_noname_id", true, Arrays.asList("id")));
        final TableInfo _infoNoname = new TableInfo("noname", _columnsNoname, _foreignKeysNoname, _indicesNoname);
        final TableInfo _existingNoname = TableInfo.read(_db, "noname");
        if (! _infoNoname.equals(_existingNoname)) {
          return new RoomOpenHelper.ValidationResult(false, "noname(com.ralrovo.duplicatecontact.model.data.local.NoNameContact).\n"
                  + " Expected:\n" + _infoNoname + "\n"
                  + " Found:\n" + _existingNoname);
        }
        // mostcontacted and unusedcontact, the next block, share the same four-column shape: id,
        // name, email and ids.
        final HashMap<String, TableInfo.Column> _columnsMostcontacted = new HashMap<String, TableInfo.Column>(4);
        _columnsMostcontacted.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMostcontacted.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsMostcontacted.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsMostcontacted.put("ids", new TableInfo.Column("ids", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMostcontacted = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMostcontacted = new HashSet<TableInfo.Index>(1);
        _indicesMostcontacted.add(new TableInfo.Index("index_mostcontacted_id", true, Arrays.asList("id")));
        final TableInfo _infoMostcontacted = new TableInfo("mostcontacted", _columnsMostcontacted, _foreignKeysMostcontacted, _indicesMostcontacted);
        final TableInfo _existingMostcontacted = TableInfo.read(_db, "mostcontacted");
        if (! _infoMostcontacted.equals(_existingMostcontacted)) {
          return new RoomOpenHelper.ValidationResult(false, "mostcontacted(com.ralrovo.duplicatecontact.model.data.local.MostContactedContact).\n"
                  + " Expected:\n" + _infoMostcontacted + "\n"
                  + " Found:\n" + _existingMostcontacted);
        }
        final HashMap<String, TableInfo.Column> _columnsUnusedcontact = new HashMap<String, TableInfo.Column>(4);
        _columnsUnusedcontact.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUnusedcontact.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsUnusedcontact.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, 1));
        _columnsUnusedcontact.put("ids", new TableInfo.Column("ids", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnusedcontact = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnusedcontact = new HashSet<TableInfo.Index>(1);
        _indicesUnusedcontact.add(new TableInfo.Index("index_unusedcontact_id", true, Arrays.asList("id")));
        final TableInfo _infoUnusedcontact = new TableInfo("unusedcontact", _columnsUnusedcontact, _foreignKeysUnusedcontact, _indicesUnusedcontact);
        final TableInfo _existingUnusedcontact = TableInfo.read(_db, "unusedcontact");
        if (! _infoUnusedcontact.equals(_existingUnusedcontact)) {
          return new RoomOpenHelper.ValidationResult(false, "unusedcontact(com.ralrovo.duplicatecontact.model.data.local.UnusedContact).\n"
                  + " Expected:\n" + _infoUnusedcontact + "\n"
                  + " Found:\n" + _existingUnusedcontact);
        }
        // This line is reached only when all seven tables matched, and a true result carries no
        // message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing runs after migrations. The FTS triggers dropped in onPreMigrate belong to no table
      // here, so none are recreated.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "22b34e506c26dbe542ee17c810981f0f", "bb30c489ecdb39adedb92fba9eec0b5d");
    final Context _context = config.context;
    final String _name = config.name;
    // The SQLite open helper builder needs a context, so a configuration without one fails here
    // with IllegalArgumentException before any file is touched.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    // The configured factory builds the real helper with the database name and the RoomOpenHelper
    // callback. The create, validate and open hooks above then run when the file is first opened
    // for reading or writing, not during this call.
    return config.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(_openCallback).build());
  }

  /**
   * This is double-checked lazy creation. The first caller builds ContactDaoImpl while holding
   * this database's monitor, and later callers return the cached field without locking, so one
   * database object hands out a single ContactDao.
   */
  @Override
  public ContactDao getContactDao() {
    if (_contactDao != null) {
      return _contactDao;
    } else {
      synchronized(this) {
        if(_contactDao == null) {
          _contactDao = new ContactDaoImpl(this);
        }
        return _contactDao;
      }
    }
  }

  /**
   * The same lazy pattern applies to ByNumberDao. All seven getters lock on this same object, so
   * first-time creation of different DAOs is serialized briefly.
   */
  @Override
  public ByNumberDao getByNumberDao() {
    if (_byNumberDao != null) {
      return _byNumberDao;
    } else {
      synchronized(this) {
        if(_byNumberDao == null) {
          _byNumberDao = new ByNumberDaoImpl(this);
        }
        return _byNumberDao;
      }
    }
  }

  /**
   * ByNameDaoImpl is built once per database object and receives this database, through which it
   * reaches the open helper and invalidation tracker.
   */
  @Override
  public ByNameDao getByNameDao() {
    if (_byNameDao != null) {
      return _byNameDao;
    } else {
      synchronized(this) {
        if(_byNameDao == null) {
          _byNameDao = new ByNameDaoImpl(this);
        }
        return _byNameDao;
      }
    }
  }

  /**
   * NoNumberDao follows the same check, lock, recheck sequence. The recheck inside the lock keeps
   * a thread that waited on the monitor from replacing a DAO another thread just stored.
   */
  @Override
  public NoNumberDao getNoNumberDao() {
    if (_noNumberDao != null) {
      return _noNumberDao;
    } else {
      synchronized(this) {
        if(_noNumberDao == null) {
          _noNumberDao = new NoNumberDaoImpl(this);
        }
        return _noNumberDao;
      }
    }
  }

  /**
   * NoNameDao is created lazily in the same way, so nothing is allocated for DAOs the app never
   * asks for.
   */
  @Override
  public NoNameDao getNoNameDao() {
    if (_noNameDao != null) {
      return _noNameDao;
    } else {
      synchronized(this) {
        if(_noNameDao == null) {
          _noNameDao = new NoNameDaoImpl(this);
        }
        return _noNameDao;
      }
    }
  }

  /**
   * MostContactedDao uses the identical double-checked construction.
   */
  @Override
  public MostContactedDao getMostContactedDao() {
    if (_mostContactedDao != null) {
      return _mostContactedDao;
    } else {
      synchronized(this) {
        if(_mostContactedDao == null) {
          _mostContactedDao = new MostContactedDaoImpl(this);
        }
        return _mostContactedDao;
      }
    }
  }

  /**
   * UnusedContactDao is the last lazily built DAO, using the same single-instance rule as the
   * others.
   */
  @Override
  public UnusedContactDao getUnusedContactDao() {
    if (_unusedContactDao != null) {
      return _unusedContactDao;
    } else {
      synchronized(this) {
        if(_unusedContactDao == null) {
          _unusedContactDao = new UnusedContactDaoImpl(this);
        }
        return _unusedContactDao;
      }
    }
  }

  /**
   * Empties the seven tables in one transaction (the schema stays).
   */
  @Override
  public void clearAllTables() {
    // assertNotMainThread rejects calls from the main thread unless the configuration allows
    // main-thread queries, because deleting every row, checkpointing and vacuuming can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All seven deletes share one transaction. If any DELETE throws, setTransactionSuccessful is
      // skipped and endTransaction rolls every table back, so the tables are never left half
      // cleared.
      super.beginTransaction();
      // No foreign keys link these tables, so the order of the deletes does not matter.
      _db.execSQL("DELETE FROM `contacts`");
      _db.execSQL("DELETE FROM `bynumber`");
      _db.execSQL("DELETE FROM `byname`");
      _db.execSQL("DELETE FROM `nonumber`");
      _db.execSQL("DELETE FROM `noname`");
      _db.execSQL("DELETE FROM `mostcontacted`");
      _db.execSQL("DELETE FROM `unusedcontact`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This finally block runs whether or not the deletes succeeded. A full WAL checkpoint copies
      // the log back into the main file, and the returned cursor is closed at once because only
      // the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open. Otherwise it rebuilds the file to release the space the deletes
      // freed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
