/*
 * Implements DatabaseApp for Room. createOpenHelper builds the SQLite open helper, whose delegate
 * creates, drops, opens and validates the single User table at schema version 8, plus Room's
 * master table that holds the identity hash. Room calls the delegate's methods; onOpen stores the
 * database in mDatabase and starts the invalidation tracker, which watches only User.
 * clearAllTables empties User off the main thread and then reclaims file space. getUserDao lazily
 * builds one UserDao_Impl bound to this database.
 */
package evmevex.freevideodownloder.savevideos.dp_download.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dao.UserDao;
import dao.UserDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

public class DatabaseApp_Impl extends DatabaseApp {
    public volatile UserDao_Impl userDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        final SupportSQLiteOpenHelper.Factory _openHelperFactory = configuration.sqliteOpenHelperFactory;
        final Context context = configuration.context;
        // Throws if context is null, before any helper is built.
        Intrinsics.checkNotNullParameter(context, "context");
        final String _name = configuration.name;
        // 8 is the schema version passed to the delegate.
        final RoomOpenHelper _roomOpenHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
            @Override
            public final void createAllTables(final SupportSQLiteDatabase db) {
                // The columns, types and NOT NULL flags here must match what validateMigration
                // expects, or it throws.
                db.execSQL("CREATE TABLE IF NOT EXISTS `User` (`description` TEXT, `dp` TEXT, `hd_dp` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `is_private` INTEGER NOT NULL, `is_verified` INTEGER NOT NULL, `name` TEXT, `user_id` TEXT, `username` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with id 42, so running this again
                // overwrites it. The hash must stay identical to the last argument passed to
                // RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"f312b79bf3260ccf9f1354659b94ab88\")");
            }

            @Override
            public final void dropAllTables(final SupportSQLiteDatabase db) {
                // Only User is dropped; room_master_table stays.
                db.execSQL("DROP TABLE IF EXISTS `User`");
            }

            @Override
            public final void onCreate(final SupportSQLiteDatabase db) {
                if (DatabaseApp_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = DatabaseApp_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        // Each entry only has getClass called on it, so no entry receives db here.
                        // A null mCallbacks is skipped.
                        DatabaseApp_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public final void onOpen(final SupportSQLiteDatabase db) {
                // db is stored first, then passed to internalInitInvalidationTracker, then to every
                // entry of mCallbacks. A null mCallbacks is skipped.
                DatabaseApp_Impl.this.mDatabase = db;
                DatabaseApp_Impl.this.internalInitInvalidationTracker(db);
                if (DatabaseApp_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = DatabaseApp_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        DatabaseApp_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public final void validateMigration(final SupportSQLiteDatabase db) {
                // The capacity of 9 matches the nine columns. id, is_private and is_verified are
                // the only entries marked true, matching the NOT NULL columns created in
                // createAllTables. id is the only one with 1 as its primary key position.
                final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(9);
                _columnsUser.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsUser.put("dp", new TableInfo.Column("dp", "TEXT", false, 0));
                _columnsUser.put("hd_dp", new TableInfo.Column("hd_dp", "TEXT", false, 0));
                _columnsUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsUser.put("is_private", new TableInfo.Column("is_private", "INTEGER", true, 0));
                _columnsUser.put("is_verified", new TableInfo.Column("is_verified", "INTEGER", true, 0));
                _columnsUser.put("name", new TableInfo.Column("name", "TEXT", false, 0));
                _columnsUser.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0));
                _columnsUser.put("username", new TableInfo.Column("username", "TEXT", false, 0));
                // The two empty sets mean the table is expected to have no foreign keys and no
                // indices.
                final TableInfo _infoUser = new TableInfo("User", _columnsUser, new HashSet<>(0), new HashSet<>(0));
                // Reads the real schema from db; any difference in columns, types, nullability or
                // key position makes equals false, and opening the database fails.
                final TableInfo _existingUser = TableInfo.read(db, "User");
                if (!_infoUser.equals(_existingUser)) {
                    throw new IllegalStateException("Migration didn't properly handle User(com.candy.instaprofile.models.User).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
            }
        }, "",
                "f312b79bf3260ccf9f1354659b94ab88");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, _name, _roomOpenHelper, false, false);
        // The factory taken from the configuration picks the concrete helper; the RoomOpenHelper
        // built above receives its create, upgrade and open callbacks.
        final SupportSQLiteOpenHelper _helper = _openHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Only User is tracked, so observers are told only of changes to that table.
        return new InvalidationTracker(this, "User");
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread, because the delete, checkpoint and VACUUM all
        // block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction; if execSQL throws, setTransactionSuccessful is
            // skipped and endTransaction rolls the delete back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `User`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs even when the delete failed; a full WAL checkpoint copies logged pages into the
            // main file, and the cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while one is still
            // open, such as an outer transaction begun by the caller.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final UserDao getUserDao() {
        // Double-checked locking: the volatile read skips the lock once the DAO exists, and the
        // second check under the lock stops two threads from each creating an instance.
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
