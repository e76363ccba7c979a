/*
 * Implements UserDatabase on Room's runtime. It builds the open helper that creates, drops and
 * validates the game_history, version_cache and notification_cache tables, wires an
 * InvalidationTracker over those same tables, and hands out one lazily built DAO per type. On
 * open, RoomOpenHelper uses the delegate's hashes and onValidateSchema to decide whether the
 * stored file matches this schema. The delegate then stores the connection in mDatabase and starts
 * invalidation tracking before user callbacks run. The table names, column lists and version 15
 * appear in several places here and must all agree with UserDatabase.
 */
package com.example.obs.player.component.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.example.obs.player.component.database.dao.GameHistoryDao;
import com.example.obs.player.component.database.dao.GameHistoryDao_Impl;
import com.example.obs.player.component.database.dao.NotificationDao;
import com.example.obs.player.component.database.dao.NotificationDao_Impl;
import com.example.obs.player.component.database.dao.VersionCacheDao;
import com.example.obs.player.component.database.dao.VersionCacheDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UserDatabase_Impl extends UserDatabase {
    /**
     * Each DAO field starts null and is set at most once, under the lock in its accessor. Volatile
     * lets the unlocked first check see a fully built object.
     */
    private volatile GameHistoryDao _gameHistoryDao;

    private volatile VersionCacheDao _versionCacheDao;

    private volatile NotificationDao _notificationDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are tracked, so both maps stay empty and only the three named
        // tables are watched.
        final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // These names must match the CREATE TABLE names below, or observers of a table would never
        // be told of writes to it.
        return new InvalidationTracker(this, shadowTablesMap, _viewTables, "game_history","version_cache","notification_cache");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, because the deletes and the VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // One transaction makes the three deletes succeed or fail together.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `game_history`");
            _db.execSQL("DELETE FROM `version_cache`");
            _db.execSQL("DELETE FROM `notification_cache`");
            // Without this mark, endTransaction would roll the deletes back.
            super.setTransactionSuccessful();
        } finally {
            // This runs in finally, so the transaction is closed even when a delete throws.
            super.endTransaction();
            // A full checkpoint moves write-ahead-log pages into the main file. The returned
            // cursor is closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite cannot run VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate's version, 15, must equal the version in the @Database annotation.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(15) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The column names, types, NOT NULL flags and keys here must match the maps in
                // onValidateSchema, or a newly created file would fail its own check.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `game_history` (`gameId` TEXT NOT NULL, `platformId` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `names` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `showType` INTEGER NOT NULL, `updateTime` INTEGER NOT NULL, `isH5` INTEGER NOT NULL, `gameUrl` TEXT NOT NULL, `areaType` TEXT NOT NULL, PRIMARY KEY(`gameId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `version_cache` (`url` TEXT NOT NULL, `version` INTEGER NOT NULL, `language` TEXT NOT NULL, `region` TEXT NOT NULL, `json` TEXT NOT NULL, `params` TEXT NOT NULL, PRIMARY KEY(`url`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_cache` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL, `content` TEXT NOT NULL, `title` TEXT NOT NULL, `time` INTEGER NOT NULL, `read` INTEGER NOT NULL, `clicked` INTEGER NOT NULL, `user` TEXT NOT NULL, `sid` TEXT NOT NULL, `status` INTEGER NOT NULL, `extime` INTEGER NOT NULL)");
                // room_master_table keeps one row, id 42, holding the identity hash. On later
                // opens RoomOpenHelper compares the stored value with the hashes passed to its
                // constructor below.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0b1a21b5958a8bcb3e0e19799c07c52a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // IF EXISTS lets each drop succeed when the table is absent. Every registered
                // callback is then told of the destructive migration.
                _db.execSQL("DROP TABLE IF EXISTS `game_history`");
                _db.execSQL("DROP TABLE IF EXISTS `version_cache`");
                _db.execSQL("DROP TABLE IF EXISTS `notification_cache`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks may be null, so it is checked before each loop.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored and invalidation tracking is set up before user
                // callbacks run, so a callback can already query through this database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes full-text-search sync triggers before any migration touches the tables.
                androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
            }

            // No work is done after migrations.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each table's expected layout is built here and compared with what TableInfo.read
                // finds in the file. The first mismatch returns false with an Expected/Found
                // message naming the table and its entity.
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsGameHistory = new HashMap<String, androidx.room.util.TableInfo.Column>(10);
                // The Column arguments are name, SQL type, not-null, primary-key position (1 for
                // the sole key column, 0 otherwise), default value (none) and a source flag.
                _columnsGameHistory.put("gameId", new androidx.room.util.TableInfo.Column("gameId", "TEXT", true, 1, null, 1));
                _columnsGameHistory.put("platformId", new androidx.room.util.TableInfo.Column("platformId", "INTEGER", true, 0, null, 1));
                _columnsGameHistory.put("categoryId", new androidx.room.util.TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
                _columnsGameHistory.put("names", new androidx.room.util.TableInfo.Column("names", "TEXT", true, 0, null, 1));
                _columnsGameHistory.put("iconUrl", new androidx.room.util.TableInfo.Column("iconUrl", "TEXT", true, 0, null, 1));
                _columnsGameHistory.put("showType", new androidx.room.util.TableInfo.Column("showType", "INTEGER", true, 0, null, 1));
                _columnsGameHistory.put("updateTime", new androidx.room.util.TableInfo.Column("updateTime", "INTEGER", true, 0, null, 1));
                _columnsGameHistory.put("isH5", new androidx.room.util.TableInfo.Column("isH5", "INTEGER", true, 0, null, 1));
                _columnsGameHistory.put("gameUrl", new androidx.room.util.TableInfo.Column("gameUrl", "TEXT", true, 0, null, 1));
                _columnsGameHistory.put("areaType", new androidx.room.util.TableInfo.Column("areaType", "TEXT", true, 0, null, 1));
                // Empty sets mean no foreign keys or indices are expected on game_history.
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysGameHistory = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesGameHistory = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoGameHistory = new androidx.room.util.TableInfo("game_history", _columnsGameHistory, _foreignKeysGameHistory, _indicesGameHistory);
                final androidx.room.util.TableInfo _existingGameHistory = androidx.room.util.TableInfo.read(_db, "game_history");
                // Any difference in columns or foreign keys fails this check, and validation stops
                // at this table.
                if (!_infoGameHistory.equals(_existingGameHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "game_history(com.example.obs.player.component.database.entity.GameHistoryEntity).\n"
                            + " Expected:\n" + _infoGameHistory + "\n"
                            + " Found:\n" + _existingGameHistory);
                }
                // The same comparison for version_cache, whose only key column is url.
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsVersionCache = new HashMap<String, androidx.room.util.TableInfo.Column>(6);
                _columnsVersionCache.put("url", new androidx.room.util.TableInfo.Column("url", "TEXT", true, 1, null, 1));
                _columnsVersionCache.put("version", new androidx.room.util.TableInfo.Column("version", "INTEGER", true, 0, null, 1));
                _columnsVersionCache.put("language", new androidx.room.util.TableInfo.Column("language", "TEXT", true, 0, null, 1));
                _columnsVersionCache.put("region", new androidx.room.util.TableInfo.Column("region", "TEXT", true, 0, null, 1));
                _columnsVersionCache.put("json", new androidx.room.util.TableInfo.Column("json", "TEXT", true, 0, null, 1));
                _columnsVersionCache.put("params", new androidx.room.util.TableInfo.Column("params", "TEXT", true, 0, null, 1));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysVersionCache = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesVersionCache = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoVersionCache = new androidx.room.util.TableInfo("version_cache", _columnsVersionCache, _foreignKeysVersionCache, _indicesVersionCache);
                final androidx.room.util.TableInfo _existingVersionCache = androidx.room.util.TableInfo.read(_db, "version_cache");
                if (!_infoVersionCache.equals(_existingVersionCache)) {
                    return new RoomOpenHelper.ValidationResult(false, "version_cache(com.example.obs.player.component.database.entity.VersionCacheEntity).\n"
                            + " Expected:\n" + _infoVersionCache + "\n"
                            + " Found:\n" + _existingVersionCache);
                }
                // notification_cache has eleven columns, and id is its only key column.
                final HashMap<String, androidx.room.util.TableInfo.Column> _columnsNotificationCache = new HashMap<String, androidx.room.util.TableInfo.Column>(11);
                // AUTOINCREMENT is not part of the compared column info; only type, nullability
                // and key position are.
                _columnsNotificationCache.put("id", new androidx.room.util.TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsNotificationCache.put("type", new androidx.room.util.TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsNotificationCache.put("content", new androidx.room.util.TableInfo.Column("content", "TEXT", true, 0, null, 1));
                _columnsNotificationCache.put("title", new androidx.room.util.TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsNotificationCache.put("time", new androidx.room.util.TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                _columnsNotificationCache.put("read", new androidx.room.util.TableInfo.Column("read", "INTEGER", true, 0, null, 1));
                _columnsNotificationCache.put("clicked", new androidx.room.util.TableInfo.Column("clicked", "INTEGER", true, 0, null, 1));
                _columnsNotificationCache.put("user", new androidx.room.util.TableInfo.Column("user", "TEXT", true, 0, null, 1));
                _columnsNotificationCache.put("sid", new androidx.room.util.TableInfo.Column("sid", "TEXT", true, 0, null, 1));
                _columnsNotificationCache.put("status", new androidx.room.util.TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsNotificationCache.put("extime", new androidx.room.util.TableInfo.Column("extime", "INTEGER", true, 0, null, 1));
                final HashSet<androidx.room.util.TableInfo.ForeignKey> _foreignKeysNotificationCache = new HashSet<androidx.room.util.TableInfo.ForeignKey>(0);
                final HashSet<androidx.room.util.TableInfo.Index> _indicesNotificationCache = new HashSet<androidx.room.util.TableInfo.Index>(0);
                final androidx.room.util.TableInfo _infoNotificationCache = new androidx.room.util.TableInfo("notification_cache", _columnsNotificationCache, _foreignKeysNotificationCache, _indicesNotificationCache);
                final androidx.room.util.TableInfo _existingNotificationCache = androidx.room.util.TableInfo.read(_db, "notification_cache");
                if (!_infoNotificationCache.equals(_existingNotificationCache)) {
                    return new RoomOpenHelper.ValidationResult(false, "notification_cache(com.example.obs.player.component.database.entity.NotificationEntity).\n"
                            + " Expected:\n" + _infoNotificationCache + "\n"
                            + " Found:\n" + _existingNotificationCache);
                }
                // Reached only when all three tables match.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "0b1a21b5958a8bcb3e0e19799c07c52a", "d75325876ecb84742522a2f8a17de9e6");
        // The helper gets its database name from config and gets this open callback. The factory
        // carried by config decides the concrete SQLite helper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so the list is empty.
        return Arrays.asList();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty, because no auto-migration needs a spec.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecs;
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the type converters its implementation needs, so Room can
        // check that they were supplied.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(GameHistoryDao.class, GameHistoryDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(VersionCacheDao.class, VersionCacheDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    public GameHistoryDao gameHistoryDao() {
        // Fast path, with no locking, once the DAO exists.
        if (_gameHistoryDao != null) {
            return _gameHistoryDao;
        } else {
            // The second null check, made under the lock, stops two threads that both saw null
            // from building two instances.
            synchronized(this) {
                if(_gameHistoryDao == null) {
                    _gameHistoryDao = new GameHistoryDao_Impl(this);
                }
                return _gameHistoryDao;
            }
        }
    }

    @Override
    public VersionCacheDao versionCacheDao() {
        // Uses the same double-checked creation as gameHistoryDao.
        if (_versionCacheDao != null) {
            return _versionCacheDao;
        } else {
            synchronized(this) {
                if(_versionCacheDao == null) {
                    _versionCacheDao = new VersionCacheDao_Impl(this);
                }
                return _versionCacheDao;
            }
        }
    }

    @Override
    public NotificationDao notificationDao() {
        // Uses the same double-checked creation as gameHistoryDao.
        if (_notificationDao != null) {
            return _notificationDao;
        } else {
            synchronized(this) {
                if(_notificationDao == null) {
                    _notificationDao = new NotificationDao_Impl(this);
                }
                return _notificationDao;
            }
        }
    }
}
