/*
 * Stores and loads device configuration records in the Configuration SQLite table through Room,
 * and attaches TempHumData readings to a configuration on one lookup path. Write methods hand an
 * entity to a prebuilt insertion, deletion or update adapter, or bind a shared delete statement,
 * and each write runs inside its own transaction on the single RoomDatabase held by the class.
 * Read methods bind their arguments to a pooled query, read each row's 34 columns by name into a
 * new DeviceConfiguration, and close the cursor and release the query in a finally block. Every
 * SQL column list, bind position and cursor read follows the same column order, so a schema change
 * must touch all of them together.
 */
package app.data.db;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ConfigDao against one RoomDatabase. All fields are final and set in the constructor,
 * so one instance serves for the life of that database. The adapters and the shared delete
 * statement are per instance, and Room's acquire/release pooling decides whether a caller reuses
 * the cached compiled statement or gets a new one.
 */
@SuppressWarnings("unchecked")
public final class ConfigurationDaoImpl implements ConfigDao {
  /**
   * Database handle used for every transaction, query and suspending-transaction check. The
   * adapters below are built on this same instance, so their writes run inside the transactions
   * begun on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole DeviceConfiguration, all 34 columns including id. Because the SQL is INSERT OR
   * ABORT, a constraint conflict makes the statement throw rather than replace or skip the
   * existing row.
   */
  private final EntityInsertionAdapter<DeviceConfiguration> __insertionAdapterOfDeviceConfiguration;

  /**
   * Removes rows by the entity's id alone. No other field of the passed object affects which row
   * is deleted.
   */
  private final EntityDeletionOrUpdateAdapter<DeviceConfiguration> __deletionAdapterOfDeviceConfiguration;

  /**
   * Rewrites every column of the row whose id equals the entity's id. That includes id itself,
   * which is bound to the same value, so the key does not change.
   */
  private final EntityDeletionOrUpdateAdapter<DeviceConfiguration> __updateAdapterOfDeviceConfiguration;

