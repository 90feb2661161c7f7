/*
 * Each call opens the SQLite file through the helper, does one insert, query or delete on table
 * entry, and closes it again before returning. Rows carry the CategoryType name, the entry's "id"
 * string copied out of its JSON, and the whole JSON text, so listing only parses the data column
 * and deleting matches on category and id.
 */
package com.fenvotix.personalassistant.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fenvotix.personalassistant.util.CategoryType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps every entry as its JSON text in one table, under its category and its "id".
 */
public class Database extends SQLiteOpenHelper {

    public Database(Context context) {
        // Version 1 with an empty onUpgrade: a schema change needs a higher version and upgrade
        // steps there.
        super(context, "personal_assistant.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, category TEXT, id TEXT, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addData(CategoryType type, JSONObject object) {
        ContentValues values = new ContentValues();
        values.put("category", type.name());
        // optString gives an empty string when the JSON has no id; nothing makes ids unique, so a
        // repeated id adds a second row.
        values.put("id", object.optString("id"));
        values.put("data", object.toString());
        getWritableDatabase().insert("entry", null, values);
        close();
    }

    /**
     * The category's entries in the order they were added.
     */
    public JSONArray getCategoryList(CategoryType type) {
        JSONArray array = new JSONArray();
        Cursor cursor = getReadableDatabase().query("entry", new String[]{"data"}, "category=?",
                new String[]{type.name()}, null, null, "_id");
        while (cursor.moveToNext()) {
            try {
                // A row whose text is not valid JSON is skipped with a printed stack trace, so the
                // array can hold fewer entries than there are rows.
                array.put(new JSONObject(cursor.getString(0)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        close();
        return array;
    }

    /**
     * Returns true when an entry of that category and id was removed.
     */
    public boolean delete(CategoryType type, String id) {
        // Every row sharing the category and id goes in one call.
        int rows = getWritableDatabase().delete("entry", "category=? AND id=?", new String[]{type.name(), id});
        close();
        return rows > 0;
    }
}
