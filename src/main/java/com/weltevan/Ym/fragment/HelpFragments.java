/*
 * Static state shared across the app for open browser tabs: the list of WebFragment tabs with its
 * count, an availability flag and an index, plus tab-title models and their count.
 */
package com.weltevan.Ym.fragment;

import com.weltevan.Ym.toolbar.TabListModel;

import java.util.ArrayList;
import java.util.List;

public class HelpFragments {

    public static List<WebFragment> list = new ArrayList<>();
    public static int listCount = 0;
    public static boolean fragmentAvailable = false;
    public static int currentFragment = 0;

    public static List<TabListModel> tabList = new ArrayList<>();
    public static int tabListCount = 0;
}
