/*
 * Opens the history SQLite database at version 1 and creates its HISTORY table the first time it
 * is opened. ActivityHistory and HistoryAdapter open it for reads and deletes.
 */
package com.weltevan.Ym.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryHelper extends SQLiteOpenHelper
{
    public static final int version = 1;
    public static final String dbName = "history";

    public HistoryHelper(Context context)
    {
        super(context, dbName, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // _id autoincrements; RANDOM has no unique constraint, yet single-row deletes match on it.
        db.execSQL("CREATE TABLE HISTORY (_id INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT, URL TEXT, RANDOM TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    /**
     * The caller supplies and owns the open database.
     */
    public void insertData(String name, String url, String random, SQLiteDatabase db)
    {
        ContentValues contentValues = new ContentValues();
        contentValues.put("NAME", name);
        contentValues.put("URL", url);
        contentValues.put("RANDOM", random);
        db.insert("HISTORY", null, contentValues);
    }
}
