/*
 * Stand-in for LitePal (not served by any registry) over Android's SQLite ("litepal.db"): a table
 * per model class (simple name), "id" INTEGER PRIMARY KEY plus a TEXT column per declared
 * non-static field, values bound via ContentValues; find reads rows back ordered by id.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class LitePal {
    private static Context appContext;
    private static SQLiteOpenHelper helper;
    private static final Set<String> tables = new HashSet<>();

    public static synchronized void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (helper != null) helper.close();
        helper = null;
        tables.clear();
    }

    public static int count(Class<?> modelClass) {
        try (Cursor c = table(modelClass).rawQuery("SELECT COUNT(*) FROM " + modelClass.getSimpleName(), null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new Query().find(modelClass);
    }

    public static Query limit(int value) {
        return new Query().limit(value);
    }

    public static final class Query {
        private int limit = -1, offset = 0;
        public Query limit(int value) { limit = value; return this; }
        public Query offset(int value) { offset = Math.max(0, value); return this; }

        public <T> List<T> find(Class<T> modelClass) {
            String sql = "SELECT * FROM " + modelClass.getSimpleName() + " ORDER BY id LIMIT ? OFFSET ?";
            List<T> out = new ArrayList<>();
            String[] args = {String.valueOf(limit), String.valueOf(offset)};
            try (Cursor c = table(modelClass).rawQuery(sql, args)) {
                while (c.moveToNext()) {
                    T row = modelClass.getDeclaredConstructor().newInstance();
                    for (Field f : fields(modelClass)) {
                        int i = c.getColumnIndex(f.getName());
                        if (i >= 0 && !c.isNull(i)) f.set(row, fromText(f.getType(), c.getString(i)));
                    }
                    out.add(row);
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("cannot read " + modelClass.getName(), e);
            }
            return out;
        }
    }

    /** Inserts the model's fields as a new row; returns its id, -1 on failure. Used by LitePalSupport.save(). */
    public static long insert(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(model.getClass())) {
                Object v = f.get(model);
                values.put(f.getName(), v == null ? null : String.valueOf(v));
            }
        } catch (IllegalAccessException e) {
            return -1;
        }
        // The new row id is returned but not written back into the model, unlike LitePal's save(),
        // which records it on the object.
        return table(model.getClass()).insert(model.getClass().getSimpleName(), null, values);
    }

    private static synchronized SQLiteDatabase table(Class<?> modelClass) {
        if (appContext == null) throw new IllegalStateException("LitePal.initialize(Context) was not called");
        if (helper == null) {
            // Database name and version are fixed and onCreate/onUpgrade do nothing in this stub,
            // unlike LitePal, which takes them from litepal.xml and creates or upgrades mapped
            // tables.
            helper = new SQLiteOpenHelper(appContext, "litepal.db", null, 1) {
                @Override public void onCreate(SQLiteDatabase db) {}
                @Override public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
            };
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (tables.add(modelClass.getSimpleName())) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + modelClass.getSimpleName()
                    + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
            // Every field becomes a TEXT column here, unlike LitePal, which gives numeric and
            // boolean fields typed columns; fromText converts back only int, long, boolean and
            // double.
            for (Field f : fields(modelClass)) sql.append(", ").append(f.getName()).append(" TEXT");
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }

    private static List<Field> fields(Class<?> modelClass) {
        List<Field> out = new ArrayList<>();
        for (Field f : modelClass.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic()) continue;
            f.setAccessible(true);
            out.add(f);
        }
        return out;
    }

    private static Object fromText(Class<?> type, String s) {
        if (type == int.class || type == Integer.class) return Integer.valueOf(s);
        if (type == long.class || type == Long.class) return Long.valueOf(s);
        if (type == boolean.class || type == Boolean.class) return Boolean.valueOf(s);
        if (type == double.class || type == Double.class) return Double.valueOf(s);
        return s;
    }
}
