/*
 * Pager whose touch handling switches on tabsShown, which is false until setTabsShown changes it.
 * While false, every event goes to the stock ViewPager and its pages. While true,
 * onInterceptTouchEvent claims each gesture, and onTouchEvent sorts it into a tap, a vertical drag
 * or a sideways swipe for ViewPager, by its distance from the ACTION_DOWN point measured against
 * the system touch slop.
 */
package com.weltevan.Ym.adapters;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

import com.weltevan.Ym.Interface.WebDeleteEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The tabs' pager. While the tab overview is shown it takes the touches itself: a tap reports
 * onLayoutClick, a page dragged up or down and let go posts WebDeleteEvent with the distance, a
 * sideways swipe pages. Otherwise touches reach the page.
 */
public class CustomViewPager extends ViewPager {

    public interface OnLayoutClickListener {
        void onLayoutClick();
    }

    private OnLayoutClickListener onLayoutClickListener;
    private boolean tabsShown;
    private final int touchSlop;
    private float downX, downY;
    private boolean vertical;

    public CustomViewPager(Context context) {
        this(context, null);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnLayoutClickListener(OnLayoutClickListener onLayoutClickListener) {
        this.onLayoutClickListener = onLayoutClickListener;
    }

    public void setTabsShown(boolean tabsShown) {
        this.tabsShown = tabsShown;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes every event away from the page's children, so page content can't
        // react while the overview is up.
        if (tabsShown) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!tabsShown) {
            return super.onTouchEvent(ev);
        }
        // These are offsets from the previous ACTION_DOWN; the DOWN case resets the start point
        // and does not use them.
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                vertical = false;
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                // The drag locks as vertical once it passes the slop with more movement up or down
                // than sideways, and stays so until the next DOWN; from then on MOVEs skip
                // ViewPager, so no paging starts. With a slop of 16, dx 5 and dy -40 lock it.
                if (!vertical && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
                    vertical = true;
                }
                return vertical || super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
                if (vertical) {
                    // dy is signed and negative for an upward drag; the int cast drops the
                    // fraction, so -300.6 becomes -300.
                    EventBus.getDefault().post(new WebDeleteEvent((int) dy));
                    return true;
                }
                // Staying within the slop on both axes counts as a tap. ViewPager still gets the
                // UP to end its tracking, then the listener runs if one is set.
                if (Math.abs(dx) <= touchSlop && Math.abs(dy) <= touchSlop) {
                    super.onTouchEvent(ev);
                    if (onLayoutClickListener != null) {
                        onLayoutClickListener.onLayoutClick();
                    }
                    return true;
                }
                return super.onTouchEvent(ev);
            default:
                return super.onTouchEvent(ev);
        }
    }
}
