/*
 * Lists saved bookmarks. A toolbar with an up arrow closes the screen. onCreate reads every NAME,
 * URL and RANDOM row from the BOOKMARKS table on the main thread into a list of BookmarksModel. It
 * then hands that same list to BookmarksAdapter, which handles opening and deleting entries.
 */
package com.weltevan.Ym.bookmarks;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltevan.Ym.R;
import com.weltevan.Ym.activitys.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityBookmarks extends BaseActivity implements View.OnClickListener {
		Toolbar toolbar;
		List<BookmarksModel> list;
		BookmarksModel bookmarksModel;
		RecyclerView recyclerView;
		BookmarksAdapter bookmarksAdapter;
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				setContentView(R.layout.activity_bookmarks);
				toolbar = findViewById(R.id.toolbar);
				setSupportActionBar(toolbar);
				ActionBar actionBar = getSupportActionBar();
				if (actionBar != null) {
						toolbar.setTitle(R.string.bookmarks);
						actionBar.setDisplayShowTitleEnabled(true);
						actionBar.setDisplayHomeAsUpEnabled(true);
						actionBar.setDisplayShowHomeEnabled(true);
						actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_left);
				}
				toolbar.setNavigationOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
								finish();
						}
				});
				recyclerView = findViewById(R.id.BookmarksRecyclerView);
				recyclerView.setHasFixedSize(true);
				recyclerView.setLayoutManager(new LinearLayoutManager(this));
				list = new ArrayList<>();
				BookmarksHelper bookmarksHelper = new BookmarksHelper(this);
				SQLiteDatabase db = bookmarksHelper.getReadableDatabase();
				// getString(0), (1) and (2) below depend on this exact column order.
				Cursor cursor = db.rawQuery("SELECT NAME, URL, RANDOM FROM BOOKMARKS", new String[]{});
				if (cursor != null) {
						// This moves onto the first row. With an empty table the cursor lands past
						// the end, so the first getString throws.
						cursor.moveToNext();
				}
				// A do-while is used because the first row is already positioned. The body reads
				// it before the loop condition advances.
				do {
						try {
								bookmarksModel = new BookmarksModel();
								bookmarksModel.setName(cursor.getString(0));
								bookmarksModel.setUrl(cursor.getString(1));
								bookmarksModel.setRandom(cursor.getString(2));
								list.add(bookmarksModel);
						} catch (Exception e) {
								Toast.makeText(this, "No Bookmarks!", Toast.LENGTH_SHORT).show();
						}
				} while (cursor.moveToNext());
				cursor.close();
				bookmarksHelper.close();
				recyclerView.setLayoutManager(new LinearLayoutManager(this));
				// The adapter keeps this same list object, so deletions made there change it.
				bookmarksAdapter = new BookmarksAdapter(list, this);
				recyclerView.setAdapter(bookmarksAdapter);
		}
		
		@Override
		public void onClick(View v) {
				
		}
}
