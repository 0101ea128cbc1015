/*
 * Draws one dot per page under a ViewPager, highlights the current one, and can advance the pager
 * on a timer. setViewPager must be called before startAutoFlow, because the flow runnable and the
 * scroller setup both use the stored pager. The page listener maps pager positions onto dots with
 * modulo, so a looping pager with more pages than dots still lights the right dot.
 */
package com.tt.travel_and.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.tt.travel_and.R;
import com.tt.travel_and.base.widget.viewpager.ViewPagerScroller;

/**
 * ViewPager 的圆点指示器，可自动轮播
 */
public class IndicatorView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private int mCount;
    private int mCurrent;
    private ViewPager mViewPager;
    private int mFlowMs;

    private final Runnable mFlowRunnable = new Runnable() {
        @Override
        public void run() {
            int total = mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
            if (total > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                // Wraps to the first page after the last one. With 0 or 1 pages nothing moves, but
                // the runnable still reposts itself.
                mViewPager.setCurrentItem(next < total ? next : 0, true);
            }
            postDelayed(this, mFlowMs);
        }
    };

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A dot radius of 3.5dp converted to pixels; for example, density 2 gives 7px.
        mRadius = 3.5f * getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager viewPager) {
        setViewPager(viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount(), viewPager);
    }

    /**
     * @param realCount 圆点个数；页数多于圆点时(循环轮播)按 position % realCount 对应
     */
    public void setViewPager(int realCount, ViewPager viewPager) {
        mCount = realCount;
        mViewPager = viewPager;
        // Example: realCount 3 with current item 7 selects dot 1.
        mCurrent = realCount > 0 ? viewPager.getCurrentItem() % realCount : 0;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mCount > 0) {
                    mCurrent = position % mCount;
                    invalidate();
                }
            }
        });
        requestLayout();
        invalidate();
    }

    /**
     * 每 ms 毫秒翻到下一页
     */
    public void startAutoFlow(int ms) {
        mFlowMs = ms;
        new ViewPagerScroller(getContext()).initViewPagerScroll(mViewPager);
        // Removing first keeps a single pending runnable when this is called again.
        removeCallbacks(mFlowRunnable);
        postDelayed(mFlowRunnable, ms);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so the runnable does not keep reposting after the view leaves the
        // window.
        removeCallbacks(mFlowRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot takes four radii of width. For example, 3 dots at 7px give 84px plus padding.
        int w = (int) (mCount * mRadius * 4) + getPaddingLeft() + getPaddingRight();
        int h = (int) (mRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = mRadius * 4;
        // Centres the row, placing the first dot's centre half a step in from the row's left edge.
        float x = (getWidth() - mCount * step) / 2 + step / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(getResources().getColor(i == mCurrent ? R.color.widget_accent : R.color.widget_dot));
            canvas.drawCircle(x + i * step, y, mRadius, mPaint);
        }
    }
}
