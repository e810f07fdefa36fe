/*
 * Binds the tab rows to a RecyclerView and drives the browser's pager from them. A tap moves
 * MainActivity's static pager to the row's position and dismisses the static tab dialog. Delete
 * first selects that page, then removes the row and posts a TabDeleteEvent. It puts back a home
 * row when the list empties, then refreshes MainActivity's tab count and stores it. The adapter
 * keeps the list reference it was given, so removals here change the caller's list too.
 */
package com.weltevan.Ym.toolbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.weltevan.Ym.Interface.TabDeleteEvent;
import com.weltevan.Ym.activitys.MainActivity;
import com.weltevan.Ym.databinding.ItemTabListBinding;
import com.weltevan.Ym.fragment.HelpFragments;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Rows of the tab sheet. A tap shows that tab and closes the sheet; delete closes that tab.
 */
public class TabListAdapter extends RecyclerView.Adapter<TabListAdapter.ViewHolder> {
    private final List<TabListModel> list;
    private final Context context;

    public TabListAdapter(List<TabListModel> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ItemTabListBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TabListModel model = list.get(position);
        holder.binding.siteTitle.setText(model.getName());
        holder.binding.siteUrl.setText(model.getUrl());
        holder.binding.siteThumb.setText(model.getLetter());
        holder.binding.layout.setOnClickListener(v -> {
            // The holder's position is read when the click happens, not when the row was bound, so
            // it stays correct after earlier rows have been removed.
            MainActivity.customViewPager.setCurrentItem(holder.getAbsoluteAdapterPosition(), false);
            MainActivity.tabDialog.dismiss();
        });
        holder.binding.delete.setOnClickListener(v -> {
            int index = holder.getAbsoluteAdapterPosition();
            // A holder that is no longer bound reports -1, and the upper bound keeps the index
            // inside HelpFragments.list as well as the adapter's list.
            if (index < 0 || index >= HelpFragments.list.size()) {
                return;
            }
            // MainActivity's TabDeleteEvent handler removes the pager's current page.
            MainActivity.customViewPager.setCurrentItem(index, false);
            list.remove(index);
            notifyItemRemoved(index);
            EventBus.getDefault().post(new TabDeleteEvent());
            // With no rows left, a home row (HomePage, letter H) is added at position 0, so a
            // delete never leaves the sheet empty.
            if (list.isEmpty()) {
                TabListModel home = new TabListModel();
                home.setName("Mini Browser");
                home.setUrl("HomePage");
                home.setLetter("H");
                list.add(home);
                notifyItemInserted(0);
            }
            MainActivity.tabSizeCount();
            MainActivity.updateTabs(HelpFragments.listCount);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the row's view binding, so rebinding reuses its views without looking them up again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ItemTabListBinding binding;

        ViewHolder(ItemTabListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
