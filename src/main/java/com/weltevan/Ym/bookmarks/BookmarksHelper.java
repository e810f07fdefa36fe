/*
 * Opens the version-1 SQLite database "bookmarks" and creates its BOOKMARKS table of NAME, URL and
 * RANDOM text with an autoincrement _id. It also offers a single-row insert into a database the
 * caller passes in.
 */
package com.weltevan.Ym.bookmarks;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class BookmarksHelper extends SQLiteOpenHelper {
		public static final String dbName = "bookmarks";
		public static final int version = 1;
		
		public BookmarksHelper(Context context) {
				super(context, dbName, null, version);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) {
				// Runs only when the database file is first created. ActivityBookmarks and
				// BookmarksAdapter rely on these column names.
				db.execSQL("CREATE TABLE BOOKMARKS (_id INTEGER PRIMARY KEY AUTOINCREMENT, NAME TEXT, URL TEXT, RANDOM TEXT)");
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				
		}
		
		/**
		 * The caller supplies and owns the database handle, and this method does not close it.
		 */
		public void insertData(String _name, String _url, String _random, SQLiteDatabase db) {
				ContentValues contentValues = new ContentValues();
				contentValues.put("NAME", _name);
				contentValues.put("URL", _url);
				contentValues.put("RANDOM", _random);
				db.insert("BOOKMARKS", null, contentValues);
		}
}
