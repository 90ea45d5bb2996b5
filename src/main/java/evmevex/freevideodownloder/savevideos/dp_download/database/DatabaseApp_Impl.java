package evmevex.freevideodownloder.savevideos.dp_download.database;

import android.content.Context;

import dao.UserDao;
import dao.UserDao_Impl;

import j1.m_2;

import java.util.HashMap;
import java.util.HashSet;

import t6.g_2;

/**
 * Builds the open helper for the User table and hands out one UserDao_Impl per database object.
 */
public class DatabaseApp_Impl extends DatabaseApp {
    public volatile UserDao_Impl userDao;

    @Override
    public final n1.c_2 e(final j1.b_2 configuration) {
        final n1.c_2.c_3 _openHelperFactory = configuration.c;
        final Context context = configuration.a;
        g_2.f(context, "context");
        final String _name = configuration.b;
        final m_2 _roomOpenHelper = new m_2(configuration, new m_2.a_2(8) {
            @Override
            public final void a(final o1.c_2 db) {
                // The columns, types and NOT NULL flags here must match what h expects, or h
                // throws.
                db.i("CREATE TABLE IF NOT EXISTS `User` (`description` TEXT, `dp` TEXT, `hd_dp` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_private` INTEGER NOT NULL, `is_verified` INTEGER NOT NULL, `name` TEXT, `user_id` TEXT, `username` TEXT)");
                db.i("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with id 42, so running this again
                // overwrites it. The hash must stay identical to the last argument passed to m_2
                // below.
                db.i("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f312b79bf3260ccf9f1354659b94ab88\")");
            }

            @Override
            public final void b(final o1.c_2 db) {
                // Only User is dropped; room_master_table is left in place.
                db.i("DROP TABLE IF EXISTS `User`");
            }

            @Override
            public final void c(final o1.c_2 db) {
                if (DatabaseApp_Impl.this.f != null) {
                    for (int _i = 0, _size = DatabaseApp_Impl.this.f.size(); _i < _size; _i++) {
                        // Each entry only has getClass called on it, so no entry receives db here.
                        // A null f is skipped.
                        DatabaseApp_Impl.this.f.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void d(final o1.c_2 db) {
                // db is stored first, then passed to i, then to every entry of f. A null f is
                // skipped.
                DatabaseApp_Impl.this.a = db;
                DatabaseApp_Impl.this.i(db);
                if (DatabaseApp_Impl.this.f != null) {
                    for (int _i = 0, _size = DatabaseApp_Impl.this.f.size(); _i < _size; _i++) {
                        DatabaseApp_Impl.this.f.get(_i).a(db);
                    }
                }
            }

            @Override
            public final void h(final o1.c_2 db) {
                // The capacity of 9 matches the nine columns. id, is_private and is_verified are
                // the only entries marked true, matching the NOT NULL columns created in a. id is
                // the only one with 1 as its first argument.
                final HashMap<String, l1.a_2.a_3> _columnsUser = new HashMap<String, l1.a_2.a_3>(9);
                _columnsUser.put("description", new l1.a_2.a_3(0, "description", "TEXT", false));
                _columnsUser.put("dp", new l1.a_2.a_3(0, "dp", "TEXT", false));
                _columnsUser.put("hd_dp", new l1.a_2.a_3(0, "hd_dp", "TEXT", false));
                _columnsUser.put("id", new l1.a_2.a_3(1, "id", "INTEGER", true));
                _columnsUser.put("is_private", new l1.a_2.a_3(0, "is_private", "INTEGER", true));
                _columnsUser.put("is_verified", new l1.a_2.a_3(0, "is_verified", "INTEGER", true));
                _columnsUser.put("name", new l1.a_2.a_3(0, "name", "TEXT", false));
                _columnsUser.put("user_id", new l1.a_2.a_3(0, "user_id", "TEXT", false));
                _columnsUser.put("username", new l1.a_2.a_3(0, "username", "TEXT", false));
                final l1.a_2 _infoUser = new l1.a_2("User", _columnsUser, new HashSet<>(0), new HashSet<>(0));
                final l1.a_2 _existingUser = l1.a_2.a(db, "User");
                // Any difference from the User table found in db throws here, naming both the
                // expected and the found shape.
                if (!_infoUser.equals(_existingUser)) {
                    throw new IllegalStateException("Migration didn't properly handle User(com.candy.instaprofile.models.User).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
            }
        }, "",
                "f312b79bf3260ccf9f1354659b94ab88");
        final n1.c_2.b_2 _sqliteConfig = new n1.c_2.b_2(context, _name, _roomOpenHelper, false);
        final n1.c_2 _helper = _openHelperFactory.c(_sqliteConfig);
        return _helper;
    }

    @Override
    public final j1.g_2 d() {
        // User is the only table name passed.
        return new j1.g_2(this, "User");
    }

    @Override
    public final UserDao getUserDao() {
        // Double-checked: the volatile field lets the unlocked read see a fully built object, and
        // the second check under the lock stops two threads from each creating one.
        if (userDao != null) {
            return userDao;
        } else {
            synchronized (this) {
                if (userDao == null) {
                    userDao = new UserDao_Impl(this);
                }
                return userDao;
            }
        }
    }
}
