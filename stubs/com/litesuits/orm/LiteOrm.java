/*
 * Stand-in for LiteOrm (com.litesuits.orm), which no registry serves. Written from this project's
 * callers: a small reflection-based store with one SQLite table per bean class (named after the
 * class), one column per non-static, non-transient declared field of type String, int, long,
 * boolean, float or double (boxed or not). Tables are created on first use; values are always
 * bound as parameters.
 *
 * Row key: a field "id" (int or long) is INTEGER PRIMARY KEY AUTOINCREMENT and is set after an
 * insert; without it, a field "uuid" or "<className>UUID" (e.g. Diary.diaryUUID) is a UNIQUE key.
 * save() inserts or replaces by that key, update() rewrites the row the key names.
 */
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiteOrm {
    private final SQLiteOpenHelper mHelper;
    private final Map<Class<?>, Table> mTables = new HashMap<>();

    private LiteOrm(Context context, String dbName) {
        mHelper = new SQLiteOpenHelper(context, dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // tables are created when a bean class is first used
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /**
     * Opens (or creates) the database file dbName in the app's database folder.
     */
    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    /**
     * Inserts the bean, replacing the row with the same key. Returns the new row id, -1 on failure.
     */
    public synchronized long save(Object entity) {
        Table table = table(entity.getClass());
        ContentValues values = table.values(entity);
        if (table.autoId) {
            Number id = (Number) table.get(table.key, entity);
            if (id == null || id.longValue() == 0) {
                values.remove(table.key.getName());
            }
        }
        long rowId = db().insertWithOnConflict(table.name, null, values,
                table.key == null ? SQLiteDatabase.CONFLICT_NONE : SQLiteDatabase.CONFLICT_REPLACE);
        if (rowId != -1 && table.autoId) {
            table.set(table.key, entity, rowId);
        }
        return rowId;
    }

    /**
     * Rewrites the stored row that has the bean's key. Returns the number of rows changed, 0 when
     * the class has no key.
     */
    public synchronized int update(Object entity, ConflictAlgorithm algorithm) {
        Table table = table(entity.getClass());
        if (table.key == null) {
            return 0;
        }
        ContentValues values = table.values(entity);
        values.remove(table.key.getName());
        Object key = table.get(table.key, entity);
        return db().updateWithOnConflict(table.name, values,
                "\"" + table.key.getName() + "\"=?", new String[]{String.valueOf(key)},
                algorithm == ConflictAlgorithm.Replace
                        ? SQLiteDatabase.CONFLICT_REPLACE : SQLiteDatabase.CONFLICT_NONE);
    }

    /**
     * All stored beans of the class, in insertion order.
     */
    public synchronized <T> ArrayList<T> query(Class<T> claxx) {
        return query(claxx, null, null);
    }

    public synchronized <T> ArrayList<T> query(QueryBuilder<T> builder) {
        WhereBuilder where = builder.getWhereBuilder();
        return query(builder.getQueryClass(), where.getClause(), where.getArgs());
    }

    /**
     * Deletes every stored bean of the class. Returns the number of rows deleted.
     */
    public synchronized int delete(Class<?> claxx) {
        return db().delete(table(claxx).name, null, null);
    }

    public synchronized int delete(WhereBuilder where) {
        return db().delete(table(where.getTableClass()).name, where.getClause(), where.getArgs());
    }

    private <T> ArrayList<T> query(Class<T> claxx, String clause, String[] args) {
        Table table = table(claxx);
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = db().rawQuery("SELECT * FROM \"" + table.name + "\""
                + (clause == null ? "" : " WHERE " + clause) + " ORDER BY rowid", args);
        try {
            Constructor<T> constructor = claxx.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T entity = constructor.newInstance();
                for (Field field : table.fields) {
                    table.read(cursor, cursor.getColumnIndexOrThrow(field.getName()), field, entity);
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + claxx.getName(), e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private SQLiteDatabase db() {
        return mHelper.getWritableDatabase();
    }

    /**
     * The table of the class, created in the database on first use.
     */
    private Table table(Class<?> claxx) {
        Table table = mTables.get(claxx);
        if (table == null) {
            table = new Table(claxx);
            db().execSQL(table.createSql());
            mTables.put(claxx, table);
        }
        return table;
    }

    /**
     * Column layout of one bean class.
     */
    private static class Table {
        final String name;
        final List<Field> fields = new ArrayList<>();
        Field key;
        boolean autoId;

        Table(Class<?> claxx) {
            name = claxx.getSimpleName();
            String uuidName = Character.toLowerCase(name.charAt(0)) + name.substring(1) + "UUID";
            Field uuid = null;
            for (Field field : claxx.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || type(field) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
                String fieldName = field.getName();
                if (fieldName.equals("id") && type(field).equals("INTEGER")
                        && field.getType() != boolean.class && field.getType() != Boolean.class) {
                    key = field;
                    autoId = true;
                } else if (uuid == null && (fieldName.equals("uuid") || fieldName.equals(uuidName))) {
                    uuid = field;
                }
            }
            if (key == null) {
                key = uuid;
            }
        }

        String createSql() {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"" + name + "\" (");
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                sql.append(i == 0 ? "" : ", ").append('"').append(field.getName()).append("\" ")
                        .append(type(field));
                if (field == key) {
                    sql.append(autoId ? " PRIMARY KEY AUTOINCREMENT" : " UNIQUE");
                }
            }
            return sql.append(')').toString();
        }

        ContentValues values(Object entity) {
            ContentValues values = new ContentValues();
            for (Field field : fields) {
                String column = field.getName();
                Object value = get(field, entity);
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof String) {
                    values.put(column, (String) value);
                } else if (value instanceof Boolean) {
                    values.put(column, (Boolean) value ? 1 : 0);
                } else if (value instanceof Float || value instanceof Double) {
                    values.put(column, ((Number) value).doubleValue());
                } else {
                    values.put(column, ((Number) value).longValue());
                }
            }
            return values;
        }

        void read(Cursor cursor, int index, Field field, Object entity) {
            Class<?> type = field.getType();
            Object value;
            if (cursor.isNull(index)) {
                if (type.isPrimitive()) {
                    return;
                }
                value = null;
            } else if (type == String.class) {
                value = cursor.getString(index);
            } else if (type == int.class || type == Integer.class) {
                value = cursor.getInt(index);
            } else if (type == long.class || type == Long.class) {
                value = cursor.getLong(index);
            } else if (type == boolean.class || type == Boolean.class) {
                value = cursor.getInt(index) != 0;
            } else if (type == float.class || type == Float.class) {
                value = cursor.getFloat(index);
            } else {
                value = cursor.getDouble(index);
            }
            set(field, entity, value);
        }

        Object get(Field field, Object entity) {
            try {
                return field.get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        void set(Field field, Object entity, Object value) {
            try {
                if (value instanceof Long && (field.getType() == int.class
                        || field.getType() == Integer.class)) {
                    value = ((Long) value).intValue();
                }
                field.set(entity, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        /**
         * SQLite column type of a field, null when the field's type is not stored.
         */
        static String type(Field field) {
            Class<?> type = field.getType();
            if (type == String.class) {
                return "TEXT";
            }
            if (type == int.class || type == Integer.class || type == long.class
                    || type == Long.class || type == boolean.class || type == Boolean.class) {
                return "INTEGER";
            }
            if (type == float.class || type == Float.class || type == double.class
                    || type == Double.class) {
                return "REAL";
            }
            return null;
        }
    }
}
