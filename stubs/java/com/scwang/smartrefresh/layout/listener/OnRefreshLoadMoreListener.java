// Stand-in for com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener of the SmartRefreshLayout library (not
// served by any reachable registry).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when the user pulls to refresh or reaches the end of the list.
 */
public interface OnRefreshLoadMoreListener {

    void onLoadMore(RefreshLayout refreshLayout);

    void onRefresh(RefreshLayout refreshLayout);
}
