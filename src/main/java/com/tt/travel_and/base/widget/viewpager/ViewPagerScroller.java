package com.tt.travel_and.base.widget.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * Scroller that always scrolls with a fixed duration.
 */
public class ViewPagerScroller extends Scroller {

    /**
     * Scroll duration in milliseconds.
     */
    private int duration = 2000;

    public ViewPagerScroller(Context context) {
        super(context);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator, boolean flywheel) {
        super(context, interpolator, flywheel);
    }

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    /**
     * Installs this scroller into the given ViewPager via reflection.
     *
     * @param viewPager
     */
    public void initViewPagerScroll(ViewPager viewPager) {
        try {
            // Replaces the ViewPager field named "mScroller" with this scroller. If the lookup or the
            // assignment throws, the exception is only printed and the pager keeps the scroller it
            // had.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            mScroller.set(viewPager, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the scroll duration in milliseconds.
     *
     * @param mDuration
     */
    public void setScrollDuration(int mDuration) {
        this.duration = mDuration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration passed in is ignored, so every scroll, including page changes the pager
        // starts itself, lasts this.duration (2000 ms unless set).
        super.startScroll(startX, startY, dx, dy, this.duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, duration);
    }

}
