/*
 * Draws a centred row of equal dots, and the highlighted dot follows the bound pager.
 * mPageListener updates mCurrent on each page selection and repaints. setCount changes the
 * measured size and rereads the pager's current item. onMeasure and onDraw both derive sizes and
 * positions from the radius and gap fixed in the constructor.
 */
package com.example.mofajingling.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page, with the bound ViewPager's current page highlighted. bindViewPager
 * may come before setCount; setCount redraws.
 */
public class PointIndicator extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mRadius;
    private final int mGap;
    private int mCount;
    private int mCurrent;
    private ViewPager mViewPager;

    private final ViewPager.SimpleOnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            mCurrent = position;
            invalidate();
        }
    };

    public PointIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // These are 3 dp and 6 dp, rounded to the nearest pixel; at density 2 they give 6 and 12
        // px.
        mRadius = (int) (3 * density + 0.5f);
        mGap = (int) (6 * density + 0.5f);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void bindViewPager(ViewPager viewPager) {
        // A second bind (e.g. the banner reloading) replaces the earlier listener.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(mPageListener);
        mCurrent = viewPager.getCurrentItem();
        invalidate();
    }

    public void setCount(int count) {
        mCount = count;
        if (mViewPager != null) {
            mCurrent = mViewPager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight()
                + (mCount > 0 ? mCount * 2 * mRadius + (mCount - 1) * mGap : 0);
        int height = getPaddingTop() + getPaddingBottom() + 2 * mRadius;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCount <= 0) {
            return;
        }
        int contentWidth = mCount * 2 * mRadius + (mCount - 1) * mGap;
        // Centres the row inside the padding. When the view is narrower than the row, the offset
        // goes negative and the row spreads past both sides evenly.
        int left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < mCount; i++) {
            // The current dot is opaque white and the others are white at half alpha. An mCurrent
            // at or beyond mCount highlights no dot.
            mPaint.setColor(i == mCurrent ? Color.WHITE : 0x80FFFFFF);
            float cx = left + mRadius + i * (2 * mRadius + mGap);
            canvas.drawCircle(cx, cy, mRadius, mPaint);
        }
    }
}
