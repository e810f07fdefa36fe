/*
 * Pages a ViewPager over the static HelpFragments.list, so the pager reflects whatever fragments
 * that shared list holds.
 */
package com.weltevan.Ym.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.weltevan.Ym.fragment.HelpFragments;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
		public ViewPagerAdapter(@NonNull FragmentManager fm) {
				super(fm);
		}
		
		public ViewPagerAdapter(FragmentManager fm, int behavior) {
				super(fm, behavior);
		}
		
		@Override
		public Fragment getItem(int position) {
				return HelpFragments.list.get(position);
		}
		
		@Override
		public int getCount() {
				return HelpFragments.list.size();
		}
		
		@Override
		public int getItemPosition(@NonNull Object object) {
				// POSITION_NONE makes every page count as changed on notifyDataSetChanged.
				// Fragments added to or removed from the shared list then show up instead of stale
				// pages.
				return POSITION_NONE;
		}
}
