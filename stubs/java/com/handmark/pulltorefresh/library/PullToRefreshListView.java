/*
 * Stand-in for the PullToRefresh library's ListView variant
 * (com.handmark.pulltorefresh.library.PullToRefreshListView), which is not served from any public
 * repository here. Wraps a ListView (getRefreshableView()). The pull-down loading view is the
 * ListView's header view, so item positions given to the list's listeners count it (the first
 * adapter item is position 1); the pull-up loading view sits below the list.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context) {
        ListView listView = new ListView(context);
        listView.setOverScrollMode(OVER_SCROLL_NEVER);
        return listView;
    }

    @Override
    protected void addLoadingAndRefreshableViews(View header, ListView refreshableView, View footer) {
        // The header sits in a wrapping frame so that, while closed (GONE), the row measures 0 high.
        FrameLayout headerFrame = new FrameLayout(getContext());
        headerFrame.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        headerFrame.addView(header, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
        refreshableView.addHeaderView(headerFrame, null, false);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }
}
