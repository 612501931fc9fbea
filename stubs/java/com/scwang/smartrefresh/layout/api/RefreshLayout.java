// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout (SmartRefreshLayout 1.x), which is
// not served. The refresh layout as its listeners see it: they close the refresh or load-more they
// were called for.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends the running refresh after delayed milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends the running load-more after delayed milliseconds. */
    RefreshLayout finishLoadMore(int delayed);
}
