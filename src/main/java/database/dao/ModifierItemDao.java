package database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixravel.database.entities.ModifierItemDb;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
public final class ModifierItemDao implements ModifierItemQueries {
  public final RoomDatabase __db;

  public final InsertAdapter __insertionAdapterOfModifierItemDb;

  public final DeleteAllQuery __preparedStmtOfDeleteAll;

  public final DeleteByApplicationQuery __preparedStmtOfDeleteByApplicationId;

  public ModifierItemDao(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfModifierItemDb = new InsertAdapter(__db);
    new DeletionAdapter(__db);
    this.__preparedStmtOfDeleteAll = new DeleteAllQuery(__db);
    this.__preparedStmtOfDeleteByApplicationId = new DeleteByApplicationQuery(__db);
    new DeleteByMenuItemQuery(__db);
  }

  @Override
  public final void insertAll(final ModifierItemDb... items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfModifierItemDb.insert(items);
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
  public final void deleteByApplicationId(final String applicationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByApplicationId.acquire();
    int _argIndex = 1;
    if (applicationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, applicationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByApplicationId.release(_stmt);
    }
  }

  @Override
  public final List<ModifierItemDb> findByApplicationAndIds(final String applicationId,
      final String[] ids) {
    final StringBuilder _stringBuilder = new StringBuilder(
        "SELECT * FROM modifier_items WHERE application_id = ").append("?").append(" AND id IN (");
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (applicationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, applicationId);
    }
    _argIndex = 2;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfItemGroupModifierId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_group_modifier_id");
      final int _cursorIndexOfApplicationId = CursorUtil.getColumnIndexOrThrow(_cursor, "application_id");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfMenuItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "menu_item_id");
      final int _cursorIndexOfModifierGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "modifier_group_id");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final List<ModifierItemDb> _result = new ArrayList<ModifierItemDb>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ModifierItemDb _item_1;
        _item_1 = new ModifierItemDb();
        if (_cursor.isNull(_cursorIndexOfItemGroupModifierId)) {
          _item_1.itemGroupModifierId = null;
        } else {
          _item_1.itemGroupModifierId = _cursor.getString(_cursorIndexOfItemGroupModifierId);
        }
        if (_cursor.isNull(_cursorIndexOfApplicationId)) {
          _item_1.applicationId = null;
        } else {
          _item_1.applicationId = _cursor.getString(_cursorIndexOfApplicationId);
        }
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item_1.id = null;
        } else {
          _item_1.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfMenuItemId)) {
          _item_1.menuItemId = null;
        } else {
          _item_1.menuItemId = _cursor.getString(_cursorIndexOfMenuItemId);
        }
        if (_cursor.isNull(_cursorIndexOfModifierGroupId)) {
          _item_1.modifierGroupId = null;
        } else {
          _item_1.modifierGroupId = _cursor.getString(_cursorIndexOfModifierGroupId);
        }
        if (_cursor.isNull(_cursorIndexOfData)) {
          _item_1.data = null;
        } else {
          _item_1.data = _cursor.getString(_cursorIndexOfData);
        }
        _item_1.created = _cursor.getLong(_cursorIndexOfCreated);
        _result.add(_item_1);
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
      return "INSERT OR REPLACE INTO `modifier_items` (`item_group_modifier_id`,`application_id`,`id`,`menu_item_id`,`modifier_group_id`,`data`,`created`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object o) {
      final ModifierItemDb entity = (ModifierItemDb) o;
      if (entity.itemGroupModifierId == null) {
        statement.bindNull(1);
      } else {
        statement.bindString(1, entity.itemGroupModifierId);
      }
      if (entity.applicationId == null) {
        statement.bindNull(2);
      } else {
        statement.bindString(2, entity.applicationId);
      }
      if (entity.id == null) {
        statement.bindNull(3);
      } else {
        statement.bindString(3, entity.id);
      }
      if (entity.menuItemId == null) {
        statement.bindNull(4);
      } else {
        statement.bindString(4, entity.menuItemId);
      }
      if (entity.modifierGroupId == null) {
        statement.bindNull(5);
      } else {
        statement.bindString(5, entity.modifierGroupId);
      }
      if (entity.data == null) {
        statement.bindNull(6);
      } else {
        statement.bindString(6, entity.data);
      }
      statement.bindLong(7, entity.created);
    }
  }

  public static final class DeletionAdapter extends EntityDeletionOrUpdateAdapter<Object> {
    public DeletionAdapter(final RoomDatabase db) {
      super(db);
    }

    @Override
    public final String createQuery() {
      return "DELETE FROM `modifier_items` WHERE `item_group_modifier_id` = ?";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object o) {
      final ModifierItemDb entity = (ModifierItemDb) o;
      if (entity.itemGroupModifierId == null) {
        statement.bindNull(1);
      } else {
        statement.bindString(1, entity.itemGroupModifierId);
      }
    }
  }

  public static final class DeleteAllQuery extends SharedSQLiteStatement {
    public DeleteAllQuery(final RoomDatabase db) {
      super(db);
    }

    @Override
    public final String createQuery() {
      final String _query = "DELETE FROM modifier_items";
      return _query;
    }
  }

  public static final class DeleteByApplicationQuery extends SharedSQLiteStatement {
    public DeleteByApplicationQuery(final RoomDatabase db) {
      super(db);
    }

    @Override
    public final String createQuery() {
      final String _query = "DELETE FROM modifier_items WHERE application_id = ?";
      return _query;
    }
  }

  public static final class DeleteByMenuItemQuery extends SharedSQLiteStatement {
    public DeleteByMenuItemQuery(final RoomDatabase db) {
      super(db);
    }

    @Override
    public final String createQuery() {
      final String _query = "DELETE FROM modifier_items WHERE menu_item_id = ?";
      return _query;
    }
  }
}
