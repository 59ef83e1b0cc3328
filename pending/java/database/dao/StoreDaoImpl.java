package database.dao;

import android.database.Cursor;

import com.ixravel.database.entities.StoreDb;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
public final class StoreDaoImpl implements StoreDao {
  public final n2.o_2 __db;

  public final InsertAdapter __insertionAdapterOfStoreDb;

  public final DeleteAllQuery __preparedStmtOfDeleteAll;

  public StoreDaoImpl(final n2.o_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoreDb = new InsertAdapter(__db);
    new DeletionAdapter(__db);
    this.__preparedStmtOfDeleteAll = new DeleteAllQuery(__db);
    new DeleteByApplicationQuery(__db);
    new DeleteByMenuItemQuery(__db);
  }

  @Override
  public final void insertAll(final StoreDb... stores) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfStoreDb.f(stores);
      __db.o();
    } finally {
      __db.l();
    }
  }

  @Override
  public final void deleteAll() {
    __db.b();
    final r2.f_2 _stmt = __preparedStmtOfDeleteAll.a();
    __db.c();
    try {
      _stmt.v();
      __db.o();
    } finally {
      __db.l();
      __preparedStmtOfDeleteAll.d(_stmt);
    }
  }

  @Override
  public final List<StoreDb> findByApplicationId(final String applicationId) {
    final String _sql = "SELECT * FROM stores WHERE application_id = ?";
    final n2.q_2 _statement = n2.q_2.g(_sql, 1);
    int _argIndex = 1;
    if (applicationId == null) {
      _statement.B0(_argIndex);
    } else {
      _statement.s(_argIndex, applicationId);
    }
    __db.b();
    final Cursor _cursor = p2.b_2.a(__db, _statement);
    try {
      final int _cursorIndexOfId = p2.a_2.a(_cursor, "id");
      final int _cursorIndexOfApplicationId = p2.a_2.a(_cursor, "application_id");
      final int _cursorIndexOfMenuItemId = p2.a_2.a(_cursor, "menu_item_id");
      final int _cursorIndexOfData = p2.a_2.a(_cursor, "data");
      final List<StoreDb> _result = new ArrayList<StoreDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StoreDb _item;
        _item = new StoreDb();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfApplicationId)) {
          _item.applicationId = null;
        } else {
          _item.applicationId = _cursor.getString(_cursorIndexOfApplicationId);
        }
        if (_cursor.isNull(_cursorIndexOfMenuItemId)) {
          _item.menuItemId = null;
        } else {
          _item.menuItemId = _cursor.getString(_cursorIndexOfMenuItemId);
        }
        if (_cursor.isNull(_cursorIndexOfData)) {
          _item.data = null;
        } else {
          _item.data = _cursor.getString(_cursorIndexOfData);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  @Override
  public final boolean existsForApplication(final String applicationId) {
    final String _sql = "SELECT EXISTS(SELECT * FROM stores WHERE application_id = ?)";
    final n2.q_2 _statement = n2.q_2.g(_sql, 1);
    int _argIndex = 1;
    if (applicationId == null) {
      _statement.B0(_argIndex);
    } else {
      _statement.s(_argIndex, applicationId);
    }
    __db.b();
    final Cursor _cursor = p2.b_2.a(__db, _statement);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.h();
    }
  }

  public static final class InsertAdapter extends n2.d_2 {
    public InsertAdapter(final n2.o_2 db) {
      super(db, 1);
    }

    @Override
    public final String c() {
      return "INSERT OR REPLACE INTO `stores` (`id`,`application_id`,`menu_item_id`,`data`) VALUES (?,?,?,?)";
    }

    @Override
    public final void e(final r2.f_2 statement, final Object o) {
      final StoreDb entity = (StoreDb) o;
      if (entity.id == null) {
        statement.B0(1);
      } else {
        statement.s(1, entity.id);
      }
      if (entity.applicationId == null) {
        statement.B0(2);
      } else {
        statement.s(2, entity.applicationId);
      }
      if (entity.menuItemId == null) {
        statement.B0(3);
      } else {
        statement.s(3, entity.menuItemId);
      }
      if (entity.data == null) {
        statement.B0(4);
      } else {
        statement.s(4, entity.data);
      }
    }
  }

  public static final class DeletionAdapter extends n2.d_2 {
    public DeletionAdapter(final n2.o_2 db) {
      super(db, 0);
    }

    @Override
    public final String c() {
      return "DELETE FROM `stores` WHERE `id` = ?";
    }
  }

  public static final class DeleteAllQuery extends n2.s_2 {
    public DeleteAllQuery(final n2.o_2 db) {
      super(db);
    }

    @Override
    public final String c() {
      final String _query = "DELETE FROM stores";
      return _query;
    }
  }

  public static final class DeleteByApplicationQuery extends n2.s_2 {
    public DeleteByApplicationQuery(final n2.o_2 db) {
      super(db);
    }

    @Override
    public final String c() {
      final String _query = "DELETE FROM stores WHERE application_id = ?";
      return _query;
    }
  }

  public static final class DeleteByMenuItemQuery extends n2.s_2 {
    public DeleteByMenuItemQuery(final n2.o_2 db) {
      super(db);
    }

    @Override
    public final String c() {
      final String _query = "DELETE FROM stores WHERE menu_item_id = ?";
      return _query;
    }
  }
}
