package com.weltevan.Ym.tabs;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The stored number of open tabs (one row).
 */
@Entity
public class Tabs {
    @PrimaryKey(autoGenerate = true)
    public int id;

    public int tabs;

    public int getTabs() {
        return tabs;
    }

    public void setTabs(int tabs) {
        this.tabs = tabs;
    }
}
