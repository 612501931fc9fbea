// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.x), which is
// not served. A ViewGroup around one content view (its first child in the layout XML) with a header
// above it and a footer below it:
// - refresh: pulling the content down from its top past the header height, or autoRefresh(), shows
//   the header and calls OnRefreshListener.onRefresh; finishRefresh(delay) hides it again;
// - load-more (while enabled and a listener is set): scrolling a RecyclerView content to its end, or
//   pulling the content up at its end past the footer height, shows the footer and calls
//   OnLoadMoreListener.onLoadMore; finishLoadMore(delay) hides it again.
// Only one refresh or load-more runs at a time.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextView header;
    private final TextView footer;
    private final int headerHeight;
    private final int footerHeight;
    private final int touchSlop;
    private View content;
    private int state = STATE_NONE;
    /** How far the content is moved: down while the header shows, up while the footer shows. */
    private int spinner;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private float downY;
    private float dragStartY;
    /** 1 while the content is pulled down, -1 while it is pulled up, 0 otherwise. */
    private int dragDirection;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (60 * density);
        footerHeight = (int) (50 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        addView(header);
        addView(footer);
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (dy > 0 && canLoadMore() && !recyclerView.canScrollVertically(1)) {
                        state = STATE_LOADING;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyLoadMore();
                            }
                        });
                    }
                }
            });
        }
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    /**
     * Starts a refresh as if the content had been pulled down: returns false (and does nothing) while
     * refresh is disabled or a refresh or load-more is running. The listener is called from the main
     * looper right after.
     */
    public boolean autoRefresh() {
        if (state != STATE_NONE || !enableRefresh) {
            return false;
        }
        state = STATE_REFRESHING;
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyRefresh();
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == STATE_REFRESHING) {
                    state = STATE_NONE;
                    moveSpinner(0);
                }
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state == STATE_LOADING) {
                    state = STATE_NONE;
                    moveSpinner(0);
                }
            }
        }, delayed);
        return this;
    }

    private boolean canLoadMore() {
        return state == STATE_NONE && enableLoadMore && loadMoreListener != null;
    }

    private void notifyRefresh() {
        header.setText("正在刷新");
        moveSpinner(headerHeight);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void notifyLoadMore() {
        footer.setText("正在加载");
        moveSpinner(-footerHeight);
        loadMoreListener.onLoadMore(this);
    }

    private void moveSpinner(int value) {
        spinner = value;
        content.setTranslationY(value);
        header.setTranslationY(value);
        footer.setTranslationY(value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        header.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        footer.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        header.layout(0, -headerHeight, r - l, 0);
        footer.layout(0, b - t, r - l, b - t + footerHeight);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDirection = 0;
        } else if (action == MotionEvent.ACTION_MOVE && dragDirection == 0) {
            startDrag(ev.getY());
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDirection == 0) {
                    startDrag(ev.getY());
                }
                if (dragDirection != 0) {
                    drag(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragDirection != 0) {
                    release();
                }
                dragDirection = 0;
                break;
        }
        return true;
    }

    /** A drag starts once the finger has moved past the touch slop towards an edge the content is at. */
    private void startDrag(float y) {
        float dy = y - downY;
        if (dy > touchSlop && state == STATE_NONE && enableRefresh && !content.canScrollVertically(-1)) {
            dragDirection = 1;
        } else if (dy < -touchSlop && canLoadMore() && !content.canScrollVertically(1)) {
            dragDirection = -1;
        } else {
            return;
        }
        dragStartY = y;
    }

    /** The content follows the finger at half its speed. */
    private void drag(float y) {
        int offset = (int) ((y - dragStartY) / 2);
        if (dragDirection == 1) {
            offset = Math.max(0, offset);
            header.setText(offset >= headerHeight ? "松开刷新" : "下拉刷新");
        } else {
            offset = Math.min(0, offset);
            footer.setText(-offset >= footerHeight ? "松开加载" : "上拉加载");
        }
        moveSpinner(offset);
    }

    private void release() {
        if (dragDirection == 1 && spinner >= headerHeight) {
            state = STATE_REFRESHING;
            notifyRefresh();
        } else if (dragDirection == -1 && -spinner >= footerHeight) {
            state = STATE_LOADING;
            notifyLoadMore();
        } else {
            moveSpinner(0);
        }
    }
}
