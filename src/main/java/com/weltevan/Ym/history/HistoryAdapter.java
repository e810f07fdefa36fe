/*
 * Binds HistoryModel entries to history rows and handles their two actions. A row tap opens
 * MainActivity and loads the entry's URL in the web view of the page the view pager shows, reached
 * through the static HelpFragments.list and MainActivity.customViewPager. A delete tap removes the
 * row from the HISTORY table by its RANDOM value and from the list shared with ActivityHistory,
 * then notifies the adapter.
 */
package com.weltevan.Ym.history;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltevan.Ym.R;
import com.weltevan.Ym.activitys.MainActivity;
import com.weltevan.Ym.fragment.HelpFragments;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {

    List<HistoryModel> list;
    Context context;

    public HistoryAdapter(List<HistoryModel> list, Context context)
    {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position)
    {
        final HistoryModel historyModel = list.get(position);
        holder.name.setText(list.get(position).getName());
        holder.url.setText(list.get(position).getUrl());
        holder.layout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                context.startActivity(new Intent(context, MainActivity.class));
                // Load the entry in the web view of the currently shown tab
                HelpFragments.list.get(MainActivity.customViewPager.getCurrentItem()).getWebView().loadUrl(historyModel.getUrl());
            }
        });

        holder.deleteLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // position is the index captured when this row was bound; the bounds check skips
                // the delete if it no longer fits the list.
                if (position >= 0 && position < list.size())
                {
                    HistoryHelper helper = new HistoryHelper(context);
                    // Every row whose RANDOM equals this entry's value is deleted, so duplicates
                    // of that value go together.
                    helper.getWritableDatabase().delete("HISTORY", "RANDOM = ?", new String[]{historyModel.random});
                    helper.close();
                    Log.d("Editable", "append: " + historyModel.random);
                    list.remove(position);
                    notifyItemRemoved(position);
                    // Rebinding rows from the removed index on refreshes the position their
                    // listeners captured; after removing index 1 of 5, the former index 2 is
                    // rebound as 1.
                    notifyItemRangeChanged(position, list.size());
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        ImageView imageView;
        TextView name, url;
        LinearLayout layout, deleteLayout;

        public ViewHolder(View itemView)
        {
            super(itemView);
            imageView = itemView.findViewById(R.id.history_image);
            name = itemView.findViewById(R.id.historyname);
            url = itemView.findViewById(R.id.historyurl);
            layout = itemView.findViewById(R.id.history_layout);
            deleteLayout = itemView.findViewById(R.id.historydelete);
        }
    }
}