  /**
   * Cached delete statement keyed on name and deviceType. It is reused across calls through
   * acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByName;

  /**
   * Builds the three adapters and the shared statement. None of them runs SQL here; each compiles
   * its statement the first time it is acquired.
   */
  public ConfigurationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Insertion adapter. createQuery supplies the SQL and bind fills one entity's values; insert
    // and insertAndReturnId call bind once per entity.
    this.__insertionAdapterOfDeviceConfiguration = new EntityInsertionAdapter<DeviceConfiguration>(__db) {
      // The column list and the placeholders must stay in step with bind below: 34 names, 34
      // question marks, positions 1 to 34. Any mismatch either shifts values into the wrong
      // columns or makes binding fail on an out-of-range index.
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `Configuration` (`id`,`deviceType`,`configTime`,`deviceName`,`deliveryNumber`,`interval`,`startTime`,`tempUpThreshold`,`tempDownThreshold`,`humUpThreshold`,`humDownThreshold`,`shockUpThreshold`,`tiltUpThreshold`,`companyName`,`receiver`,`shippingAddress`,`deliveryAddress`,`startMode`,`deviceRemark`,`name`,`createDate`,`configType`,`bluetoothName`,`bluetoothMacAddress`,`voltage`,`battery`,`deviceId`,`tempHumData`,`gyroData`,`tiltData`,`isAlarm`,`pwd`,`newPwd`,`isExpired`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one entity's fields by position. Each Java null becomes SQL NULL, and every other
      // value goes to the matching SQLite type: text through bindString, integers through
      // bindLong, and voltage through bindDouble.
      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceConfiguration value) {
        // A null id is written as NULL, which leaves the choice of key to how the table defines
        // id. insertConfig reports whatever row id SQLite settled on.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        // deviceType has no null branch, so it is always stored as a number. The readers take it
        // back with getInt.
        stmt.bindLong(2, value.deviceType);
        if (value.configTime == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.configTime);
        }
        if (value.deviceName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.deviceName);
        }
        if (value.deliveryNumber == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.deliveryNumber);
        }
        // interval is a nullable number. null becomes SQL NULL and the readers restore it as null.
        // A stored value is widened to long here and narrowed back with getInt on read.
        if (value.interval == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.interval);
        }
        if (value.startTime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.startTime);
        }
        if (value.tempUpThreshold == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.tempUpThreshold);
        }
        if (value.tempDownThreshold == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.tempDownThreshold);
        }
        if (value.humUpThreshold == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.humUpThreshold);
        }
        if (value.humDownThreshold == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.humDownThreshold);
        }
        if (value.shockUpThreshold == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.shockUpThreshold);
        }
        if (value.tiltUpThreshold == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.tiltUpThreshold);
        }
        if (value.companyName == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.companyName);
        }
        if (value.receiver == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.receiver);
        }
        if (value.shippingAddress == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.shippingAddress);
        }
        if (value.deliveryAddress == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.deliveryAddress);
        }
        if (value.startMode == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.startMode);
        }
        if (value.deviceRemark == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.deviceRemark);
        }
        if (value.name == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.name);
        }
        if (value.createDate == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.createDate);
        }
        // configType is written without a null check, and the reads filter on it. 0 selects rows
        // for loadConfigsByType and 1 selects rows for the two alarm lists, so the value chosen at
        // save time decides which list a row appears in.
        stmt.bindLong(22, value.configType);
        if (value.bluetoothName == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.bluetoothName);
        }
        if (value.bluetoothMacAddress == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.bluetoothMacAddress);
        }
        // voltage goes in through bindDouble, but every reader uses getFloat. At most float
        // precision therefore survives a round trip.
        stmt.bindDouble(25, value.voltage);
        if (value.battery == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.battery);
        }
        if (value.deviceId == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.deviceId);
        }
        if (value.tempHumData == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.tempHumData);
        }
        if (value.gyroData == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.gyroData);
        }
        if (value.tiltData == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.tiltData);
        }
        // alarm is stored in the isAlarm column as an int with no conversion. loadAlarmingConfigs
        // matches isAlarm = 1 exactly, so a stored 2 would not be listed there even though it is
        // non-zero.
        stmt.bindLong(31, value.alarm);
        if (value.pwd == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.pwd);
        }
        if (value.newPwd == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.newPwd);
        }
        final int _tmp;
        // The boolean expired becomes 1 or 0 in isExpired. The readers turn any non-zero value
        // back into true. The alarm queries bind their isExpired argument with the same 1/0
        // mapping, so the equality test lines up with what was written.
        _tmp = value.expired ? 1 : 0;
        stmt.bindLong(34, _tmp);
      }
    };
    // Deletion adapter. Both its SQL and its binding use id only.
    this.__deletionAdapterOfDeviceConfiguration = new EntityDeletionOrUpdateAdapter<DeviceConfiguration>(__db) {
      @Override
      public String createQuery() {
        // With a null id the bound value is NULL, and `id` = NULL is never true in SQL. Deleting
        // an entity whose id is still null therefore removes no row and raises no error.
        return "DELETE FROM `Configuration` WHERE `id` = ?";
      }

      // Binds only position 1, the id, because the DELETE has a single parameter.
      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceConfiguration value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    // Update adapter that writes the full entity back to the row with the same id.
    this.__updateAdapterOfDeviceConfiguration = new EntityDeletionOrUpdateAdapter<DeviceConfiguration>(__db) {
      @Override
      public String createQuery() {
        // The 34 SET placeholders plus one WHERE placeholder make 35 parameters, and the WHERE
        // value is bound last at position 35. UPDATE OR ABORT makes a constraint conflict throw
        // instead of being ignored.
        return "UPDATE OR ABORT `Configuration` SET `id` = ?,`deviceType` = ?,`configTime` = ?,`deviceName` = ?,`deliveryNumber` = ?,`interval` = ?,`startTime` = ?,`tempUpThreshold` = ?,`tempDownThreshold` = ?,`humUpThreshold` = ?,`humDownThreshold` = ?,`shockUpThreshold` = ?,`tiltUpThreshold` = ?,`companyName` = ?,`receiver` = ?,`shippingAddress` = ?,`deliveryAddress` = ?,`startMode` = ?,`deviceRemark` = ?,`name` = ?,`createDate` = ?,`configType` = ?,`bluetoothName` = ?,`bluetoothMacAddress` = ?,`voltage` = ?,`battery` = ?,`deviceId` = ?,`tempHumData` = ?,`gyroData` = ?,`tiltData` = ?,`isAlarm` = ?,`pwd` = ?,`newPwd` = ?,`isExpired` = ? WHERE `id` = ?";
      }

      // Repeats the insert adapter's bindings for positions 1 to 34 in the same order, then binds
      // id a second time for the WHERE clause. A column change has to be made in both adapters
      // identically.
      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceConfiguration value) {
        // Position 1 sets id to its current value. A null id sets it to NULL, but the WHERE clause
        // below matches no row in that case anyway.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        stmt.bindLong(2, value.deviceType);
        if (value.configTime == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.configTime);
        }
        if (value.deviceName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.deviceName);
        }
        if (value.deliveryNumber == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.deliveryNumber);
        }
        if (value.interval == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.interval);
        }
        if (value.startTime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.startTime);
        }
        if (value.tempUpThreshold == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.tempUpThreshold);
        }
        if (value.tempDownThreshold == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.tempDownThreshold);
        }
        if (value.humUpThreshold == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.humUpThreshold);
        }
        if (value.humDownThreshold == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.humDownThreshold);
        }
        if (value.shockUpThreshold == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.shockUpThreshold);
        }
        if (value.tiltUpThreshold == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.tiltUpThreshold);
        }
        if (value.companyName == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.companyName);
        }
        if (value.receiver == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.receiver);
        }
        if (value.shippingAddress == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.shippingAddress);
        }
        if (value.deliveryAddress == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.deliveryAddress);
        }
        if (value.startMode == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.startMode);
        }
        if (value.deviceRemark == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.deviceRemark);
        }
        if (value.name == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.name);
        }
        if (value.createDate == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.createDate);
        }
        stmt.bindLong(22, value.configType);
        if (value.bluetoothName == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.bluetoothName);
        }
        if (value.bluetoothMacAddress == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.bluetoothMacAddress);
        }
        stmt.bindDouble(25, value.voltage);
        if (value.battery == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.battery);
        }
        if (value.deviceId == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.deviceId);
        }
        if (value.tempHumData == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.tempHumData);
        }
        if (value.gyroData == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.gyroData);
        }
        if (value.tiltData == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.tiltData);
        }
        stmt.bindLong(31, value.alarm);
        if (value.pwd == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.pwd);
        }
        if (value.newPwd == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.newPwd);
        }
        // Uses the same 1/0 mapping as the insert path, so an updated row reads back with the same
        // expired value.
        final int _tmp;
        _tmp = value.expired ? 1 : 0;
        stmt.bindLong(34, _tmp);
        // This is the key for the WHERE clause. A null id binds NULL, which matches no row, so
        // updating an entity that was never inserted changes nothing.
        if (value.id == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindLong(35, value.id);
        }
      }
    };
    // Shared delete used by deleteByNameAndType. Its two parameters are bound per call before it
    // runs.
    this.__preparedStmtOfDeleteByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold. Rows with the same name but another deviceType are kept.
        final String _query = "delete from Configuration where name = ? and deviceType = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one configuration in its own transaction and returns the SQLite row id of the new row.
   * On a constraint conflict the exception skips setTransactionSuccessful, and endTransaction then
   * rolls back.
   */
  @Override
  public Long insertConfig(final DeviceConfiguration config) {
    // Room check that the call is not made within a suspending transaction; it throws if it is.
    // Every public method here makes the same check before touching the database.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      final Long _result = this.__insertionAdapterOfDeviceConfiguration.insertAndReturnId(config);
      // Marks success only after the insert has returned. If the insert threw, this line is
      // skipped and the finally block rolls back.
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      // Commits when the transaction was marked successful and rolls back otherwise. It runs on
      // every path, so no transaction is left open.
      this.__db.endTransaction();
    }
  }

  /**
   * Deletes the row matching config.id inside a transaction. The number of deleted rows is not
   * reported to the caller.
   */
  @Override
  public void deleteConfig(final DeviceConfiguration config) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // handle binds this entity's id and executes the DELETE once.
      this.__deletionAdapterOfDeviceConfiguration.handle(config);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Updates each given config by id in one transaction. An empty array does nothing. If any update
   * throws, the whole transaction rolls back, so none of the earlier updates in the same call are
   * kept.
   */
  @Override
  public void update(final DeviceConfiguration... config) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // handleMultiple binds and runs the UPDATE once per array element, in array order.
      this.__updateAdapterOfDeviceConfiguration.handleMultiple(config);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Inserts all given configs in one transaction and returns no ids. A conflict on any one of them
   * aborts and rolls back the whole batch. For example, if the third of five rows conflicts, the
   * first two inserts are undone as well.
   */
  @Override
  public void insertConfigs(final DeviceConfiguration... config) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // insert runs the INSERT once per element in array order, reusing the same compiled
      // statement.
      this.__insertionAdapterOfDeviceConfiguration.insert(config);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Deletes every row with this name and deviceType. The values are bound before the transaction
   * starts, and the statement goes back to its cache only after the transaction ends.
   */
  @Override
  public void deleteByNameAndType(final String name, final int type) {
    this.__db.assertNotSuspendingTransaction();
    // Borrows the shared statement, which must be handed back through release. The finally block
    // does that even when the delete throws.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByName.acquire();
    // A null name binds NULL, and name = NULL is never true. Passing null therefore deletes
    // nothing; it does not delete rows whose name is NULL.
    if (name == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, name);
    }
    // type is a primitive int, bound as a long with no null case.
    _stmt.bindLong(2, type);
    // The transaction wraps only the execution; binding above needs no transaction.
    this.__db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which this method discards.
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // release runs after endTransaction, so the statement is returned to the cache only once its
      // transaction has finished.
      this.__preparedStmtOfDeleteByName.release(_stmt);
    }
  }

  /**
   * Loads the first configuration with this deviceId and configTime, together with all TempHumData
   * rows whose configId equals its id. Both queries run in one transaction, so the readings match
   * the configuration row that was read. Returns null when no row matches. Otherwise the wrapper
   * always holds a non-null list, which may be empty.
   */
  @Override
  public ConfigWithTempHum loadConfigWithTempHum(final String deviceId, final String configTime) {
    // limit 1 keeps at most one row, so the key collection below holds at most one id.
    // fetchTempHumData is private and this is its only outside caller, so its chunking path is
    // never reached from here.
    final String _sql = "select * from Configuration where deviceId = ? and configTime = ? limit 1";
    // Pooled query with two parameters. It is released in the inner finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null deviceId or configTime binds NULL, which the equality test never matches. In that
    // case the method returns null.
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    if (configTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, configTime);
    }
    // The suspending-transaction check happens after binding but before the transaction begins.
    this.__db.assertNotSuspendingTransaction();
    // The transaction lets the Configuration read and the TempHumData read see the same database
    // state. Nothing is written inside it.
    this.__db.beginTransaction();
    try {
      // The true argument allows Room to copy the cursor's rows into memory before they are read.
      // The single-table readers pass false.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // Column positions are looked up by name once and reused for every row. A missing column
        // throws IllegalArgumentException before any row is read.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
        final int _cursorIndexOfConfigTime = CursorUtil.getColumnIndexOrThrow(_cursor, "configTime");
        final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
        final int _cursorIndexOfDeliveryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryNumber");
        final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
        final int _cursorIndexOfTempUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "tempUpThreshold");
        final int _cursorIndexOfTempDownThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "tempDownThreshold");
        final int _cursorIndexOfHumUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "humUpThreshold");
        final int _cursorIndexOfHumDownThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "humDownThreshold");
        final int _cursorIndexOfShockUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "shockUpThreshold");
        final int _cursorIndexOfTiltUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "tiltUpThreshold");
        final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
        final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver");
        final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
        final int _cursorIndexOfDeliveryAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryAddress");
        final int _cursorIndexOfStartMode = CursorUtil.getColumnIndexOrThrow(_cursor, "startMode");
        final int _cursorIndexOfDeviceRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRemark");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
        final int _cursorIndexOfConfigType = CursorUtil.getColumnIndexOrThrow(_cursor, "configType");
        final int _cursorIndexOfBluetoothName = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothName");
        final int _cursorIndexOfBluetoothMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothMacAddress");
        final int _cursorIndexOfVoltage = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage");
        final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
        final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
        final int _cursorIndexOfTempHumData = CursorUtil.getColumnIndexOrThrow(_cursor, "tempHumData");
        final int _cursorIndexOfGyroData = CursorUtil.getColumnIndexOrThrow(_cursor, "gyroData");
        final int _cursorIndexOfTiltData = CursorUtil.getColumnIndexOrThrow(_cursor, "tiltData");
        final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlarm");
        final int _cursorIndexOfPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "pwd");
        final int _cursorIndexOfNewPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "newPwd");
        final int _cursorIndexOfExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpired");
        // Collect the config ids first, then load their TempHumData rows in one pass.
        final LongSparseArray<ArrayList<TempHumData>> _collectionTempHumData = new LongSparseArray<ArrayList<TempHumData>>(10);
        // First pass over the rows. Only ids are read here, to build the key set for the second
        // query.
        while (_cursor.moveToNext()) {
          // Rows with a NULL id get no map entry, so no readings are fetched for them.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfId);
            // Getting before putting means a repeated id reuses one list instead of replacing it.
            // Readings for that id are then fetched once and shared.
            ArrayList<TempHumData> _tmpRelation = _collectionTempHumData.get(_tmpKey);
            if (_tmpRelation == null) {
              _tmpRelation = new ArrayList<TempHumData>();
              _collectionTempHumData.put(_tmpKey, _tmpRelation);
            }
          }
        }
        // Rewinds the cursor to before the first row after the id pass. moveToFirst below then
        // reads that row again for the full mapping.
        _cursor.moveToPosition(-1);
        {
          // Runs the TempHumData query while the configuration cursor is still open and inside the
          // same transaction. When it returns, the lists in the map hold the readings.
          fetchTempHumData(_collectionTempHumData);
        }
        final ConfigWithTempHum _result;
        // False only when the query found no row, which leads to a null result.
        if (_cursor.moveToFirst()) {
          final DeviceConfiguration _tmpConfig;
          final boolean _tmp_1;
          // True unless every one of the 34 columns is NULL. Only in that all-NULL case is config
          // left null while a wrapper is still returned.
          _tmp_1 = !(_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfDeviceType) && _cursor.isNull(_cursorIndexOfConfigTime) && _cursor.isNull(_cursorIndexOfDeviceName) && _cursor.isNull(_cursorIndexOfDeliveryNumber) && _cursor.isNull(_cursorIndexOfInterval) && _cursor.isNull(_cursorIndexOfStartTime) && _cursor.isNull(_cursorIndexOfTempUpThreshold) && _cursor.isNull(_cursorIndexOfTempDownThreshold) && _cursor.isNull(_cursorIndexOfHumUpThreshold) && _cursor.isNull(_cursorIndexOfHumDownThreshold) && _cursor.isNull(_cursorIndexOfShockUpThreshold) && _cursor.isNull(_cursorIndexOfTiltUpThreshold) && _cursor.isNull(_cursorIndexOfCompanyName) && _cursor.isNull(_cursorIndexOfReceiver) && _cursor.isNull(_cursorIndexOfShippingAddress) && _cursor.isNull(_cursorIndexOfDeliveryAddress) && _cursor.isNull(_cursorIndexOfStartMode) && _cursor.isNull(_cursorIndexOfDeviceRemark) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfCreateDate) && _cursor.isNull(_cursorIndexOfConfigType) && _cursor.isNull(_cursorIndexOfBluetoothName) && _cursor.isNull(_cursorIndexOfBluetoothMacAddress) && _cursor.isNull(_cursorIndexOfVoltage) && _cursor.isNull(_cursorIndexOfBattery) && _cursor.isNull(_cursorIndexOfDeviceId) && _cursor.isNull(_cursorIndexOfTempHumData) && _cursor.isNull(_cursorIndexOfGyroData) && _cursor.isNull(_cursorIndexOfTiltData) && _cursor.isNull(_cursorIndexOfAlarm) && _cursor.isNull(_cursorIndexOfPwd) && _cursor.isNull(_cursorIndexOfNewPwd) && _cursor.isNull(_cursorIndexOfExpired));
          if (_tmp_1) {
            _tmpConfig = new DeviceConfiguration();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpConfig.id = null;
            } else {
              _tmpConfig.id = _cursor.getLong(_cursorIndexOfId);
            }
            // deviceType is read without a null check. Android's cursor returns 0 for a NULL
            // integer column, so a NULL here comes back as 0 rather than failing.
            _tmpConfig.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
            if (_cursor.isNull(_cursorIndexOfConfigTime)) {
              _tmpConfig.configTime = null;
            } else {
              _tmpConfig.configTime = _cursor.getString(_cursorIndexOfConfigTime);
            }
            if (_cursor.isNull(_cursorIndexOfDeviceName)) {
              _tmpConfig.deviceName = null;
            } else {
              _tmpConfig.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
            }
            if (_cursor.isNull(_cursorIndexOfDeliveryNumber)) {
              _tmpConfig.deliveryNumber = null;
            } else {
              _tmpConfig.deliveryNumber = _cursor.getString(_cursorIndexOfDeliveryNumber);
            }
            if (_cursor.isNull(_cursorIndexOfInterval)) {
              _tmpConfig.interval = null;
            } else {
              _tmpConfig.interval = _cursor.getInt(_cursorIndexOfInterval);
            }
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmpConfig.startTime = null;
            } else {
              _tmpConfig.startTime = _cursor.getString(_cursorIndexOfStartTime);
            }
            if (_cursor.isNull(_cursorIndexOfTempUpThreshold)) {
              _tmpConfig.tempUpThreshold = null;
            } else {
              _tmpConfig.tempUpThreshold = _cursor.getInt(_cursorIndexOfTempUpThreshold);
            }
            if (_cursor.isNull(_cursorIndexOfTempDownThreshold)) {
              _tmpConfig.tempDownThreshold = null;
            } else {
              _tmpConfig.tempDownThreshold = _cursor.getInt(_cursorIndexOfTempDownThreshold);
            }
            if (_cursor.isNull(_cursorIndexOfHumUpThreshold)) {
              _tmpConfig.humUpThreshold = null;
            } else {
              _tmpConfig.humUpThreshold = _cursor.getInt(_cursorIndexOfHumUpThreshold);
            }
            if (_cursor.isNull(_cursorIndexOfHumDownThreshold)) {
              _tmpConfig.humDownThreshold = null;
            } else {
              _tmpConfig.humDownThreshold = _cursor.getInt(_cursorIndexOfHumDownThreshold);
            }
            if (_cursor.isNull(_cursorIndexOfShockUpThreshold)) {
              _tmpConfig.shockUpThreshold = null;
            } else {
              _tmpConfig.shockUpThreshold = _cursor.getInt(_cursorIndexOfShockUpThreshold);
            }
            if (_cursor.isNull(_cursorIndexOfTiltUpThreshold)) {
              _tmpConfig.tiltUpThreshold = null;
            } else {
              _tmpConfig.tiltUpThreshold = _cursor.getInt(_cursorIndexOfTiltUpThreshold);
            }
            if (_cursor.isNull(_cursorIndexOfCompanyName)) {
              _tmpConfig.companyName = null;
            } else {
              _tmpConfig.companyName = _cursor.getString(_cursorIndexOfCompanyName);
            }
            if (_cursor.isNull(_cursorIndexOfReceiver)) {
              _tmpConfig.receiver = null;
            } else {
              _tmpConfig.receiver = _cursor.getString(_cursorIndexOfReceiver);
            }
            if (_cursor.isNull(_cursorIndexOfShippingAddress)) {
              _tmpConfig.shippingAddress = null;
            } else {
              _tmpConfig.shippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
            }
            if (_cursor.isNull(_cursorIndexOfDeliveryAddress)) {
              _tmpConfig.deliveryAddress = null;
            } else {
              _tmpConfig.deliveryAddress = _cursor.getString(_cursorIndexOfDeliveryAddress);
            }
            if (_cursor.isNull(_cursorIndexOfStartMode)) {
              _tmpConfig.startMode = null;
            } else {
              _tmpConfig.startMode = _cursor.getInt(_cursorIndexOfStartMode);
            }
            if (_cursor.isNull(_cursorIndexOfDeviceRemark)) {
              _tmpConfig.deviceRemark = null;
            } else {
              _tmpConfig.deviceRemark = _cursor.getString(_cursorIndexOfDeviceRemark);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpConfig.name = null;
            } else {
              _tmpConfig.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmpConfig.createDate = null;
            } else {
              _tmpConfig.createDate = _cursor.getString(_cursorIndexOfCreateDate);
            }
            _tmpConfig.configType = _cursor.getInt(_cursorIndexOfConfigType);
            if (_cursor.isNull(_cursorIndexOfBluetoothName)) {
              _tmpConfig.bluetoothName = null;
            } else {
              _tmpConfig.bluetoothName = _cursor.getString(_cursorIndexOfBluetoothName);
            }
            if (_cursor.isNull(_cursorIndexOfBluetoothMacAddress)) {
              _tmpConfig.bluetoothMacAddress = null;
            } else {
              _tmpConfig.bluetoothMacAddress = _cursor.getString(_cursorIndexOfBluetoothMacAddress);
            }
            // Read as a float, so the value keeps the precision the entity holds after the double
            // write.
            _tmpConfig.voltage = _cursor.getFloat(_cursorIndexOfVoltage);
            if (_cursor.isNull(_cursorIndexOfBattery)) {
              _tmpConfig.battery = null;
            } else {
              _tmpConfig.battery = _cursor.getInt(_cursorIndexOfBattery);
            }
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpConfig.deviceId = null;
            } else {
              _tmpConfig.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            if (_cursor.isNull(_cursorIndexOfTempHumData)) {
              _tmpConfig.tempHumData = null;
            } else {
              _tmpConfig.tempHumData = _cursor.getString(_cursorIndexOfTempHumData);
            }
            if (_cursor.isNull(_cursorIndexOfGyroData)) {
              _tmpConfig.gyroData = null;
            } else {
              _tmpConfig.gyroData = _cursor.getString(_cursorIndexOfGyroData);
            }
            if (_cursor.isNull(_cursorIndexOfTiltData)) {
              _tmpConfig.tiltData = null;
            } else {
              _tmpConfig.tiltData = _cursor.getString(_cursorIndexOfTiltData);
            }
            // The stored integer is passed through unchanged. Only loadAlarmingConfigs gives the
            // value 1 special meaning.
            _tmpConfig.alarm = _cursor.getInt(_cursorIndexOfAlarm);
            if (_cursor.isNull(_cursorIndexOfPwd)) {
              _tmpConfig.pwd = null;
            } else {
              _tmpConfig.pwd = _cursor.getString(_cursorIndexOfPwd);
            }
            if (_cursor.isNull(_cursorIndexOfNewPwd)) {
              _tmpConfig.newPwd = null;
            } else {
              _tmpConfig.newPwd = _cursor.getString(_cursorIndexOfNewPwd);
            }
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfExpired);
            // Any non-zero stored value reads as true. A stored 2 would therefore mean expired
            // here, while the alarm queries only ever match 0 or 1 in isExpired.
            _tmpConfig.expired = _tmp_2 != 0;
          } else {
            // Reached only when every column of the row was NULL.
            _tmpConfig = null;
          }
          // Starts as null and is then looked up in the map by this row's id.
          ArrayList<TempHumData> _tmpTempHumDataCollection = null;
          // A NULL id has no map entry, so the list stays null here and is replaced by an empty
          // one below.
          if (!_cursor.isNull(_cursorIndexOfId)) {
            final long _tmpKey_1;
            _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
            _tmpTempHumDataCollection = _collectionTempHumData.get(_tmpKey_1);
          }
          // Guarantees the caller a list rather than null. A configuration without readings gets
          // an empty list.
          if (_tmpTempHumDataCollection == null) {
            _tmpTempHumDataCollection = new ArrayList<TempHumData>();
          }
          // The wrapper pairs the configuration with its readings. config can be null only in the
          // all-NULL case above.
          _result = new ConfigWithTempHum();
          _result.config = _tmpConfig;
          _result.tempHumData = _tmpTempHumDataCollection;
        } else {
          // When no row matches, the method returns null, not an empty wrapper.
          _result = null;
        }
        // Marks the transaction successful so endTransaction commits it instead of rolling it
        // back. Since nothing was written, neither outcome changes stored data.
        this.__db.setTransactionSuccessful();
        return _result;
      } finally {
        // Closes the configuration cursor and releases the pooled query. This happens before the
        // outer finally block ends the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      // Ends the transaction after the cursor is closed, on success and on exceptions alike.
      this.__db.endTransaction();
    }
  }

  /**
   * Lists configurations whose configType is 0 and whose deviceType matches, highest id first. It
   * uses no transaction and attaches no TempHumData. A type with no rows gives an empty list,
   * never null.
   */
  @Override
  public List<DeviceConfiguration> loadConfigsByType(final int deviceType) {
    // configType = 0 is fixed in the SQL, and only deviceType is a parameter. order by id desc
    // puts the largest ids first.
    final String _sql = "SELECT * FROM Configuration where configType = 0 and deviceType = ? order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // deviceType is a primitive int, so there is no null case to bind.
    _statement.bindLong(_argIndex, deviceType);
    this.__db.assertNotSuspendingTransaction();
    // Runs outside any transaction, because a single SELECT needs no second query kept consistent
    // with it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is found by column name, so the physical column order in the table does not
      // matter here. What matters is that all 34 names exist.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfConfigTime = CursorUtil.getColumnIndexOrThrow(_cursor, "configTime");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeliveryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryNumber");
      final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfTempUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "tempUpThreshold");
      final int _cursorIndexOfTempDownThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "tempDownThreshold");
      final int _cursorIndexOfHumUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "humUpThreshold");
      final int _cursorIndexOfHumDownThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "humDownThreshold");
      final int _cursorIndexOfShockUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "shockUpThreshold");
      final int _cursorIndexOfTiltUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "tiltUpThreshold");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
      final int _cursorIndexOfDeliveryAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryAddress");
      final int _cursorIndexOfStartMode = CursorUtil.getColumnIndexOrThrow(_cursor, "startMode");
      final int _cursorIndexOfDeviceRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRemark");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfConfigType = CursorUtil.getColumnIndexOrThrow(_cursor, "configType");
      final int _cursorIndexOfBluetoothName = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothName");
      final int _cursorIndexOfBluetoothMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothMacAddress");
      final int _cursorIndexOfVoltage = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage");
      final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfTempHumData = CursorUtil.getColumnIndexOrThrow(_cursor, "tempHumData");
      final int _cursorIndexOfGyroData = CursorUtil.getColumnIndexOrThrow(_cursor, "gyroData");
      final int _cursorIndexOfTiltData = CursorUtil.getColumnIndexOrThrow(_cursor, "tiltData");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlarm");
      final int _cursorIndexOfPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "pwd");
      final int _cursorIndexOfNewPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "newPwd");
      final int _cursorIndexOfExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpired");
      // Sized from the row count so the list does not grow while rows are added. An empty cursor
      // gives an empty list.
      final List<DeviceConfiguration> _result = new ArrayList<DeviceConfiguration>(_cursor.getCount());
      // Creates one new DeviceConfiguration per row. Rows keep the query's order in the result
      // list.
      while (_cursor.moveToNext()) {
        final DeviceConfiguration _item;
        _item = new DeviceConfiguration();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        _item.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        if (_cursor.isNull(_cursorIndexOfConfigTime)) {
          _item.configTime = null;
        } else {
          _item.configTime = _cursor.getString(_cursorIndexOfConfigTime);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryNumber)) {
          _item.deliveryNumber = null;
        } else {
          _item.deliveryNumber = _cursor.getString(_cursorIndexOfDeliveryNumber);
        }
        if (_cursor.isNull(_cursorIndexOfInterval)) {
          _item.interval = null;
        } else {
          _item.interval = _cursor.getInt(_cursorIndexOfInterval);
        }
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _item.startTime = null;
        } else {
          _item.startTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        if (_cursor.isNull(_cursorIndexOfTempUpThreshold)) {
          _item.tempUpThreshold = null;
        } else {
          _item.tempUpThreshold = _cursor.getInt(_cursorIndexOfTempUpThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfTempDownThreshold)) {
          _item.tempDownThreshold = null;
        } else {
          _item.tempDownThreshold = _cursor.getInt(_cursorIndexOfTempDownThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfHumUpThreshold)) {
          _item.humUpThreshold = null;
        } else {
          _item.humUpThreshold = _cursor.getInt(_cursorIndexOfHumUpThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfHumDownThreshold)) {
          _item.humDownThreshold = null;
        } else {
          _item.humDownThreshold = _cursor.getInt(_cursorIndexOfHumDownThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfShockUpThreshold)) {
          _item.shockUpThreshold = null;
        } else {
          _item.shockUpThreshold = _cursor.getInt(_cursorIndexOfShockUpThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfTiltUpThreshold)) {
          _item.tiltUpThreshold = null;
        } else {
          _item.tiltUpThreshold = _cursor.getInt(_cursorIndexOfTiltUpThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _item.companyName = null;
        } else {
          _item.companyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        if (_cursor.isNull(_cursorIndexOfReceiver)) {
          _item.receiver = null;
        } else {
          _item.receiver = _cursor.getString(_cursorIndexOfReceiver);
        }
        if (_cursor.isNull(_cursorIndexOfShippingAddress)) {
          _item.shippingAddress = null;
        } else {
          _item.shippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryAddress)) {
          _item.deliveryAddress = null;
        } else {
          _item.deliveryAddress = _cursor.getString(_cursorIndexOfDeliveryAddress);
        }
        if (_cursor.isNull(_cursorIndexOfStartMode)) {
          _item.startMode = null;
        } else {
          _item.startMode = _cursor.getInt(_cursorIndexOfStartMode);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceRemark)) {
          _item.deviceRemark = null;
        } else {
          _item.deviceRemark = _cursor.getString(_cursorIndexOfDeviceRemark);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _item.createDate = null;
        } else {
          _item.createDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _item.configType = _cursor.getInt(_cursorIndexOfConfigType);
        if (_cursor.isNull(_cursorIndexOfBluetoothName)) {
          _item.bluetoothName = null;
        } else {
          _item.bluetoothName = _cursor.getString(_cursorIndexOfBluetoothName);
        }
        if (_cursor.isNull(_cursorIndexOfBluetoothMacAddress)) {
          _item.bluetoothMacAddress = null;
        } else {
          _item.bluetoothMacAddress = _cursor.getString(_cursorIndexOfBluetoothMacAddress);
        }
        // Read with getFloat, matching the other readers of voltage.
        _item.voltage = _cursor.getFloat(_cursorIndexOfVoltage);
        if (_cursor.isNull(_cursorIndexOfBattery)) {
          _item.battery = null;
        } else {
          _item.battery = _cursor.getInt(_cursorIndexOfBattery);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item.deviceId = null;
        } else {
          _item.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfTempHumData)) {
          _item.tempHumData = null;
        } else {
          _item.tempHumData = _cursor.getString(_cursorIndexOfTempHumData);
        }
        if (_cursor.isNull(_cursorIndexOfGyroData)) {
          _item.gyroData = null;
        } else {
          _item.gyroData = _cursor.getString(_cursorIndexOfGyroData);
        }
        if (_cursor.isNull(_cursorIndexOfTiltData)) {
          _item.tiltData = null;
        } else {
          _item.tiltData = _cursor.getString(_cursorIndexOfTiltData);
        }
        _item.alarm = _cursor.getInt(_cursorIndexOfAlarm);
        if (_cursor.isNull(_cursorIndexOfPwd)) {
          _item.pwd = null;
        } else {
          _item.pwd = _cursor.getString(_cursorIndexOfPwd);
        }
        if (_cursor.isNull(_cursorIndexOfNewPwd)) {
          _item.newPwd = null;
        } else {
          _item.newPwd = _cursor.getString(_cursorIndexOfNewPwd);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfExpired);
        // Uses the same non-zero-is-true conversion as the other readers.
        _item.expired = _tmp != 0;
        _result.add(_item);
      }
      // The returned list is a new ArrayList that the caller may change freely.
      return _result;
    } finally {
      // The cursor and the pooled query are released whether the mapping succeeds or a column
      // lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists every configuration with this deviceId, whatever its configType or expiry. The order is
   * not defined, because the SQL has no ORDER BY.
   */
  @Override
  public List<DeviceConfiguration> loadConfigsByDeviceId(final String id) {
    final String _sql = "select * from Configuration where deviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which deviceId = NULL never matches. Passing null returns an empty
    // list rather than the rows whose deviceId is NULL.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfConfigTime = CursorUtil.getColumnIndexOrThrow(_cursor, "configTime");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeliveryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryNumber");
      final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfTempUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "tempUpThreshold");
      final int _cursorIndexOfTempDownThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "tempDownThreshold");
      final int _cursorIndexOfHumUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "humUpThreshold");
      final int _cursorIndexOfHumDownThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "humDownThreshold");
      final int _cursorIndexOfShockUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "shockUpThreshold");
      final int _cursorIndexOfTiltUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "tiltUpThreshold");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
      final int _cursorIndexOfDeliveryAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryAddress");
      final int _cursorIndexOfStartMode = CursorUtil.getColumnIndexOrThrow(_cursor, "startMode");
      final int _cursorIndexOfDeviceRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRemark");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfConfigType = CursorUtil.getColumnIndexOrThrow(_cursor, "configType");
      final int _cursorIndexOfBluetoothName = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothName");
      final int _cursorIndexOfBluetoothMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothMacAddress");
      final int _cursorIndexOfVoltage = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage");
      final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfTempHumData = CursorUtil.getColumnIndexOrThrow(_cursor, "tempHumData");
      final int _cursorIndexOfGyroData = CursorUtil.getColumnIndexOrThrow(_cursor, "gyroData");
      final int _cursorIndexOfTiltData = CursorUtil.getColumnIndexOrThrow(_cursor, "tiltData");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlarm");
      final int _cursorIndexOfPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "pwd");
      final int _cursorIndexOfNewPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "newPwd");
      final int _cursorIndexOfExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpired");
      // Same per-row mapping as loadConfigsByType. Only the filter differs.
      final List<DeviceConfiguration> _result = new ArrayList<DeviceConfiguration>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceConfiguration _item;
        _item = new DeviceConfiguration();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        _item.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        if (_cursor.isNull(_cursorIndexOfConfigTime)) {
          _item.configTime = null;
        } else {
          _item.configTime = _cursor.getString(_cursorIndexOfConfigTime);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryNumber)) {
          _item.deliveryNumber = null;
        } else {
          _item.deliveryNumber = _cursor.getString(_cursorIndexOfDeliveryNumber);
        }
        if (_cursor.isNull(_cursorIndexOfInterval)) {
          _item.interval = null;
        } else {
          _item.interval = _cursor.getInt(_cursorIndexOfInterval);
        }
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _item.startTime = null;
        } else {
          _item.startTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        if (_cursor.isNull(_cursorIndexOfTempUpThreshold)) {
          _item.tempUpThreshold = null;
        } else {
          _item.tempUpThreshold = _cursor.getInt(_cursorIndexOfTempUpThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfTempDownThreshold)) {
          _item.tempDownThreshold = null;
        } else {
          _item.tempDownThreshold = _cursor.getInt(_cursorIndexOfTempDownThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfHumUpThreshold)) {
          _item.humUpThreshold = null;
        } else {
          _item.humUpThreshold = _cursor.getInt(_cursorIndexOfHumUpThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfHumDownThreshold)) {
          _item.humDownThreshold = null;
        } else {
          _item.humDownThreshold = _cursor.getInt(_cursorIndexOfHumDownThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfShockUpThreshold)) {
          _item.shockUpThreshold = null;
        } else {
          _item.shockUpThreshold = _cursor.getInt(_cursorIndexOfShockUpThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfTiltUpThreshold)) {
          _item.tiltUpThreshold = null;
        } else {
          _item.tiltUpThreshold = _cursor.getInt(_cursorIndexOfTiltUpThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _item.companyName = null;
        } else {
          _item.companyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        if (_cursor.isNull(_cursorIndexOfReceiver)) {
          _item.receiver = null;
        } else {
          _item.receiver = _cursor.getString(_cursorIndexOfReceiver);
        }
        if (_cursor.isNull(_cursorIndexOfShippingAddress)) {
          _item.shippingAddress = null;
        } else {
          _item.shippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryAddress)) {
          _item.deliveryAddress = null;
        } else {
          _item.deliveryAddress = _cursor.getString(_cursorIndexOfDeliveryAddress);
        }
        if (_cursor.isNull(_cursorIndexOfStartMode)) {
          _item.startMode = null;
        } else {
          _item.startMode = _cursor.getInt(_cursorIndexOfStartMode);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceRemark)) {
          _item.deviceRemark = null;
        } else {
          _item.deviceRemark = _cursor.getString(_cursorIndexOfDeviceRemark);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _item.createDate = null;
        } else {
          _item.createDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _item.configType = _cursor.getInt(_cursorIndexOfConfigType);
        if (_cursor.isNull(_cursorIndexOfBluetoothName)) {
          _item.bluetoothName = null;
        } else {
          _item.bluetoothName = _cursor.getString(_cursorIndexOfBluetoothName);
        }
        if (_cursor.isNull(_cursorIndexOfBluetoothMacAddress)) {
          _item.bluetoothMacAddress = null;
        } else {
          _item.bluetoothMacAddress = _cursor.getString(_cursorIndexOfBluetoothMacAddress);
        }
        _item.voltage = _cursor.getFloat(_cursorIndexOfVoltage);
        if (_cursor.isNull(_cursorIndexOfBattery)) {
          _item.battery = null;
        } else {
          _item.battery = _cursor.getInt(_cursorIndexOfBattery);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item.deviceId = null;
        } else {
          _item.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfTempHumData)) {
          _item.tempHumData = null;
        } else {
          _item.tempHumData = _cursor.getString(_cursorIndexOfTempHumData);
        }
        if (_cursor.isNull(_cursorIndexOfGyroData)) {
          _item.gyroData = null;
        } else {
          _item.gyroData = _cursor.getString(_cursorIndexOfGyroData);
        }
        if (_cursor.isNull(_cursorIndexOfTiltData)) {
          _item.tiltData = null;
        } else {
          _item.tiltData = _cursor.getString(_cursorIndexOfTiltData);
        }
        _item.alarm = _cursor.getInt(_cursorIndexOfAlarm);
        if (_cursor.isNull(_cursorIndexOfPwd)) {
          _item.pwd = null;
        } else {
          _item.pwd = _cursor.getString(_cursorIndexOfPwd);
        }
        if (_cursor.isNull(_cursorIndexOfNewPwd)) {
          _item.newPwd = null;
        } else {
          _item.newPwd = _cursor.getString(_cursorIndexOfNewPwd);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfExpired);
        _item.expired = _tmp != 0;
        _result.add(_item);
      }
      // An empty list is returned when no row has this deviceId.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists configurations with configType 1 whose isExpired equals the argument, highest id first,
   * whatever their isAlarm value.
   */
  @Override
  public List<DeviceConfiguration> loadRealtimeAlarms(final boolean isExpired) {
    // configType = 1 is fixed in the SQL. Only the isExpired value is supplied by the caller.
    final String _sql = "SELECT * FROM Configuration where configType = 1 and isExpired = ? order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The boolean is bound as 1 or 0, matching how expired is written. true therefore selects the
    // rows saved with expired = true.
    _tmp = isExpired ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfConfigTime = CursorUtil.getColumnIndexOrThrow(_cursor, "configTime");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeliveryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryNumber");
      final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfTempUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "tempUpThreshold");
      final int _cursorIndexOfTempDownThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "tempDownThreshold");
      final int _cursorIndexOfHumUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "humUpThreshold");
      final int _cursorIndexOfHumDownThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "humDownThreshold");
      final int _cursorIndexOfShockUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "shockUpThreshold");
      final int _cursorIndexOfTiltUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "tiltUpThreshold");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
      final int _cursorIndexOfDeliveryAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryAddress");
      final int _cursorIndexOfStartMode = CursorUtil.getColumnIndexOrThrow(_cursor, "startMode");
      final int _cursorIndexOfDeviceRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRemark");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfConfigType = CursorUtil.getColumnIndexOrThrow(_cursor, "configType");
      final int _cursorIndexOfBluetoothName = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothName");
      final int _cursorIndexOfBluetoothMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothMacAddress");
      final int _cursorIndexOfVoltage = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage");
      final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfTempHumData = CursorUtil.getColumnIndexOrThrow(_cursor, "tempHumData");
      final int _cursorIndexOfGyroData = CursorUtil.getColumnIndexOrThrow(_cursor, "gyroData");
      final int _cursorIndexOfTiltData = CursorUtil.getColumnIndexOrThrow(_cursor, "tiltData");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlarm");
      final int _cursorIndexOfPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "pwd");
      final int _cursorIndexOfNewPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "newPwd");
      final int _cursorIndexOfExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpired");
      final List<DeviceConfiguration> _result = new ArrayList<DeviceConfiguration>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceConfiguration _item;
        _item = new DeviceConfiguration();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        _item.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        if (_cursor.isNull(_cursorIndexOfConfigTime)) {
          _item.configTime = null;
        } else {
          _item.configTime = _cursor.getString(_cursorIndexOfConfigTime);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryNumber)) {
          _item.deliveryNumber = null;
        } else {
          _item.deliveryNumber = _cursor.getString(_cursorIndexOfDeliveryNumber);
        }
        if (_cursor.isNull(_cursorIndexOfInterval)) {
          _item.interval = null;
        } else {
          _item.interval = _cursor.getInt(_cursorIndexOfInterval);
        }
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _item.startTime = null;
        } else {
          _item.startTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        if (_cursor.isNull(_cursorIndexOfTempUpThreshold)) {
          _item.tempUpThreshold = null;
        } else {
          _item.tempUpThreshold = _cursor.getInt(_cursorIndexOfTempUpThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfTempDownThreshold)) {
          _item.tempDownThreshold = null;
        } else {
          _item.tempDownThreshold = _cursor.getInt(_cursorIndexOfTempDownThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfHumUpThreshold)) {
          _item.humUpThreshold = null;
        } else {
          _item.humUpThreshold = _cursor.getInt(_cursorIndexOfHumUpThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfHumDownThreshold)) {
          _item.humDownThreshold = null;
        } else {
          _item.humDownThreshold = _cursor.getInt(_cursorIndexOfHumDownThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfShockUpThreshold)) {
          _item.shockUpThreshold = null;
        } else {
          _item.shockUpThreshold = _cursor.getInt(_cursorIndexOfShockUpThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfTiltUpThreshold)) {
          _item.tiltUpThreshold = null;
        } else {
          _item.tiltUpThreshold = _cursor.getInt(_cursorIndexOfTiltUpThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _item.companyName = null;
        } else {
          _item.companyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        if (_cursor.isNull(_cursorIndexOfReceiver)) {
          _item.receiver = null;
        } else {
          _item.receiver = _cursor.getString(_cursorIndexOfReceiver);
        }
        if (_cursor.isNull(_cursorIndexOfShippingAddress)) {
          _item.shippingAddress = null;
        } else {
          _item.shippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryAddress)) {
          _item.deliveryAddress = null;
        } else {
          _item.deliveryAddress = _cursor.getString(_cursorIndexOfDeliveryAddress);
        }
        if (_cursor.isNull(_cursorIndexOfStartMode)) {
          _item.startMode = null;
        } else {
          _item.startMode = _cursor.getInt(_cursorIndexOfStartMode);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceRemark)) {
          _item.deviceRemark = null;
        } else {
          _item.deviceRemark = _cursor.getString(_cursorIndexOfDeviceRemark);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _item.createDate = null;
        } else {
          _item.createDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _item.configType = _cursor.getInt(_cursorIndexOfConfigType);
        if (_cursor.isNull(_cursorIndexOfBluetoothName)) {
          _item.bluetoothName = null;
        } else {
          _item.bluetoothName = _cursor.getString(_cursorIndexOfBluetoothName);
        }
        if (_cursor.isNull(_cursorIndexOfBluetoothMacAddress)) {
          _item.bluetoothMacAddress = null;
        } else {
          _item.bluetoothMacAddress = _cursor.getString(_cursorIndexOfBluetoothMacAddress);
        }
        _item.voltage = _cursor.getFloat(_cursorIndexOfVoltage);
        if (_cursor.isNull(_cursorIndexOfBattery)) {
          _item.battery = null;
        } else {
          _item.battery = _cursor.getInt(_cursorIndexOfBattery);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item.deviceId = null;
        } else {
          _item.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfTempHumData)) {
          _item.tempHumData = null;
        } else {
          _item.tempHumData = _cursor.getString(_cursorIndexOfTempHumData);
        }
        if (_cursor.isNull(_cursorIndexOfGyroData)) {
          _item.gyroData = null;
        } else {
          _item.gyroData = _cursor.getString(_cursorIndexOfGyroData);
        }
        if (_cursor.isNull(_cursorIndexOfTiltData)) {
          _item.tiltData = null;
        } else {
          _item.tiltData = _cursor.getString(_cursorIndexOfTiltData);
        }
        // Every alarm value passes this query. The alarm filter exists only in
        // loadAlarmingConfigs.
        _item.alarm = _cursor.getInt(_cursorIndexOfAlarm);
        if (_cursor.isNull(_cursorIndexOfPwd)) {
          _item.pwd = null;
        } else {
          _item.pwd = _cursor.getString(_cursorIndexOfPwd);
        }
        if (_cursor.isNull(_cursorIndexOfNewPwd)) {
          _item.newPwd = null;
        } else {
          _item.newPwd = _cursor.getString(_cursorIndexOfNewPwd);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfExpired);
        _item.expired = _tmp_1 != 0;
        _result.add(_item);
      }
      // Holds both alarming and non-alarming rows, newest ids first.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Works like loadRealtimeAlarms but keeps only rows whose isAlarm is exactly 1. For example, a
   * row saved with alarm = 0 or alarm = 2 is left out.
   */
  @Override
  public List<DeviceConfiguration> loadAlarmingConfigs(final boolean isExpired) {
    // The isAlarm = 1 test is fixed in the SQL. Only isExpired is a parameter.
    final String _sql = "SELECT * FROM Configuration where configType = 1 and isExpired = ? and isAlarm = 1 order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // Uses the same 1/0 mapping for the expiry flag as loadRealtimeAlarms and the writers.
    _tmp = isExpired ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfConfigTime = CursorUtil.getColumnIndexOrThrow(_cursor, "configTime");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeliveryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryNumber");
      final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfTempUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "tempUpThreshold");
      final int _cursorIndexOfTempDownThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "tempDownThreshold");
      final int _cursorIndexOfHumUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "humUpThreshold");
      final int _cursorIndexOfHumDownThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "humDownThreshold");
      final int _cursorIndexOfShockUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "shockUpThreshold");
      final int _cursorIndexOfTiltUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "tiltUpThreshold");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
      final int _cursorIndexOfDeliveryAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryAddress");
      final int _cursorIndexOfStartMode = CursorUtil.getColumnIndexOrThrow(_cursor, "startMode");
      final int _cursorIndexOfDeviceRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRemark");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfConfigType = CursorUtil.getColumnIndexOrThrow(_cursor, "configType");
      final int _cursorIndexOfBluetoothName = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothName");
      final int _cursorIndexOfBluetoothMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothMacAddress");
      final int _cursorIndexOfVoltage = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage");
      final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfTempHumData = CursorUtil.getColumnIndexOrThrow(_cursor, "tempHumData");
      final int _cursorIndexOfGyroData = CursorUtil.getColumnIndexOrThrow(_cursor, "gyroData");
      final int _cursorIndexOfTiltData = CursorUtil.getColumnIndexOrThrow(_cursor, "tiltData");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlarm");
      final int _cursorIndexOfPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "pwd");
      final int _cursorIndexOfNewPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "newPwd");
      final int _cursorIndexOfExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpired");
      final List<DeviceConfiguration> _result = new ArrayList<DeviceConfiguration>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DeviceConfiguration _item;
        _item = new DeviceConfiguration();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        _item.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        if (_cursor.isNull(_cursorIndexOfConfigTime)) {
          _item.configTime = null;
        } else {
          _item.configTime = _cursor.getString(_cursorIndexOfConfigTime);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _item.deviceName = null;
        } else {
          _item.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryNumber)) {
          _item.deliveryNumber = null;
        } else {
          _item.deliveryNumber = _cursor.getString(_cursorIndexOfDeliveryNumber);
        }
        if (_cursor.isNull(_cursorIndexOfInterval)) {
          _item.interval = null;
        } else {
          _item.interval = _cursor.getInt(_cursorIndexOfInterval);
        }
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _item.startTime = null;
        } else {
          _item.startTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        if (_cursor.isNull(_cursorIndexOfTempUpThreshold)) {
          _item.tempUpThreshold = null;
        } else {
          _item.tempUpThreshold = _cursor.getInt(_cursorIndexOfTempUpThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfTempDownThreshold)) {
          _item.tempDownThreshold = null;
        } else {
          _item.tempDownThreshold = _cursor.getInt(_cursorIndexOfTempDownThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfHumUpThreshold)) {
          _item.humUpThreshold = null;
        } else {
          _item.humUpThreshold = _cursor.getInt(_cursorIndexOfHumUpThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfHumDownThreshold)) {
          _item.humDownThreshold = null;
        } else {
          _item.humDownThreshold = _cursor.getInt(_cursorIndexOfHumDownThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfShockUpThreshold)) {
          _item.shockUpThreshold = null;
        } else {
          _item.shockUpThreshold = _cursor.getInt(_cursorIndexOfShockUpThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfTiltUpThreshold)) {
          _item.tiltUpThreshold = null;
        } else {
          _item.tiltUpThreshold = _cursor.getInt(_cursorIndexOfTiltUpThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _item.companyName = null;
        } else {
          _item.companyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        if (_cursor.isNull(_cursorIndexOfReceiver)) {
          _item.receiver = null;
        } else {
          _item.receiver = _cursor.getString(_cursorIndexOfReceiver);
        }
        if (_cursor.isNull(_cursorIndexOfShippingAddress)) {
          _item.shippingAddress = null;
        } else {
          _item.shippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryAddress)) {
          _item.deliveryAddress = null;
        } else {
          _item.deliveryAddress = _cursor.getString(_cursorIndexOfDeliveryAddress);
        }
        if (_cursor.isNull(_cursorIndexOfStartMode)) {
          _item.startMode = null;
        } else {
          _item.startMode = _cursor.getInt(_cursorIndexOfStartMode);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceRemark)) {
          _item.deviceRemark = null;
        } else {
          _item.deviceRemark = _cursor.getString(_cursorIndexOfDeviceRemark);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _item.createDate = null;
        } else {
          _item.createDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _item.configType = _cursor.getInt(_cursorIndexOfConfigType);
        if (_cursor.isNull(_cursorIndexOfBluetoothName)) {
          _item.bluetoothName = null;
        } else {
          _item.bluetoothName = _cursor.getString(_cursorIndexOfBluetoothName);
        }
        if (_cursor.isNull(_cursorIndexOfBluetoothMacAddress)) {
          _item.bluetoothMacAddress = null;
        } else {
          _item.bluetoothMacAddress = _cursor.getString(_cursorIndexOfBluetoothMacAddress);
        }
        _item.voltage = _cursor.getFloat(_cursorIndexOfVoltage);
        if (_cursor.isNull(_cursorIndexOfBattery)) {
          _item.battery = null;
        } else {
          _item.battery = _cursor.getInt(_cursorIndexOfBattery);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item.deviceId = null;
        } else {
          _item.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfTempHumData)) {
          _item.tempHumData = null;
        } else {
          _item.tempHumData = _cursor.getString(_cursorIndexOfTempHumData);
        }
        if (_cursor.isNull(_cursorIndexOfGyroData)) {
          _item.gyroData = null;
        } else {
          _item.gyroData = _cursor.getString(_cursorIndexOfGyroData);
        }
        if (_cursor.isNull(_cursorIndexOfTiltData)) {
          _item.tiltData = null;
        } else {
          _item.tiltData = _cursor.getString(_cursorIndexOfTiltData);
        }
        _item.alarm = _cursor.getInt(_cursorIndexOfAlarm);
        if (_cursor.isNull(_cursorIndexOfPwd)) {
          _item.pwd = null;
        } else {
          _item.pwd = _cursor.getString(_cursorIndexOfPwd);
        }
        if (_cursor.isNull(_cursorIndexOfNewPwd)) {
          _item.newPwd = null;
        } else {
          _item.newPwd = _cursor.getString(_cursorIndexOfNewPwd);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfExpired);
        _item.expired = _tmp_1 != 0;
        _result.add(_item);
      }
      // Every element in the returned list has alarm equal to 1.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads the configuration with this id, or null if none exists. TempHumData is not loaded here.
   */
  @Override
  public DeviceConfiguration loadConfigById(final Long id) {
    // limit 1 together with moveToFirst means at most one row is read.
    final String _sql = "select * from Configuration where id = ? limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL and matches no row, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDeviceType = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceType");
      final int _cursorIndexOfConfigTime = CursorUtil.getColumnIndexOrThrow(_cursor, "configTime");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfDeliveryNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryNumber");
      final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfTempUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "tempUpThreshold");
      final int _cursorIndexOfTempDownThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "tempDownThreshold");
      final int _cursorIndexOfHumUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "humUpThreshold");
      final int _cursorIndexOfHumDownThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "humDownThreshold");
      final int _cursorIndexOfShockUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "shockUpThreshold");
      final int _cursorIndexOfTiltUpThreshold = CursorUtil.getColumnIndexOrThrow(_cursor, "tiltUpThreshold");
      final int _cursorIndexOfCompanyName = CursorUtil.getColumnIndexOrThrow(_cursor, "companyName");
      final int _cursorIndexOfReceiver = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver");
      final int _cursorIndexOfShippingAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "shippingAddress");
      final int _cursorIndexOfDeliveryAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "deliveryAddress");
      final int _cursorIndexOfStartMode = CursorUtil.getColumnIndexOrThrow(_cursor, "startMode");
      final int _cursorIndexOfDeviceRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceRemark");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfConfigType = CursorUtil.getColumnIndexOrThrow(_cursor, "configType");
      final int _cursorIndexOfBluetoothName = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothName");
      final int _cursorIndexOfBluetoothMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "bluetoothMacAddress");
      final int _cursorIndexOfVoltage = CursorUtil.getColumnIndexOrThrow(_cursor, "voltage");
      final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfTempHumData = CursorUtil.getColumnIndexOrThrow(_cursor, "tempHumData");
      final int _cursorIndexOfGyroData = CursorUtil.getColumnIndexOrThrow(_cursor, "gyroData");
      final int _cursorIndexOfTiltData = CursorUtil.getColumnIndexOrThrow(_cursor, "tiltData");
      final int _cursorIndexOfAlarm = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlarm");
      final int _cursorIndexOfPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "pwd");
      final int _cursorIndexOfNewPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "newPwd");
      final int _cursorIndexOfExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpired");
      final DeviceConfiguration _result;
      // False on an empty result, which yields null instead of an empty object.
      if (_cursor.moveToFirst()) {
        _result = new DeviceConfiguration();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getLong(_cursorIndexOfId);
        }
        _result.deviceType = _cursor.getInt(_cursorIndexOfDeviceType);
        if (_cursor.isNull(_cursorIndexOfConfigTime)) {
          _result.configTime = null;
        } else {
          _result.configTime = _cursor.getString(_cursorIndexOfConfigTime);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _result.deviceName = null;
        } else {
          _result.deviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryNumber)) {
          _result.deliveryNumber = null;
        } else {
          _result.deliveryNumber = _cursor.getString(_cursorIndexOfDeliveryNumber);
        }
        if (_cursor.isNull(_cursorIndexOfInterval)) {
          _result.interval = null;
        } else {
          _result.interval = _cursor.getInt(_cursorIndexOfInterval);
        }
        if (_cursor.isNull(_cursorIndexOfStartTime)) {
          _result.startTime = null;
        } else {
          _result.startTime = _cursor.getString(_cursorIndexOfStartTime);
        }
        if (_cursor.isNull(_cursorIndexOfTempUpThreshold)) {
          _result.tempUpThreshold = null;
        } else {
          _result.tempUpThreshold = _cursor.getInt(_cursorIndexOfTempUpThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfTempDownThreshold)) {
          _result.tempDownThreshold = null;
        } else {
          _result.tempDownThreshold = _cursor.getInt(_cursorIndexOfTempDownThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfHumUpThreshold)) {
          _result.humUpThreshold = null;
        } else {
          _result.humUpThreshold = _cursor.getInt(_cursorIndexOfHumUpThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfHumDownThreshold)) {
          _result.humDownThreshold = null;
        } else {
          _result.humDownThreshold = _cursor.getInt(_cursorIndexOfHumDownThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfShockUpThreshold)) {
          _result.shockUpThreshold = null;
        } else {
          _result.shockUpThreshold = _cursor.getInt(_cursorIndexOfShockUpThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfTiltUpThreshold)) {
          _result.tiltUpThreshold = null;
        } else {
          _result.tiltUpThreshold = _cursor.getInt(_cursorIndexOfTiltUpThreshold);
        }
        if (_cursor.isNull(_cursorIndexOfCompanyName)) {
          _result.companyName = null;
        } else {
          _result.companyName = _cursor.getString(_cursorIndexOfCompanyName);
        }
        if (_cursor.isNull(_cursorIndexOfReceiver)) {
          _result.receiver = null;
        } else {
          _result.receiver = _cursor.getString(_cursorIndexOfReceiver);
        }
        if (_cursor.isNull(_cursorIndexOfShippingAddress)) {
          _result.shippingAddress = null;
        } else {
          _result.shippingAddress = _cursor.getString(_cursorIndexOfShippingAddress);
        }
        if (_cursor.isNull(_cursorIndexOfDeliveryAddress)) {
          _result.deliveryAddress = null;
        } else {
          _result.deliveryAddress = _cursor.getString(_cursorIndexOfDeliveryAddress);
        }
        if (_cursor.isNull(_cursorIndexOfStartMode)) {
          _result.startMode = null;
        } else {
          _result.startMode = _cursor.getInt(_cursorIndexOfStartMode);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceRemark)) {
          _result.deviceRemark = null;
        } else {
          _result.deviceRemark = _cursor.getString(_cursorIndexOfDeviceRemark);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _result.createDate = null;
        } else {
          _result.createDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        _result.configType = _cursor.getInt(_cursorIndexOfConfigType);
        if (_cursor.isNull(_cursorIndexOfBluetoothName)) {
          _result.bluetoothName = null;
        } else {
          _result.bluetoothName = _cursor.getString(_cursorIndexOfBluetoothName);
        }
        if (_cursor.isNull(_cursorIndexOfBluetoothMacAddress)) {
          _result.bluetoothMacAddress = null;
        } else {
          _result.bluetoothMacAddress = _cursor.getString(_cursorIndexOfBluetoothMacAddress);
        }
        // Read as a float, like in every other reader.
        _result.voltage = _cursor.getFloat(_cursorIndexOfVoltage);
        if (_cursor.isNull(_cursorIndexOfBattery)) {
          _result.battery = null;
        } else {
          _result.battery = _cursor.getInt(_cursorIndexOfBattery);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _result.deviceId = null;
        } else {
          _result.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfTempHumData)) {
          _result.tempHumData = null;
        } else {
          _result.tempHumData = _cursor.getString(_cursorIndexOfTempHumData);
        }
        if (_cursor.isNull(_cursorIndexOfGyroData)) {
          _result.gyroData = null;
        } else {
          _result.gyroData = _cursor.getString(_cursorIndexOfGyroData);
        }
        if (_cursor.isNull(_cursorIndexOfTiltData)) {
          _result.tiltData = null;
        } else {
          _result.tiltData = _cursor.getString(_cursorIndexOfTiltData);
        }
        _result.alarm = _cursor.getInt(_cursorIndexOfAlarm);
        if (_cursor.isNull(_cursorIndexOfPwd)) {
          _result.pwd = null;
        } else {
          _result.pwd = _cursor.getString(_cursorIndexOfPwd);
        }
        if (_cursor.isNull(_cursorIndexOfNewPwd)) {
          _result.newPwd = null;
        } else {
          _result.newPwd = _cursor.getString(_cursorIndexOfNewPwd);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfExpired);
        _result.expired = _tmp != 0;
      } else {
        // No row has this id.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Fills each config's TempHumData list; key sets larger than 999 are queried in chunks of 999.
  private void fetchTempHumData(final LongSparseArray<ArrayList<TempHumData>> _map) {
    // There is nothing to look up, so no query runs and the lists stay as they are.
    if (_map.size() == 0) {
      return;
    }
    // Key sets above 999 are split so that no single IN list binds more than 999 parameters. That
    // stays within SQLite's long-standing default limit on host parameters per statement.
    if (_map.size() > 999) {
      // Each chunk map holds the same list objects as the full map. Filling a chunk therefore
      // fills the caller's lists too.
      LongSparseArray<ArrayList<TempHumData>> _tmpInnerMap = new LongSparseArray<ArrayList<TempHumData>>(999);
      int _tmpIndex = 0;
      int _mapIndex = 0;
      final int _limit = _map.size();
      // Copies entries in key order. For example, 2100 keys lead to recursive calls with 999, 999
      // and then 102 keys.
      while (_mapIndex < _limit) {
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        // A full chunk is queried at once and then replaced with a new map, so the next keys start
        // a fresh chunk.
        if (_tmpIndex == 999) {
          fetchTempHumData(_tmpInnerMap);
          _tmpInnerMap = new LongSparseArray<ArrayList<TempHumData>>(999);
          _tmpIndex = 0;
        }
      }
      // Queries the last partial chunk. When the key count is an exact multiple of 999, this chunk
      // is empty and is skipped.
      if (_tmpIndex > 0) {
        fetchTempHumData(_tmpInnerMap);
      }
      // All the work happened in the recursive calls, so the unchunked query below is not run for
      // the full map.
      return;
    }
    // Builds one placeholder per key, with commas only between them. For example, three keys give
    // IN (?,?,?).
    final StringBuilder _sb = new StringBuilder();
    _sb.append("SELECT `id`,`configId`,`index`,`temp`,`hum` FROM `TempHumData` WHERE `configId` IN (");
    final int _inputSize = _map.size();
    for (int i = 0; i < _inputSize; i++) {
      _sb.append("?");
      if (i < _inputSize - 1) {
        _sb.append(",");
      }
    }
    _sb.append(")");
    final String _sql = _sb.toString();
    // The IN list is the only source of parameters, so the count equals the number of keys.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the keys in the same index order used to build the placeholders, starting at position
    // 1.
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Runs without a transaction of its own. When called from loadConfigWithTempHum, it runs
    // inside that method's transaction.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // getColumnIndex returns -1 instead of throwing when configId is absent.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "configId");
      // Without the key column no row can be matched to a configuration, so the lists are left
      // empty.
      if (_itemKeyIndex == -1) {
        return;
      }
      // The remaining columns are required, and a missing one throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfConfigId = CursorUtil.getColumnIndexOrThrow(_cursor, "configId");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfTemp = CursorUtil.getColumnIndexOrThrow(_cursor, "temp");
      final int _cursorIndexOfHum = CursorUtil.getColumnIndexOrThrow(_cursor, "hum");
      // Each reading is appended to the list for its configId. Rows arrive in whatever order
      // SQLite returns them, because the query has no ORDER BY.
      while (_cursor.moveToNext()) {
        final ArrayList<TempHumData> _tmpRelation;
        final long _tmpKey;
        // A reading with a NULL configId belongs to no configuration and is skipped.
        if (_cursor.isNull(_itemKeyIndex)) {
          continue;
        }
        _tmpKey = _cursor.getLong(_itemKeyIndex);
        // Looks up the list by key in the map this call received, which may be a chunk holding the
        // caller's list objects.
        _tmpRelation = _map.get(_tmpKey);
        // A row whose key has no list in the map is dropped without error.
        if (_tmpRelation != null) {
          final TempHumData _item_1;
          _item_1 = new TempHumData();
          if (_cursor.isNull(_cursorIndexOfId)) {
            _item_1.id = null;
          } else {
            _item_1.id = _cursor.getLong(_cursorIndexOfId);
          }
          if (_cursor.isNull(_cursorIndexOfConfigId)) {
            _item_1.configId = null;
          } else {
            _item_1.configId = _cursor.getLong(_cursorIndexOfConfigId);
          }
          // index is read without a null branch. A NULL would come back as 0 from the cursor.
          _item_1.index = _cursor.getInt(_cursorIndexOfIndex);
          if (_cursor.isNull(_cursorIndexOfTemp)) {
            _item_1.temp = null;
          } else {
            // temp and hum are nullable floats, so a NULL stays null rather than becoming 0.
            _item_1.temp = _cursor.getFloat(_cursorIndexOfTemp);
          }
          if (_cursor.isNull(_cursorIndexOfHum)) {
            _item_1.hum = null;
          } else {
            _item_1.hum = _cursor.getFloat(_cursorIndexOfHum);
          }
          // Appends in place, which is how the results reach the map owned by
          // loadConfigWithTempHum.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      // Closes the reading cursor. The lists keep the objects already built from it.
      _cursor.close();
    }
  }
}
