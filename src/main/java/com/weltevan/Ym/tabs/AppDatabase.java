/*
 * Room database holding the Tabs table at schema version 1, reached through TabsDao.
 */
package com.weltevan.Ym.tabs;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {Tabs.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract TabsDao TabsDao();
}
