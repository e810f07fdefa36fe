/*
 * Binds bookmark rows to views and handles their two click actions. A row tap opens MainActivity
 * and loads the bookmark's URL into the WebView of the page shown in MainActivity's static pager.
 * A delete tap removes the database row whose RANDOM value matches, then removes the entry from
 * the shared list and tells the RecyclerView about the change.
 */
package com.weltevan.Ym.bookmarks;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltevan.Ym.R;
import com.weltevan.Ym.activitys.MainActivity;
import com.weltevan.Ym.fragment.HelpFragments;

import java.util.List;

public class BookmarksAdapter extends RecyclerView.Adapter<BookmarksAdapter.ViewHolder> {
		List<BookmarksModel> list;
		Context context;
		
		public BookmarksAdapter(List<BookmarksModel> _list, Context context) {
				this.context = context;
				this.list = _list;
		}
		
		@Override
		public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
				View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_bookmarks, viewGroup, false);
				return new ViewHolder(view);
		}
		
		@Override
		public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
				// The item is captured once here, so the click listeners act on the bookmark bound
				// at this time.
				final BookmarksModel bookmarksModel = list.get(viewHolder.getAbsoluteAdapterPosition());
				viewHolder.name.setText(list.get(viewHolder.getAbsoluteAdapterPosition()).getName());
				viewHolder.url.setText(list.get(viewHolder.getAbsoluteAdapterPosition()).getUrl());
				viewHolder.layout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
								context.startActivity(new Intent(context, MainActivity.class));
								// This relies on MainActivity.customViewPager and
								// HelpFragments.list already being populated. The current pager
								// index selects which fragment's WebView loads the URL.
								HelpFragments.list.get(MainActivity.customViewPager.getCurrentItem()).getWebView().loadUrl(bookmarksModel.url);
						}
				});
				viewHolder.deleteLayout.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
								// position is the value captured at bind time. This check skips a
								// stale index once the list has shrunk.
								if (position < 0 || position >= list.size()) {
										return;
								}
								BookmarksHelper bookmarksHelper = new BookmarksHelper(context);
								// Rows are matched by RANDOM rather than _id, so every row sharing
								// that value is deleted.
								bookmarksHelper.getWritableDatabase().delete("BOOKMARKS", "RANDOM = ?", new String[]{bookmarksModel.random});
								bookmarksHelper.close();
								list.remove(position);
								notifyItemRemoved(position);
								// After deleting index 0 from three items, this rebinds positions
								// 0 to 1. Their listeners then capture their new indices.
								notifyItemRangeChanged(position, list.size());
						}
				});
		}
		
		@Override
		public int getItemCount() {
				return list.size();
		}
		
		
		/**
		 * Looks up each row's views once, so binding does not repeat findViewById.
		 */
		public static class ViewHolder extends RecyclerView.ViewHolder {
				TextView name, url;
				ImageView imageView;
				LinearLayout layout, deleteLayout;
				
				public ViewHolder(View itemView) {
						super(itemView);
						imageView = itemView.findViewById(R.id.image);
						name = itemView.findViewById(R.id.name);
						url = itemView.findViewById(R.id.url);
						layout = itemView.findViewById(R.id.layout);
						deleteLayout = itemView.findViewById(R.id.bookmarkdelete);
				}
		}
}
