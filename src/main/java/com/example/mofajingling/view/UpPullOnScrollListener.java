package com.example.mofajingling.view;

/**
 * Callbacks of a list scroll listener: pulled up to the last item, or back at the first.
 */
public interface UpPullOnScrollListener {
    void onLoadMoreData();

    void onRefreshData();
}
