package com.weltevan.Ym.history;

import com.weltevan.Ym.bookmarks.BookmarksModel;

/**
 * A history row holds what a bookmark row does: name, url and its random key.
 */
public class HistoryModel extends BookmarksModel {
}
