package database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixravel.database.entities.StoreDb;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
public final class StoreDaoImpl implements StoreDao {
  public final RoomDatabase __db;

  public final InsertAdapter __insertionAdapterOfStoreDb;

  public final DeleteAllQuery __preparedStmtOfDeleteAll;

  public StoreDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStoreDb = new InsertAdapter(__db);
    new DeletionAdapter(__db);
    this.__preparedStmtOfDeleteAll = new DeleteAllQuery(__db);
    new DeleteByApplicationQuery(__db);
    new DeleteByMenuItemQuery(__db);
  }

  @Override
  public final void insertAll(final StoreDb... stores) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStoreDb.insert(stores);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public final List<StoreDb> findByApplicationId(final String applicationId) {
    final String _sql = "SELECT * FROM stores WHERE application_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (applicationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, applicationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfApplicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "application_id");
      final int _cursorIndexOfMenuItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_item_id");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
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
      _statement.release();
    }
  }

  @Override
  public final boolean existsForApplication(final String applicationId) {
    final String _sql = "SELECT EXISTS(SELECT * FROM stores WHERE application_id = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (applicationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, applicationId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
      _statement.release();
    }
  }

  public static final class InsertAdapter extends EntityInsertionAdapter<Object> {
    public InsertAdapter(final RoomDatabase db) {
      super(db);
    }

    @Override
    public final String createQuery() {
      return "INSERT OR REPLACE INTO `stores` (`id`,`application_id`,`menu_item_id`,`data`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object o) {
      final StoreDb entity = (StoreDb) o;
      if (entity.id == null) {
        statement.bindNull(1);
      } else {
        statement.bindString(1, entity.id);
      }
      if (entity.applicationId == null) {
        statement.bindNull(2);
      } else {
        statement.bindString(2, entity.applicationId);
      }
      if (entity.menuItemId == null) {
        statement.bindNull(3);
      } else {
        statement.bindString(3, entity.menuItemId);
      }
      if (entity.data == null) {
        statement.bindNull(4);
      } else {
        statement.bindString(4, entity.data);
      }
    }
  }

  public static final class DeletionAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    public DeletionAdapter(final RoomDatabase db) {
      super(db);
    }

    @Override
    public final String createQuery() {
      return "DELETE FROM `stores` WHERE `id` = ?";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object o) {
      final StoreDb entity = (StoreDb) o;
      if (entity.id == null) {
        statement.bindNull(1);
      } else {
        statement.bindString(1, entity.id);
      }
    }
  }

  public static final class DeleteAllQuery extends SharedSQLiteStatement {
    public DeleteAllQuery(final RoomDatabase db) {
      super(db);
    }

    @Override
    public final String createQuery() {
      final String _query = "DELETE FROM stores";
      return _query;
    }
  }

  public static final class DeleteByApplicationQuery extends SharedSQLiteStatement {
    public DeleteByApplicationQuery(final RoomDatabase db) {
      super(db);
    }

    @Override
    public final String createQuery() {
      final String _query = "DELETE FROM stores WHERE application_id = ?";
      return _query;
    }
  }

  public static final class DeleteByMenuItemQuery extends SharedSQLiteStatement {
    public DeleteByMenuItemQuery(final RoomDatabase db) {
      super(db);
    }

    @Override
    public final String createQuery() {
      final String _query = "DELETE FROM stores WHERE menu_item_id = ?";
      return _query;
    }
  }
}
