/*
 * Room access to the Tabs table. updateTabs has no WHERE clause, so it sets the count on every
 * row.
 */
package com.weltevan.Ym.tabs;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface TabsDao {
    @Query("SELECT * FROM Tabs")
    List<Tabs> getAll();

    @Insert
    void insertAll(Tabs... tabs);

    @Query("UPDATE Tabs SET tabs = :count")
    void updateTabs(int count);
}
