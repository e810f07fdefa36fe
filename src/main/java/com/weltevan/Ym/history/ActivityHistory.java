/*
 * Shows stored browsing history in a list and lets the user clear all of it. onCreate reads each
 * row of the HISTORY table through HistoryHelper into list, hands that same list object to
 * HistoryAdapter, and wires the clear control to deleteAllHistory. The activity and the adapter
 * share the list, so the confirm handler clears it in place and notifies the adapter, keeping the
 * screen and the table in step.
 */
package com.weltevan.Ym.history;

import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.weltevan.Ym.R;
import com.weltevan.Ym.activitys.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ActivityHistory extends BaseActivity
{
    RecyclerView recyclerViewHistory;
    HistoryAdapter historyAdapter;
    HistoryModel historyModel;
    List<HistoryModel> list;
    Toolbar toolbar;
    LinearLayout deleteAllHistory;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        recyclerViewHistory = findViewById(R.id.recyclerHistory);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            // The title and up arrow are set only when an action bar was installed from the
            // toolbar.
            toolbar.setTitle(R.string.history);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_left);
        }

        // Tapping the toolbar's navigation icon closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        deleteAllHistory = findViewById(R.id.delete_all_history);
        recyclerViewHistory.setHasFixedSize(true);
        recyclerViewHistory.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        HistoryHelper helper = new HistoryHelper(this);
        SQLiteDatabase db = helper.getReadableDatabase();
        // NAME, URL, RANDOM are read at indexes 0, 1, 2, which the getString calls below rely on;
        // no ORDER BY is given.
        Cursor cursor = db.rawQuery("SELECT NAME, URL, RANDOM FROM HISTORY", new String[] {});
        if (cursor != null)
            cursor.moveToLast();
        // Walks from the last row backward, so rows A, B, C become C, B, A in the list. On an
        // empty table moveToLast fails, the first getString throws, the catch shows the toast
        // once, and moveToPrevious ends the loop with an empty list.
        do
        {
            try
            {
                historyModel = new HistoryModel();
                historyModel.setName(cursor.getString(0));
                historyModel.setUrl(cursor.getString(1));
                historyModel.setRandom(cursor.getString(2));
                list.add(historyModel);
            }
            catch (Exception e)
            {
                Toast.makeText(this, "No History!", Toast.LENGTH_SHORT).show();
            }
        }
        while (cursor.moveToPrevious());
        // Cursor and helper close here; the adapter keeps only the copied models.
        cursor.close();
        helper.close();
        // Replaces the layout manager set earlier with a new one of the same kind.
        recyclerViewHistory.setLayoutManager(new LinearLayoutManager(this));
        historyAdapter = new HistoryAdapter(list, this);
        recyclerViewHistory.setAdapter(historyAdapter);
        deleteAllHistory.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Any exception while building the dialog is printed and the screen stays as it
                // was.
                try {
                    deleteAllHistory();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Nothing is deleted until YES is pressed; the database is opened and closed there.
     */
    public void deleteAllHistory()
    {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Confirm Delete All History");
        alertDialog.setMessage("All Browsing History will be Cleared");
        alertDialog.setIcon(R.drawable.ic_history_a);
        alertDialog.setPositiveButton("YES", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                HistoryHelper helper = new HistoryHelper(ActivityHistory.this);
                // A null where clause deletes every row; the HISTORY table itself stays.
                helper.getWritableDatabase().delete("HISTORY", null, null);
                helper.close();
                // Clearing the shared list in place empties the adapter's rows too; skipped when
                // already empty.
                if (list.size() > 0)
                {
                    list.clear();
                    historyAdapter.notifyDataSetChanged();
                }
                Toast.makeText(getApplicationContext(), "All History Cleared Successfully", Toast.LENGTH_SHORT).show();
            }

        });

        alertDialog.setNegativeButton("NO", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                // NO only dismisses the dialog; neither the table nor the list changes.
                dialog.cancel();
            }
        });
        alertDialog.show();
    }
}
