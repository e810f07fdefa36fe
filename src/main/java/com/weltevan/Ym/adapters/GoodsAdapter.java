/*
 * Shows each purchasable GoodItem as a price and description row, and keeps exactly one row
 * highlighted through its selected flag.
 */
package com.weltevan.Ym.adapters;

import android.content.Context;
import android.icu.text.DecimalFormat;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.weltevan.Ym.R;
import com.weltevan.Ym.http.entity.local.GoodItem;

public class GoodsAdapter extends BaseQuickAdapter<GoodItem, QuickViewHolder> {
		/**
		 * The pattern drops trailing zeros and keeps at most two decimals, so 10.0 shows as "10",
		 * 12.5 as "12.5" and 3.456 as "3.46".
		 */
		private final DecimalFormat format = new DecimalFormat("#0.##");
		
		@Override
		protected QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
				return new QuickViewHolder(R.layout.item_pay, parent);
		}
		
		@Override
		protected void onBindViewHolder(QuickViewHolder holder, int position, GoodItem item) {
				if (item == null) {
						return;
				}
				holder.setText(R.id.fact_price, format.format(item.getPrice()))
								.setText(R.id.level_desc, item.getDesc());
				
				if (item.isSelected()) {
						// A recycled holder may carry another row's tint, so both branches set it.
						// Passing null removes the highlight.
						holder.getView(R.id.bg_layout).setBackgroundTintList(ContextCompat.getColorStateList(getContext(), R.color.color_F5C514));
				} else {
						holder.getView(R.id.bg_layout).setBackgroundTintList(null);
				}
		}
		
		public void select(int position) {
				// An out-of-range index is ignored and the current selection stays as it is.
				if (position < 0 || position >= getItemCount()) {
						return;
				}
				for (int i = 0; i < getItemCount(); i++) {
						getItem(i).setSelected(i == position);
				}
				// Any row may have changed its selected state, so the whole list is rebound.
				notifyDataSetChanged();
		}
}
