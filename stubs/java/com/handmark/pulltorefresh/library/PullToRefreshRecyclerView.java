/*
 * Stand-in for the PullToRefresh library's RecyclerView variant
 * (com.handmark.pulltorefresh.library.PullToRefreshRecyclerView), which is not served from any
 * public repository here. Wraps a vertical-scrolling RecyclerView (getRefreshableView(); the app
 * gives it its layout manager and adapter); pull behaviour comes from PullToRefreshBase.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PullToRefreshRecyclerView extends PullToRefreshBase<RecyclerView> {

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected RecyclerView createRefreshableView(Context context) {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        return recyclerView;
    }
}
