package com.example.mofajingling.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of spacePx between the cells of a grid (between columns and below each row), painted in
 * the colour resource colorResId. The span count is read from the RecyclerView's GridLayoutManager
 * when laying out, so the decoration may be added before the layout manager is set.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;
    private final Paint mPaint;

    public GridItemDecoration(Context context, int spacePx, int colorResId) {
        this.space = spacePx;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(ContextCompat.getColor(context, colorResId));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int spanCount = 1;
        int spanIndex = 0;
        int spanSize = 1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            spanIndex = lp.getSpanIndex();
            spanSize = lp.getSpanSize();
        }
        // Each column gives up the same width, so the cells stay equal: the gap between two
        // neighbouring columns is space, and there is none at the outer edges.
        outRect.left = spanIndex * space / spanCount;
        outRect.right = space - (spanIndex + spanSize) * space / spanCount;
        outRect.bottom = space;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int tx = Math.round(child.getTranslationX());
            int ty = Math.round(child.getTranslationY());
            int outerLeft = layoutManager.getDecoratedLeft(child) + tx;
            int outerTop = layoutManager.getDecoratedTop(child) + ty;
            int outerRight = layoutManager.getDecoratedRight(child) + tx;
            int outerBottom = layoutManager.getDecoratedBottom(child) + ty;
            int left = child.getLeft() + tx;
            int top = child.getTop() + ty;
            int right = child.getRight() + tx;
            int bottom = child.getBottom() + ty;
            c.drawRect(outerLeft, outerTop, left, outerBottom, mPaint);
            c.drawRect(right, outerTop, outerRight, outerBottom, mPaint);
            c.drawRect(left, outerTop, right, top, mPaint);
            c.drawRect(left, bottom, right, outerBottom, mPaint);
        }
    }
}
