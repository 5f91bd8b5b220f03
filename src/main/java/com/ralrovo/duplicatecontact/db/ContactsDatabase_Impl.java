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
import java.util.Objects;
import java.util.Set;

import r.x.g;

/**
 * Concrete database. It creates seven tables, checks the on-disk schema against the expected one
 * each time the database opens, and hands out DAOs that are built once.
 */
public final class ContactsDatabase_Impl extends ContactsDatabase {
  /**
   * The DAO fields are volatile so that a getter's unlocked null check sees a fully constructed
   * DAO published by another thread.
   */
  public volatile ContactDao _contactDao;

  public volatile ByNumberDao _byNumberDao;

  public volatile ByNameDao _byNameDao;

  public volatile NoNumberDao _noNumberDao;

  public volatile NoNameDao _noNameDao;

  public volatile MostContactedDao _mostContactedDao;

  public volatile UnusedContactDao _unusedContactDao;

  /**
   * Lists the seven table names. No shadow tables or views exist, so both maps stay empty.
   */
  @Override
  public r.x.e e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new r.x.e(this, _shadowTablesMap, _viewTables, "contacts","bynumber","byname","nonumber","noname","mostcontacted","unusedcontact");
  }

  /**
   * The first string after the callback is the same value that a() writes into room_master_table.
   * When the schema changes, keep the two in step.
   */
  @Override
  public r.z.a.c_2 f(r.x.a config) {
    final g _openCallback = new g(config, new g.a(1) {
      // Every CREATE uses IF NOT EXISTS, so rerunning this on a database that already has the
      // tables changes nothing. INSERT OR REPLACE overwrites any earlier row with id 42 instead of
      // failing on the duplicate key.
      @Override
      public void a(r.z.a.b _db) {
        ((r.z.a.f.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `contacts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `prefix` TEXT NOT NULL, `first_name` TEXT NOT NULL, `middle_name` TEXT NOT NULL, `surname` TEXT NOT NULL, `suffix` TEXT NOT NULL, `nickname` TEXT NOT NULL, `photo` BLOB, `photo_uri` TEXT NOT NULL, `phone_numbers` TEXT NOT NULL, `emails` TEXT NOT NULL, `events` TEXT NOT NULL, `ims` TEXT NOT NULL)");
        ((r.z.a.f.a) _db).a.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_contacts_id` ON `contacts` (`id`)");
        ((r.z.a.f.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `bynumber` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `img_uri` TEXT NOT NULL, `name` TEXT NOT NULL, `ids` TEXT NOT NULL, `phone_numbers` TEXT NOT NULL, `count` INTEGER NOT NULL)");
        ((r.z.a.f.a) _db).a.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_bynumber_id` ON `bynumber` (`id`)");
        ((r.z.a.f.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `byname` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `img_uri` TEXT NOT NULL, `names` TEXT NOT NULL, `ids` TEXT NOT NULL, `phone_numbers` TEXT NOT NULL, `count` INTEGER NOT NULL)");
        ((r.z.a.f.a) _db).a.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_byname_id` ON `byname` (`id`)");
        ((r.z.a.f.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `nonumber` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `img_uri` TEXT NOT NULL, `name` TEXT NOT NULL, `email` TEXT NOT NULL, `ids` INTEGER NOT NULL)");
        ((r.z.a.f.a) _db).a.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_nonumber_id` ON `nonumber` (`id`)");
        ((r.z.a.f.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `noname` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `number` TEXT NOT NULL, `ids` INTEGER NOT NULL)");
        ((r.z.a.f.a) _db).a.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_noname_id` ON `noname` (`id`)");
        ((r.z.a.f.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `mostcontacted` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `email` TEXT NOT NULL, `ids` INTEGER NOT NULL)");
        ((r.z.a.f.a) _db).a.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_mostcontacted_id` ON `mostcontacted` (`id`)");
        ((r.z.a.f.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `unusedcontact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `email` TEXT NOT NULL, `ids` INTEGER NOT NULL)");
        ((r.z.a.f.a) _db).a.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_unusedcontact_id` ON `unusedcontact` (`id`)");
        ((r.z.a.f.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((r.z.a.f.a) _db).a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '22b34e506c26dbe542ee17c810981f0f')");
      }

      // Drops all seven tables. IF EXISTS lets this succeed on a partly created schema. The loop
      // only null-checks each entry of g and throws NullPointerException on a null one.
      @Override
      public void b(r.z.a.b _db) {
        ((r.z.a.f.a) _db).a.execSQL("DROP TABLE IF EXISTS `contacts`");
        ((r.z.a.f.a) _db).a.execSQL("DROP TABLE IF EXISTS `bynumber`");
        ((r.z.a.f.a) _db).a.execSQL("DROP TABLE IF EXISTS `byname`");
        ((r.z.a.f.a) _db).a.execSQL("DROP TABLE IF EXISTS `nonumber`");
        ((r.z.a.f.a) _db).a.execSQL("DROP TABLE IF EXISTS `noname`");
        ((r.z.a.f.a) _db).a.execSQL("DROP TABLE IF EXISTS `mostcontacted`");
        ((r.z.a.f.a) _db).a.execSQL("DROP TABLE IF EXISTS `unusedcontact`");
        if (ContactsDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = ContactsDatabase_Impl.this.g.size(); _i < _size; _i++) {
            Objects.requireNonNull(ContactsDatabase_Impl.this.g.get(_i));
          }
        }
      }

      // Hands the database to each entry of g through a(). When g is null, nothing is called.
      @Override
      public void c(r.z.a.b _db) {
        if (ContactsDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = ContactsDatabase_Impl.this.g.size(); _i < _size; _i++) {
            ContactsDatabase_Impl.this.g.get(_i).a(_db);
          }
        }
      }

      // a_4 is assigned before i(_db) runs and before the entries of g are called, so code reached
      // from either can already read it.
      @Override
      public void d(r.z.a.b _db) {
        ContactsDatabase_Impl.this.a_4 = _db;
        ContactsDatabase_Impl.this.i(_db);
        if (ContactsDatabase_Impl.this.g != null) {
          for (int _i = 0, _size = ContactsDatabase_Impl.this.g.size(); _i < _size; _i++) {
            ContactsDatabase_Impl.this.g.get(_i).b(_db);
          }
        }
      }

      @Override
      public void f(r.z.a.b _db) {
        r.x.l.b.a(_db);
      }

      // Checks the tables in creation order. It returns a false result with expected and found
      // descriptions at the first table that differs in columns, indices or foreign keys. It
      // returns true only when all seven match.
      @Override
      public g.b g(r.z.a.b _db) {
        final HashMap<String, r.x.l.d.a> _columnsContacts = new HashMap<String, r.x.l.d.a>(13);
        // contacts.id is the only id column created without NOT NULL, so false appears here. Every
        // other table passes true for id. This entry must follow the CREATE statement, or every
        // open fails validation.
        _columnsContacts.put("id", new r.x.l.d.a("id", "INTEGER", false, 1, null, 1));
        _columnsContacts.put("prefix", new r.x.l.d.a("prefix", "TEXT", true, 0, null, 1));
        _columnsContacts.put("first_name", new r.x.l.d.a("first_name", "TEXT", true, 0, null, 1));
        _columnsContacts.put("middle_name", new r.x.l.d.a("middle_name", "TEXT", true, 0, null, 1));
        _columnsContacts.put("surname", new r.x.l.d.a("surname", "TEXT", true, 0, null, 1));
        _columnsContacts.put("suffix", new r.x.l.d.a("suffix", "TEXT", true, 0, null, 1));
        _columnsContacts.put("nickname", new r.x.l.d.a("nickname", "TEXT", true, 0, null, 1));
        // photo is the only non-id column created nullable, so a contact may have a null photo.
        // Every other contacts column must be non-null.
        _columnsContacts.put("photo", new r.x.l.d.a("photo", "BLOB", false, 0, null, 1));
        _columnsContacts.put("photo_uri", new r.x.l.d.a("photo_uri", "TEXT", true, 0, null, 1));
        _columnsContacts.put("phone_numbers", new r.x.l.d.a("phone_numbers", "TEXT", true, 0, null, 1));
        _columnsContacts.put("emails", new r.x.l.d.a("emails", "TEXT", true, 0, null, 1));
        _columnsContacts.put("events", new r.x.l.d.a("events", "TEXT", true, 0, null, 1));
        _columnsContacts.put("ims", new r.x.l.d.a("ims", "TEXT", true, 0, null, 1));
        final HashSet<r.x.l.d.b> _foreignKeysContacts = new HashSet<r.x.l.d.b>(0);
        // Each table carries exactly one unique index, on id, in addition to the primary key. If
        // the expected set omits it, the comparison fails.
        final HashSet<r.x.l.d.d_2> _indicesContacts = new HashSet<r.x.l.d.d_2>(1);
        _indicesContacts.add(new r.x.l.d.d_2("index_contacts_id", true, Arrays.asList("id")));
        final r.x.l.d _infoContacts = new r.x.l.d("contacts", _columnsContacts, _foreignKeysContacts, _indicesContacts);
        final r.x.l.d _existingContacts = r.x.l.d.a(_db, "contacts");
        if (! _infoContacts.equals(_existingContacts)) {
          // The message names the table and its entity class and prints both descriptions, so the
          // differing column or index can be read from it.
          return new g.b(false, "contacts(com.ralrovo.duplicatecontact.model.data.local.LocalContact).\n"
                  + " Expected:\n" + _infoContacts + "\n"
                  + " Found:\n" + _existingContacts);
        }
        final HashMap<String, r.x.l.d.a> _columnsBynumber = new HashMap<String, r.x.l.d.a>(6);
        _columnsBynumber.put("id", new r.x.l.d.a("id", "INTEGER", true, 1, null, 1));
        _columnsBynumber.put("img_uri", new r.x.l.d.a("img_uri", "TEXT", true, 0, null, 1));
        _columnsBynumber.put("name", new r.x.l.d.a("name", "TEXT", true, 0, null, 1));
        // In bynumber and byname, ids is TEXT. In the other four tables, ids is INTEGER. Each
        // expected type must match its own CREATE statement.
        _columnsBynumber.put("ids", new r.x.l.d.a("ids", "TEXT", true, 0, null, 1));
        _columnsBynumber.put("phone_numbers", new r.x.l.d.a("phone_numbers", "TEXT", true, 0, null, 1));
        _columnsBynumber.put("count", new r.x.l.d.a("count", "INTEGER", true, 0, null, 1));
        final HashSet<r.x.l.d.b> _foreignKeysBynumber = new HashSet<r.x.l.d.b>(0);
        final HashSet<r.x.l.d.d_2> _indicesBynumber = new HashSet<r.x.l.d.d_2>(1);
        _indicesBynumber.add(new r.x.l.d.d_2("index_bynumber_id", true, Arrays.asList("id")));
        final r.x.l.d _infoBynumber = new r.x.l.d("bynumber", _columnsBynumber, _foreignKeysBynumber, _indicesBynumber);
        final r.x.l.d _existingBynumber = r.x.l.d.a(_db, "bynumber");
        if (! _infoBynumber.equals(_existingBynumber)) {
          return new g.b(false, "bynumber(com.ralrovo.duplicatecontact.model.data.local.DupliByNumberContact).\n"
                  + " Expected:\n" + _infoBynumber + "\n"
                  + " Found:\n" + _existingBynumber);
        }
        final HashMap<String, r.x.l.d.a> _columnsByname = new HashMap<String, r.x.l.d.a>(6);
        _columnsByname.put("id", new r.x.l.d.a("id", "INTEGER", true, 1, null, 1));
        _columnsByname.put("img_uri", new r.x.l.d.a("img_uri", "TEXT", true, 0, null, 1));
        _columnsByname.put("names", new r.x.l.d.a("names", "TEXT", true, 0, null, 1));
        _columnsByname.put("ids", new r.x.l.d.a("ids", "TEXT", true, 0, null, 1));
        _columnsByname.put("phone_numbers", new r.x.l.d.a("phone_numbers", "TEXT", true, 0, null, 1));
        _columnsByname.put("count", new r.x.l.d.a("count", "INTEGER", true, 0, null, 1));
        final HashSet<r.x.l.d.b> _foreignKeysByname = new HashSet<r.x.l.d.b>(0);
        final HashSet<r.x.l.d.d_2> _indicesByname = new HashSet<r.x.l.d.d_2>(1);
        _indicesByname.add(new r.x.l.d.d_2("index_byname_id", true, Arrays.asList("id")));
        final r.x.l.d _infoByname = new r.x.l.d("byname", _columnsByname, _foreignKeysByname, _indicesByname);
        final r.x.l.d _existingByname = r.x.l.d.a(_db, "byname");
        if (! _infoByname.equals(_existingByname)) {
          return new g.b(false, "byname(com.ralrovo.duplicatecontact.model.data.local.DupliByNameContact).\n"
                  + " Expected:\n" + _infoByname + "\n"
                  + " Found:\n" + _existingByname);
        }
        final HashMap<String, r.x.l.d.a> _columnsNonumber = new HashMap<String, r.x.l.d.a>(5);
        _columnsNonumber.put("id", new r.x.l.d.a("id", "INTEGER", true, 1, null, 1));
        _columnsNonumber.put("img_uri", new r.x.l.d.a("img_uri", "TEXT", true, 0, null, 1));
        _columnsNonumber.put("name", new r.x.l.d.a("name", "TEXT", true, 0, null, 1));
        _columnsNonumber.put("email", new r.x.l.d.a("email", "TEXT", true, 0, null, 1));
        // Here ids is INTEGER, unlike the TEXT ids of bynumber and byname.
        _columnsNonumber.put("ids", new r.x.l.d.a("ids", "INTEGER", true, 0, null, 1));
        final HashSet<r.x.l.d.b> _foreignKeysNonumber = new HashSet<r.x.l.d.b>(0);
        final HashSet<r.x.l.d.d_2> _indicesNonumber = new HashSet<r.x.l.d.d_2>(1);
        _indicesNonumber.add(new r.x.l.d.d_2("index_nonumber_id", true, Arrays.asList("id")));
        final r.x.l.d _infoNonumber = new r.x.l.d("nonumber", _columnsNonumber, _foreignKeysNonumber, _indicesNonumber);
        final r.x.l.d _existingNonumber = r.x.l.d.a(_db, "nonumber");
        if (! _infoNonumber.equals(_existingNonumber)) {
          return new g.b(false, "nonumber(com.ralrovo.duplicatecontact.model.data.local.NoNumberContact).\n"
                  + " Expected:\n" + _infoNonumber + "\n"
                  + " Found:\n" + _existingNonumber);
        }
        final HashMap<String, r.x.l.d.a> _columnsNoname = new HashMap<String, r.x.l.d.a>(3);
        _columnsNoname.put("id", new r.x.l.d.a("id", "INTEGER", true, 1, null, 1));
        _columnsNoname.put("number", new r.x.l.d.a("number", "TEXT", true, 0, null, 1));
        _columnsNoname.put("ids", new r.x.l.d.a("ids", "INTEGER", true, 0, null, 1));
        final HashSet<r.x.l.d.b> _foreignKeysNoname = new HashSet<r.x.l.d.b>(0);
        final HashSet<r.x.l.d.d_2> _indicesNoname = new HashSet<r.x.l.d.d_2>(1);
        _indicesNoname.add(new r.x.l.d.d_2("index_noname_id", true, Arrays.asList("id")));
        final r.x.l.d _infoNoname = new r.x.l.d("noname", _columnsNoname, _foreignKeysNoname, _indicesNoname);
        final r.x.l.d _existingNoname = r.x.l.d.a(_db, "noname");
        if (! _infoNoname.equals(_existingNoname)) {
          return new g.b(false, "noname(com.ralrovo.duplicatecontact.model.data.local.NoNameContact).\n"
                  + " Expected:\n" + _infoNoname + "\n"
                  + " Found:\n" + _existingNoname);
        }
        final HashMap<String, r.x.l.d.a> _columnsMostcontacted = new HashMap<String, r.x.l.d.a>(4);
        _columnsMostcontacted.put("id", new r.x.l.d.a("id", "INTEGER", true, 1, null, 1));
        _columnsMostcontacted.put("name", new r.x.l.d.a("name", "TEXT", true, 0, null, 1));
        _columnsMostcontacted.put("email", new r.x.l.d.a("email", "TEXT", true, 0, null, 1));
        _columnsMostcontacted.put("ids", new r.x.l.d.a("ids", "INTEGER", true, 0, null, 1));
        final HashSet<r.x.l.d.b> _foreignKeysMostcontacted = new HashSet<r.x.l.d.b>(0);
        final HashSet<r.x.l.d.d_2> _indicesMostcontacted = new HashSet<r.x.l.d.d_2>(1);
        _indicesMostcontacted.add(new r.x.l.d.d_2("index_mostcontacted_id", true, Arrays.asList("id")));
        final r.x.l.d _infoMostcontacted = new r.x.l.d("mostcontacted", _columnsMostcontacted, _foreignKeysMostcontacted, _indicesMostcontacted);
        final r.x.l.d _existingMostcontacted = r.x.l.d.a(_db, "mostcontacted");
        if (! _infoMostcontacted.equals(_existingMostcontacted)) {
          return new g.b(false, "mostcontacted(com.ralrovo.duplicatecontact.model.data.local.MostContactedContact).\n"
                  + " Expected:\n" + _infoMostcontacted + "\n"
                  + " Found:\n" + _existingMostcontacted);
        }
        final HashMap<String, r.x.l.d.a> _columnsUnusedcontact = new HashMap<String, r.x.l.d.a>(4);
        _columnsUnusedcontact.put("id", new r.x.l.d.a("id", "INTEGER", true, 1, null, 1));
        _columnsUnusedcontact.put("name", new r.x.l.d.a("name", "TEXT", true, 0, null, 1));
        _columnsUnusedcontact.put("email", new r.x.l.d.a("email", "TEXT", true, 0, null, 1));
        _columnsUnusedcontact.put("ids", new r.x.l.d.a("ids", "INTEGER", true, 0, null, 1));
        final HashSet<r.x.l.d.b> _foreignKeysUnusedcontact = new HashSet<r.x.l.d.b>(0);
        final HashSet<r.x.l.d.d_2> _indicesUnusedcontact = new HashSet<r.x.l.d.d_2>(1);
        _indicesUnusedcontact.add(new r.x.l.d.d_2("index_unusedcontact_id", true, Arrays.asList("id")));
        final r.x.l.d _infoUnusedcontact = new r.x.l.d("unusedcontact", _columnsUnusedcontact, _foreignKeysUnusedcontact, _indicesUnusedcontact);
        final r.x.l.d _existingUnusedcontact = r.x.l.d.a(_db, "unusedcontact");
        if (! _infoUnusedcontact.equals(_existingUnusedcontact)) {
          return new g.b(false, "unusedcontact(com.ralrovo.duplicatecontact.model.data.local.UnusedContact).\n"
                  + " Expected:\n" + _infoUnusedcontact + "\n"
                  + " Found:\n" + _existingUnusedcontact);
        }
        // Reached only after all seven tables have matched.
        return new g.b(true, null);
      }

      // Runs with nothing to do. Only the callbacks above have work.
      @Override
      public void e(r.z.a.b _db) {
      }
    }, "22b34e506c26dbe542ee17c810981f0f", "bb30c489ecdb39adedb92fba9eec0b5d");
    // Only the context is checked. A null context is rejected with IllegalArgumentException before
    // any helper is built, and _name is passed on unchanged, null included.
    final Context _context = config.b;
    final String _name = config.c;
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    return new r.z.a.f.c_2(_context, _name, _openCallback);
  }

  /**
   * Double-checked locking. The fast path reads the volatile field without a lock. The
   * synchronized block checks again, so concurrent first calls build exactly one ContactDaoImpl.
   * The lock is this instance, which all seven getters share.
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
   * Same double-checked pattern, which yields one ByNumberDaoImpl per database instance.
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
   * Same double-checked pattern, which yields one ByNameDaoImpl per database instance.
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
   * Same double-checked pattern, which yields one NoNumberDaoImpl per database instance.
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
   * Same double-checked pattern, which yields one NoNameDaoImpl per database instance.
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
   * Same double-checked pattern, which yields one MostContactedDaoImpl per database instance.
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
   * Same double-checked pattern, which yields one UnusedContactDaoImpl per database instance.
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
}
