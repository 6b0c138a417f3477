package app.data.db;

import a.r.j;
import a.r.n;

import java.util.List;

/**
 * Binds TempHumData fields to SQL statements through the given database object.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TempHumDaoImpl implements TempHumDao {
  private final j __db;

  private final a.r.f_2<TempHumData> __insertionAdapterOfTempHumData;

  private final n __preparedStmtOfDeleteByConfigId;

  public TempHumDaoImpl(j __db) {
    this.__db = __db;
    this.__insertionAdapterOfTempHumData = new a.r.f_2<TempHumData>(__db) {
      @Override
      public String c() {
        // OR ABORT makes a constraint conflict fail the statement. Placeholders follow the column
        // list order: id, configId, index, temp, hum.
        return "INSERT OR ABORT INTO `TempHumData` (`id`,`configId`,`index`,`temp`,`hum`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void e(a.t.a.f_2 stmt, TempHumData value) {
        // Nullable Long and Float fields bind SQL NULL. index is a primitive int and is always
        // bound as a value.
        if (value.id == null) {
          stmt.J(1);
        } else {
          stmt.s(1, value.id);
        }
        if (value.configId == null) {
          stmt.J(2);
        } else {
          stmt.s(2, value.configId);
        }
        stmt.s(3, value.index);
        if (value.temp == null) {
          stmt.J(4);
        } else {
          stmt.K(4, value.temp);
        }
        if (value.hum == null) {
          stmt.J(5);
        } else {
          stmt.K(5, value.hum);
        }
      }
    };
    this.__preparedStmtOfDeleteByConfigId = new n(__db) {
      @Override
      public String c() {
        // A null configId binds NULL, and "configId = NULL" matches no rows in SQL.
        final String _query = "delete from TempHumData where configId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<TempHumData> tempHumDataList) {
    __db.b();
    __db.a();
    __db.g();
    try {
      // The statement is handed back in the inner finally even if binding or running an item
      // throws.
      final a.r.f_2<TempHumData> _adapter = __insertionAdapterOfTempHumData;
      final a.t.a.f_2 _stmt = _adapter.a();
      try {
        // An empty list runs no inserts. The steps before and after the loop still run.
        for (TempHumData _item : tempHumDataList) {
          _adapter.e(_stmt, _item);
          _stmt.Q();
        }
      } finally {
        _adapter.d(_stmt);
      }
      __db.k();
    } finally {
      __db.h();
    }
  }

  @Override
  public void deleteByConfigId(Long configId) {
    __db.b();
    // The prepared statement is handed back in the outer finally, after the step on the line above
    // it.
    final a.t.a.f_2 _stmt = __preparedStmtOfDeleteByConfigId.a();
    if (configId == null) {
      _stmt.J(1);
    } else {
      _stmt.s(1, configId);
    }
    __db.a();
    __db.g();
    try {
      _stmt.C();
      __db.k();
    } finally {
      __db.h();
      __preparedStmtOfDeleteByConfigId.d(_stmt);
    }
  }
}
