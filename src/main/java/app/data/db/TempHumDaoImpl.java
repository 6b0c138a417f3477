/*
 * Implements TempHumDao on a Room database with hand-written SQL. The constructor builds one
 * insertion adapter for TempHumData rows and one shared delete statement, and both are reused on
 * each call. Each method first checks that it is off the main thread and not inside a suspending
 * transaction. It then runs its statement inside its own transaction.
 */
package app.data.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TempHumDaoImpl implements TempHumDao {
  private final RoomDatabase __db;

  private final InsertionAdapter __insertionAdapterOfTempHumData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByConfigId;

  public TempHumDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTempHumData = new InsertionAdapter(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions 1 to 5 used in bind; OR ABORT makes a
        // constraint violation throw, which rolls back the whole insertAll batch.
        return "INSERT OR ABORT INTO `TempHumData` (`id`,`configId`,`index`,`temp`,`hum`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TempHumData value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.configId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.configId);
        }
        stmt.bindLong(3, value.index);
        if (value.temp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.temp);
        }
        if (value.hum == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.hum);
        }
      }
    };
    this.__preparedStmtOfDeleteByConfigId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from TempHumData where configId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<TempHumData> tempHumDataList) {
    __db.assertNotSuspendingTransaction();
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      final InsertionAdapter _adapter = __insertionAdapterOfTempHumData;
      final SupportSQLiteStatement _stmt = _adapter.acquire();
      try {
        // Every item reuses the one acquired statement. If any insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every row of the
        // batch. An empty list commits nothing.
        for (TempHumData _item : tempHumDataList) {
          _adapter.bind(_stmt, _item);
          _stmt.executeInsert();
        }
      } finally {
        _adapter.release(_stmt);
      }
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByConfigId(Long configId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByConfigId.acquire();
    // A null id binds SQL NULL, and configId = NULL matches no row, so the call deletes nothing.
    if (configId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, configId);
    }
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after the transaction ends, even when the delete failed, so the
      // next call can reuse the shared statement.
      __preparedStmtOfDeleteByConfigId.release(_stmt);
    }
  }

  // The insertion adapter with bind made public, so insertAll can bind each item itself.
  abstract static class InsertionAdapter extends EntityInsertionAdapter<TempHumData> {
    InsertionAdapter(RoomDatabase db) {
      super(db);
    }

    @Override
    public abstract void bind(SupportSQLiteStatement stmt, TempHumData value);
  }
}
