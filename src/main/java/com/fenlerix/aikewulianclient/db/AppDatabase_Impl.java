/*
 * Concrete Room database that creates, validates and hands out access to a two-table SQLite
 * schema, Configuration and TempHumData, at schema version 4. createOpenHelper connects a
 * RoomOpenHelper delegate to a framework SQLite helper. The delegate creates or drops the tables,
 * records the identity hash, and checks the live columns against an expected map.
 * createInvalidationTracker registers the same two table names, and clearAllTables empties both
 * tables inside one transaction. The two DAO getters each create one DAO per database instance on
 * first use, guarded by double-checked locking on volatile fields.
 */
package com.fenlerix.aikewulianclient.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import android.content.Context;

import app.data.db.ConfigDao;
import app.data.db.ConfigurationDaoImpl;
import app.data.db.TempHumDao;
import app.data.db.TempHumDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * The cached DAOs are volatile so that a thread reading a non-null value outside the lock sees
     * a fully built object. The unlocked first check in each getter relies on this.
     */
    public volatile ConfigDao _configDao;
    public volatile TempHumDao _tempHumDataDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 4 given to the delegate is the schema version. The first string after the delegate
        // is the identity hash, which must equal the value written into room_master_table in
        // createAllTables. The second string is the helper's legacy hash.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // IF NOT EXISTS makes this statement harmless on a file that already has the
                // table. NOT NULL appears only on deviceType, configType, voltage, isAlarm and
                // isExpired, and onValidateSchema expects exactly those flags, so any change here
                // needs the matching change there.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Configuration` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `deviceType` INTEGER NOT NULL, `configTime` TEXT, `deviceName` TEXT, `deliveryNumber` TEXT, `interval` INTEGER, `startTime` TEXT, `tempUpThreshold` INTEGER, `tempDownThreshold` INTEGER, `humUpThreshold` INTEGER, `humDownThreshold` INTEGER, `shockUpThreshold` INTEGER, `tiltUpThreshold` INTEGER, `companyName` TEXT, `receiver` TEXT, `shippingAddress` TEXT, `deliveryAddress` TEXT, `startMode` INTEGER, `deviceRemark` TEXT, `name` TEXT, `createDate` TEXT, `configType` INTEGER NOT NULL, `bluetoothName` TEXT, `bluetoothMacAddress` TEXT, `voltage` REAL NOT NULL, `battery` INTEGER, `deviceId` TEXT, `tempHumData` TEXT, `gyroData` TEXT, `tiltData` TEXT, `isAlarm` INTEGER NOT NULL, `pwd` TEXT, `newPwd` TEXT, `isExpired` INTEGER NOT NULL)");
                // Rows refer to a configuration only through the plain configId column, with no
                // foreign key or index, which matches the empty sets in onValidateSchema. The
                // index column is backtick-quoted because INDEX is an SQL keyword.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `TempHumData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `configId` INTEGER, `index` INTEGER NOT NULL, `temp` REAL, `hum` REAL)");
                _db.execSQL(RoomMasterTable.CREATE_QUERY);
                // Stores the identity hash so a later open can compare it with the hash passed to
                // RoomOpenHelper. INSERT OR REPLACE keeps a single row under the fixed id.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[]{"411365fb8c0c67258c492432f39d1e16"});
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drop order is free because no foreign key ties the two tables together.
                _db.execSQL("DROP TABLE IF EXISTS `Configuration`");
                _db.execSQL("DROP TABLE IF EXISTS `TempHumData`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks holds the callbacks registered on the database builder and may be
                // null, so each hook checks it before looping.
                if (mCallbacks != null) {
                    for (Callback _callback : mCallbacks) {
                        _callback.onCreate(_db);
                    }
                }
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set before the tracker is initialised and before the callbacks
                // run, so that both see the open connection.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (Callback _callback : mCallbacks) {
                        _callback.onOpen(_db);
                    }
                }
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected shape of Configuration, with the map capacity sized to its 34 columns.
                // Each Column gives the name, SQL type, NOT NULL flag, primary-key position (1
                // only for id, 0 otherwise) and default value (none).
                HashMap<String, TableInfo.Column> _columnsConfiguration = new HashMap(34);
                _columnsConfiguration.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsConfiguration.put("deviceType", new TableInfo.Column("deviceType", "INTEGER", true, 0, null, 1));
                _columnsConfiguration.put("configTime", new TableInfo.Column("configTime", "TEXT", false, 0, null, 1));
                _columnsConfiguration.put("deviceName", new TableInfo.Column("deviceName", "TEXT", false, 0, null, 1));
                _columnsConfiguration.put("deliveryNumber", new TableInfo.Column("deliveryNumber", "TEXT", false, 0, null, 1));
                _columnsConfiguration.put("interval", new TableInfo.Column("interval", "INTEGER", false, 0, null, 1));
                _columnsConfiguration.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, 1));
                _columnsConfiguration.put("tempUpThreshold", new TableInfo.Column("tempUpThreshold", "INTEGER", false, 0, null, 1));
                _columnsConfiguration.put("tempDownThreshold", new TableInfo.Column("tempDownThreshold", "INTEGER", false, 0, null, 1));
                _columnsConfiguration.put("humUpThreshold", new TableInfo.Column("humUpThreshold", "INTEGER", false, 0, null, 1));
                _columnsConfiguration.put("humDownThreshold", new TableInfo.Column("humDownThreshold", "INTEGER", false, 0, null, 1));
                _columnsConfiguration.put("shockUpThreshold", new TableInfo.Column("shockUpThreshold", "INTEGER", false, 0, null, 1));
                _columnsConfiguration.put("tiltUpThreshold", new TableInfo.Column("tiltUpThreshold", "INTEGER", false, 0, null, 1));
                _columnsConfiguration.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, 1));
                _columnsConfiguration.put("receiver", new TableInfo.Column("receiver", "TEXT", false, 0, null, 1));
                _columnsConfiguration.put("shippingAddress", new TableInfo.Column("shippingAddress", "TEXT", false, 0, null, 1));
                _columnsConfiguration.put("deliveryAddress", new TableInfo.Column("deliveryAddress", "TEXT", false, 0, null, 1));
                _columnsConfiguration.put("startMode", new TableInfo.Column("startMode", "INTEGER", false, 0, null, 1));
                _columnsConfiguration.put("deviceRemark", new TableInfo.Column("deviceRemark", "TEXT", false, 0, null, 1));
                _columnsConfiguration.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsConfiguration.put("createDate", new TableInfo.Column("createDate", "TEXT", false, 0, null, 1));
                _columnsConfiguration.put("configType", new TableInfo.Column("configType", "INTEGER", true, 0, null, 1));
                _columnsConfiguration.put("bluetoothName", new TableInfo.Column("bluetoothName", "TEXT", false, 0, null, 1));
                _columnsConfiguration.put("bluetoothMacAddress", new TableInfo.Column("bluetoothMacAddress", "TEXT", false, 0, null, 1));
                _columnsConfiguration.put("voltage", new TableInfo.Column("voltage", "REAL", true, 0, null, 1));
                _columnsConfiguration.put("battery", new TableInfo.Column("battery", "INTEGER", false, 0, null, 1));
                _columnsConfiguration.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, 1));
                _columnsConfiguration.put("tempHumData", new TableInfo.Column("tempHumData", "TEXT", false, 0, null, 1));
                _columnsConfiguration.put("gyroData", new TableInfo.Column("gyroData", "TEXT", false, 0, null, 1));
                _columnsConfiguration.put("tiltData", new TableInfo.Column("tiltData", "TEXT", false, 0, null, 1));
                _columnsConfiguration.put("isAlarm", new TableInfo.Column("isAlarm", "INTEGER", true, 0, null, 1));
                _columnsConfiguration.put("pwd", new TableInfo.Column("pwd", "TEXT", false, 0, null, 1));
                _columnsConfiguration.put("newPwd", new TableInfo.Column("newPwd", "TEXT", false, 0, null, 1));
                _columnsConfiguration.put("isExpired", new TableInfo.Column("isExpired", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysConfiguration = new HashSet(0);
                HashSet<TableInfo.Index> _indicesConfiguration = new HashSet(0);
                TableInfo _infoConfiguration = new TableInfo("Configuration", _columnsConfiguration, _foreignKeysConfiguration, _indicesConfiguration);
                // TableInfo.read inspects the table actually in the file. equals compares columns,
                // foreign keys and indices, so an extra, missing or retyped column fails
                // validation.
                TableInfo _existingConfiguration = TableInfo.read(db, "Configuration");
                if (!_infoConfiguration.equals(_existingConfiguration)) {
                    // The failure message prints the expected and found descriptions so the
                    // difference can be seen. TempHumData is not checked once Configuration fails.
                    return new RoomOpenHelper.ValidationResult(false, "Configuration(com.fenlerix.aikewulianclient.db.Configuration).\n Expected:\n" + _infoConfiguration + "\n Found:\n" + _existingConfiguration);
                }
                // The same check for TempHumData's five columns, where only index carries the NOT
                // NULL flag.
                HashMap<String, TableInfo.Column> _columnsTempHumData = new HashMap(5);
                _columnsTempHumData.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsTempHumData.put("configId", new TableInfo.Column("configId", "INTEGER", false, 0, null, 1));
                _columnsTempHumData.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, 1));
                _columnsTempHumData.put("temp", new TableInfo.Column("temp", "REAL", false, 0, null, 1));
                _columnsTempHumData.put("hum", new TableInfo.Column("hum", "REAL", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysTempHumData = new HashSet(0);
                HashSet<TableInfo.Index> _indicesTempHumData = new HashSet(0);
                TableInfo _infoTempHumData = new TableInfo("TempHumData", _columnsTempHumData, _foreignKeysTempHumData, _indicesTempHumData);
                TableInfo _existingTempHumData = TableInfo.read(db, "TempHumData");
                if (!_infoTempHumData.equals(_existingTempHumData)) {
                    return new RoomOpenHelper.ValidationResult(false, "TempHumData(com.fenlerix.aikewulianclient.db.TempHumData).\n Expected:\n" + _infoTempHumData + "\n Found:\n" + _existingTempHumData);
                }
                // Reached only when both tables match their expected shapes.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "411365fb8c0c67258c492432f39d1e16", "713f513d025c30f91cefbe11127e7a73");
        Context _context = configuration.context;
        String _name = configuration.name;
        // A context is required to build the SQLite helper, so a null one fails here with
        // IllegalArgumentException before factory.create runs.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // fails fast if a different open helper factory was configured
        FrameworkSQLiteOpenHelperFactory factory = (FrameworkSQLiteOpenHelperFactory) configuration.sqliteOpenHelperFactory;
        // The file name comes from the configuration and openHelper is set as the callback, so
        // SQLite's create, upgrade and open events flow into the delegate above. A null name gives
        // an in-memory database.
        return factory.create(SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(openHelper).build());
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views exist, so both maps are empty. The tracker watches only the
        // two named tables, and these names must match the CREATE statements for change
        // notifications to fire.
        HashMap<String, String> _shadowTablesMap = new HashMap(0);
        HashMap<String, Set<String>> _viewTables = new HashMap(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Configuration","TempHumData");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed on the builder,
        // because the deletes and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both DELETEs share one transaction, so either both tables are emptied or, if one
            // fails, neither is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Configuration`");
            _db.execSQL("DELETE FROM `TempHumData`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a DELETE throws, and rolls back if setTransactionSuccessful was not
            // reached.
            super.endTransaction();
            // Forces a full WAL checkpoint so that the deletions reach the main file before
            // VACUUM. The returned cursor is closed at once.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller already
            // holds an outer one. In that case the freed space is not reclaimed.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ConfigDao deviceDao() {
        // The fast path takes no lock once the DAO exists. The second null check inside the lock
        // stops two threads that both saw null from creating two instances.
        if (_configDao != null) {
            return _configDao;
        } else {
            synchronized(this) {
                if(_configDao == null) {
                    _configDao = new ConfigurationDaoImpl(this);
                }
                return _configDao;
            }
        }
    }

    @Override
    public TempHumDao tempHumDataDao() {
        // Same double-checked pattern as deviceDao, so a single TempHumDaoImpl is created per
        // database instance.
        if (_tempHumDataDao != null) {
            return _tempHumDataDao;
        } else {
            synchronized(this) {
                if(_tempHumDataDao == null) {
                    _tempHumDataDao = new TempHumDaoImpl(this);
                }
                return _tempHumDataDao;
            }
        }
    }
}
