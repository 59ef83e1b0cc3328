package database.dao;

import android.database.Cursor;

import com.ixravel.database.entities.ModifierItemDb;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
public final class ModifierItemDao implements ModifierItemQueries {
  public final n2.o_2 __db;

  public final InsertAdapter __insertionAdapterOfModifierItemDb;

  public final DeleteAllQuery __preparedStmtOfDeleteAll;

  public final DeleteByApplicationQuery __preparedStmtOfDeleteByApplicationId;

  public ModifierItemDao(final n2.o_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfModifierItemDb = new InsertAdapter(__db);
    new DeletionAdapter(__db);
    this.__preparedStmtOfDeleteAll = new DeleteAllQuery(__db);
    this.__preparedStmtOfDeleteByApplicationId = new DeleteByApplicationQuery(__db);
    new DeleteByMenuItemQuery(__db);
  }

  @Override
  public final void insertAll(final ModifierItemDb... items) {
    __db.b();
    __db.c();
    try {
      __insertionAdapterOfModifierItemDb.f(items);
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
  public final void deleteByApplicationId(final String applicationId) {
    __db.b();
    final r2.f_2 _stmt = __preparedStmtOfDeleteByApplicationId.a();
    int _argIndex = 1;
    if (applicationId == null) {
      _stmt.B0(_argIndex);
    } else {
      _stmt.s(_argIndex, applicationId);
    }
    __db.c();
    try {
      _stmt.v();
      __db.o();
    } finally {
      __db.l();
      __preparedStmtOfDeleteByApplicationId.d(_stmt);
    }
  }

  @Override
  public final List<ModifierItemDb> findByApplicationAndIds(final String applicationId,
      final String[] ids) {
    final StringBuilder _stringBuilder = androidx.activity.result.d_2.f(
        "SELECT * FROM modifier_items WHERE application_id = ", "?", " AND id IN (");
    final int _inputSize = ids.length;
    p2.c_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final n2.q_2 _statement = n2.q_2.g(_sql, _argCount);
    int _argIndex = 1;
    if (applicationId == null) {
      _statement.B0(_argIndex);
    } else {
      _statement.s(_argIndex, applicationId);
    }
    _argIndex = 2;
    for (String _item : ids) {
      if (_item == null) {
        _statement.B0(_argIndex);
      } else {
        _statement.s(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.b();
    final Cursor _cursor = p2.b_2.a(__db, _statement);
    try {
      final int _cursorIndexOfItemGroupModifierId = p2.a_2.a(_cursor, "item_group_modifier_id");
      final int _cursorIndexOfApplicationId = p2.a_2.a(_cursor, "application_id");
      final int _cursorIndexOfId = p2.a_2.a(_cursor, "id");
      final int _cursorIndexOfMenuItemId = p2.a_2.a(_cursor, "menu_item_id");
      final int _cursorIndexOfModifierGroupId = p2.a_2.a(_cursor, "modifier_group_id");
      final int _cursorIndexOfData = p2.a_2.a(_cursor, "data");
      final int _cursorIndexOfCreated = p2.a_2.a(_cursor, "created");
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
      _statement.h();
    }
  }

  public static final class InsertAdapter extends n2.d_2 {
    public InsertAdapter(final n2.o_2 db) {
      super(db, 1);
    }

    @Override
    public final String c() {
      return "INSERT OR REPLACE INTO `modifier_items` (`item_group_modifier_id`,`application_id`,`id`,`menu_item_id`,`modifier_group_id`,`data`,`created`) VALUES (?,?,?,?,?,?,?)";
    }

    @Override
    public final void e(final r2.f_2 statement, final Object o) {
      final ModifierItemDb entity = (ModifierItemDb) o;
      if (entity.itemGroupModifierId == null) {
        statement.B0(1);
      } else {
        statement.s(1, entity.itemGroupModifierId);
      }
      if (entity.applicationId == null) {
        statement.B0(2);
      } else {
        statement.s(2, entity.applicationId);
      }
      if (entity.id == null) {
        statement.B0(3);
      } else {
        statement.s(3, entity.id);
      }
      if (entity.menuItemId == null) {
        statement.B0(4);
      } else {
        statement.s(4, entity.menuItemId);
      }
      if (entity.modifierGroupId == null) {
        statement.B0(5);
      } else {
        statement.s(5, entity.modifierGroupId);
      }
      if (entity.data == null) {
        statement.B0(6);
      } else {
        statement.s(6, entity.data);
      }
      statement.W(7, entity.created);
    }
  }

  public static final class DeletionAdapter extends n2.d_2 {
    public DeletionAdapter(final n2.o_2 db) {
      super(db, 0);
    }

    @Override
    public final String c() {
      return "DELETE FROM `modifier_items` WHERE `item_group_modifier_id` = ?";
    }
  }

  public static final class DeleteAllQuery extends n2.s_2 {
    public DeleteAllQuery(final n2.o_2 db) {
      super(db);
    }

    @Override
    public final String c() {
      final String _query = "DELETE FROM modifier_items";
      return _query;
    }
  }

  public static final class DeleteByApplicationQuery extends n2.s_2 {
    public DeleteByApplicationQuery(final n2.o_2 db) {
      super(db);
    }

    @Override
    public final String c() {
      final String _query = "DELETE FROM modifier_items WHERE application_id = ?";
      return _query;
    }
  }

  public static final class DeleteByMenuItemQuery extends n2.s_2 {
    public DeleteByMenuItemQuery(final n2.o_2 db) {
      super(db);
    }

    @Override
    public final String c() {
      final String _query = "DELETE FROM modifier_items WHERE menu_item_id = ?";
      return _query;
    }
  }
}
