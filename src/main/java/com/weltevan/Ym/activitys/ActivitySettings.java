/*
 * Builds the settings screen and keeps its figures current: each clear button changes its store
 * and then calls showCounts, which rereads the search engine choice, the HISTORY and BOOKMARKS row
 * counts, the open tab count and the size of the cache folder. The engine choice lives under
 * "search_engine" in the private "settings" preferences; the bottom sheet writes it, and
 * engineName turns it into a label. onResume also calls showCounts, so the figures are reread each
 * time the screen comes back to the front. Clearing open tabs works on static lists and counters
 * in HelpFragments and on static MainActivity calls, not on anything this activity holds.
 */
package com.weltevan.Ym.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.weltevan.Ym.bookmarks.BookmarksHelper;
import com.weltevan.Ym.databinding.ActivitySettingsBinding;
import com.weltevan.Ym.databinding.BottomSearchChooseLayoutBinding;
import com.weltevan.Ym.fragment.HelpFragments;
import com.weltevan.Ym.history.HistoryHelper;

import java.io.File;

/**
 * Settings: search engine, gesture password, clearing cache, history, bookmarks and open tabs,
 * sharing, default browser, privacy policy and about.
 */
public class ActivitySettings extends BaseActivity {
    ActivitySettingsBinding binding;
    private SharedPreferences settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // settings must be assigned before any showCounts call, including the one onResume makes
        // right after onCreate.
        settings = getSharedPreferences("settings", MODE_PRIVATE);

        binding.setSearchEngine.setOnClickListener(v -> showSearchEngineDialog());
        binding.setPwdButton.setOnClickListener(v -> GesturesPwdActivity.start(this, 1));
        binding.clearCacheButton.setOnClickListener(v -> {
            MainActivity.deleteCache(this);
            showCounts();
        });
        binding.clearHistoryButton.setOnClickListener(v -> {
            // A null where clause deletes every row. Try-with-resources closes the helper, and the
            // table name matches the one showCounts counts.
            try (HistoryHelper helper = new HistoryHelper(this)) {
                helper.getWritableDatabase().delete("HISTORY", null, null);
            }
            showCounts();
        });
        binding.clearBookmarksButton.setOnClickListener(v -> {
            try (BookmarksHelper helper = new BookmarksHelper(this)) {
                helper.getWritableDatabase().delete("BOOKMARKS", null, null);
            }
            showCounts();
        });
        binding.clearOpenTabsButton.setOnClickListener(v -> {
            // Both lists and the counter are emptied before a fresh tab is added. listCount is
            // read only after addOneTab and tabSizeCount have run, so updateTabs gets whatever
            // value they leave.
            HelpFragments.list.clear();
            HelpFragments.tabList.clear();
            HelpFragments.listCount = 0;
            MainActivity.addOneTab();
            MainActivity.tabSizeCount();
            MainActivity.updateTabs(HelpFragments.listCount);
            showCounts();
        });
        binding.shareWithFriends.setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            share.putExtra(Intent.EXTRA_TEXT, "推荐一个好用的浏览器：" + getPackageName());
            startActivity(Intent.createChooser(share, "Share via"));
        });
        binding.setAsDefaultBrowser.setOnClickListener(v ->
                startActivity(new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS)));
        binding.lrPolicy.setOnClickListener(v -> {
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("url", "https://api.shop-app.example/uploads/pact/privacy6.html");
            intent.putExtra("title", "隐私协议");
            startActivity(intent);
        });
        binding.about.setOnClickListener(v -> startActivity(new Intent(this, PersonalActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounts on every return to this screen, for example after coming back from
        // GesturesPwdActivity.
        showCounts();
    }

    /**
     * A missing "search_engine" falls back to "baidu", which engineName shows as the non-360
     * label. queryNumEntries counts rows, so a table that was just cleared shows 0.
     */
    private void showCounts() {
        binding.searchText.setText(engineName(settings.getString("search_engine", "baidu")));
        try (HistoryHelper history = new HistoryHelper(this); BookmarksHelper bookmarks = new BookmarksHelper(this)) {
            binding.historyCountText.setText(String.valueOf(DatabaseUtils.queryNumEntries(history.getReadableDatabase(), "HISTORY")));
            binding.bookmarkCountText.setText(String.valueOf(DatabaseUtils.queryNumEntries(bookmarks.getReadableDatabase(), "BOOKMARKS")));
        }
        binding.tabCountText.setText(String.valueOf(HelpFragments.listCount));
        binding.clearCacheText.setText(Formatter.formatFileSize(this, size(getCacheDir())));
    }

    /**
     * Only the exact string "360" picks that label; "baidu", any other value or null gives the
     * other one.
     */
    private static String engineName(String engine) {
        return "360".equals(engine) ? "360搜索" : "百度";
    }

    private void showSearchEngineDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        BottomSearchChooseLayoutBinding choose = BottomSearchChooseLayoutBinding.inflate(getLayoutInflater());
        boolean is360 = "360".equals(settings.getString("search_engine", "baidu"));
        // INVISIBLE rather than GONE keeps the space for each check mark, so the rows do not shift
        // when the choice changes.
        choose.googleDone.setVisibility(is360 ? View.INVISIBLE : View.VISIBLE);
        choose.yahooDone.setVisibility(is360 ? View.VISIBLE : View.INVISIBLE);
        choose.google.setOnClickListener(v -> {
            // apply writes to disk in the background but updates the in-memory preferences at
            // once, so the showCounts call right after it already reads the new value.
            settings.edit().putString("search_engine", "baidu").apply();
            showCounts();
            dialog.dismiss();
        });
        choose.yahoo.setOnClickListener(v -> {
            settings.edit().putString("search_engine", "360").apply();
            showCounts();
            dialog.dismiss();
        });
        dialog.setContentView(choose.getRoot());
        dialog.show();
    }

    /**
     * Sums file lengths under a folder. listFiles gives null for a plain file or when listing
     * fails, which ends the recursion with that entry's length; a cache holding a 100 byte file
     * and a folder with a 50 byte file adds up to 150.
     */
    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += size(child);
        }
        return total;
    }

    /**
     * Deletes the folder and all it holds; true when it is gone.
     */
    public static boolean deleteDir(File dir) {
        // Children are deleted first because a folder can only be removed once it is empty. The
        // first child that can't be removed stops the walk and returns false, leaving later
        // children in place; null, or a path that is neither folder nor file, returns false.
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        }
        return false;
    }
}
