// Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout of the SmartRefreshLayout library (not served by any
// reachable registry). Only the members the app calls.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh container as seen by its listener.
 */
public interface RefreshLayout {

    /**
     * Ends the refresh indicator.
     */
    void finishRefresh();

    /**
     * Ends the load-more indicator.
     */
    void finishLoadMore();

    /**
     * Ends the load-more indicator and stops further load-more until {@link #setNoMoreData(boolean)}
     * is called with false.
     */
    void finishLoadMoreWithNoMoreData();

    /**
     * True stops load-more; false allows it again.
     */
    void setNoMoreData(boolean noMoreData);
}
