/*
 * Stand-in for the handmark PullToRefresh library's base view
 * (com.handmark.pulltorefresh.library.PullToRefreshBase), which is not served from any public
 * repository here. A vertical LinearLayout: a start loading view, the refreshable view (a
 * RecyclerView or ListView made by the subclass) and an end loading view. A finger drag down while
 * the refreshable view is at its top (or up while it is at its bottom) pulls the loading view open;
 * released past the threshold it stays open as "refreshing" and the OnRefreshListener2 gets
 * onPullDownToRefresh (or onPullUpToRefresh) until onRefreshComplete() closes it. setMode chooses
 * which edges may be pulled.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which edges may be pulled. */
    public enum Mode {
        DISABLED,
        /** 只能下拉刷新 (default) */
        PULL_FROM_START,
        /** 只能上拉加载 */
        PULL_FROM_END,
        /** 下拉刷新和上拉加载 */
        BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        /** 下拉刷新 */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /** 上拉加载 */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The pull distance is divided by this (the views follow the finger at half speed). */
    private static final float FRICTION = 2.0f;

    private static final int STATE_RESET = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_RELEASE_TO_REFRESH = 2;
    private static final int STATE_REFRESHING = 3;

    private final T mRefreshableView;
    private final TextView mHeaderLayout;
    private final TextView mFooterLayout;
    private final int mTouchSlop;
    private final int mLoadingHeight;

    private Mode mMode = Mode.PULL_FROM_START;
    /** The edge being pulled or refreshing: PULL_FROM_START or PULL_FROM_END. */
    private Mode mCurrentMode = Mode.PULL_FROM_START;
    private int mState = STATE_RESET;
    private OnRefreshListener2<T> mOnRefreshListener2;

    private boolean mIsBeingDragged;
    private float mInitialMotionY;
    private float mLastMotionY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLoadingHeight = Math.round(48 * getResources().getDisplayMetrics().density);
        mHeaderLayout = createLoadingView(context);
        mFooterLayout = createLoadingView(context);
        mRefreshableView = createRefreshableView(context);
        addLoadingAndRefreshableViews(mHeaderLayout, mRefreshableView, mFooterLayout);
    }

    /**
     * Creates the wrapped view (RecyclerView, ListView).
     */
    protected abstract T createRefreshableView(Context context);

    /**
     * Puts the two loading views and the refreshable view into this layout: the loading views
     * above and below the refreshable view, which takes the remaining height. The loading views
     * may sit in any container; their own layout params' height is what a pull changes.
     */
    protected void addLoadingAndRefreshableViews(View header, T refreshableView, View footer) {
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    private TextView createLoadingView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(14);
        view.setTextColor(0xFF666666);
        // Closed loading views take no room.
        view.setVisibility(GONE);
        return view;
    }

    /**
     * The wrapped view, e.g. the RecyclerView that the adapter goes to.
     */
    public final T getRefreshableView() {
        return mRefreshableView;
    }

    public final void setMode(Mode mode) {
        if (mode != mMode) {
            mMode = mode;
            if (mState != STATE_REFRESHING) {
                reset();
            }
        }
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mOnRefreshListener2 = listener;
    }

    public final boolean isRefreshing() {
        return mState == STATE_REFRESHING;
    }

    /**
     * Ends the refresh: the loading view closes and the list can be pulled again.
     */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            reset();
        }
    }

    /** True when the wrapped view shows its first item at the top (nothing more to scroll up). */
    protected boolean isReadyForPullStart() {
        return !mRefreshableView.canScrollVertically(-1);
    }

    /** True when the wrapped view shows its last item at the bottom (nothing more to scroll down). */
    protected boolean isReadyForPullEnd() {
        return !mRefreshableView.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialMotionY = mLastMotionY = event.getY();
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float diff = event.getY() - mLastMotionY;
                if (Math.abs(diff) > mTouchSlop) {
                    if (diff > 0 && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                        mLastMotionY = event.getY();
                        mIsBeingDragged = true;
                        mCurrentMode = Mode.PULL_FROM_START;
                    } else if (diff < 0 && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        mLastMotionY = event.getY();
                        mIsBeingDragged = true;
                        mCurrentMode = Mode.PULL_FROM_END;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsBeingDragged = false;
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mMode == Mode.DISABLED || isRefreshing()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A drag that begins on this layout itself (e.g. on an empty area).
                mInitialMotionY = mLastMotionY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    float diff = event.getY() - mInitialMotionY;
                    if (diff > mTouchSlop && mMode.permitsPullFromStart() && isReadyForPullStart()) {
                        mIsBeingDragged = true;
                        mCurrentMode = Mode.PULL_FROM_START;
                    } else if (diff < -mTouchSlop && mMode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        mIsBeingDragged = true;
                        mCurrentMode = Mode.PULL_FROM_END;
                    }
                }
                if (mIsBeingDragged) {
                    mLastMotionY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    if (mState == STATE_RELEASE_TO_REFRESH && event.getActionMasked() == MotionEvent.ACTION_UP) {
                        setRefreshingInternal();
                    } else {
                        reset();
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Opens the pulled loading view by the finger's distance (at half speed) and updates its text.
     */
    private void pullEvent() {
        int distance;
        TextView loadingView;
        if (mCurrentMode == Mode.PULL_FROM_START) {
            distance = Math.max(0, Math.round((mLastMotionY - mInitialMotionY) / FRICTION));
            loadingView = mHeaderLayout;
            loadingView.setText(distance >= mLoadingHeight ? "松开刷新" : "下拉刷新");
        } else {
            distance = Math.max(0, Math.round((mInitialMotionY - mLastMotionY) / FRICTION));
            loadingView = mFooterLayout;
            loadingView.setText(distance >= mLoadingHeight ? "松开加载更多" : "上拉加载更多");
        }
        setLoadingHeight(loadingView, distance);
        mState = distance >= mLoadingHeight ? STATE_RELEASE_TO_REFRESH : STATE_PULLING;
    }

    private void setRefreshingInternal() {
        mState = STATE_REFRESHING;
        TextView loadingView = mCurrentMode == Mode.PULL_FROM_START ? mHeaderLayout : mFooterLayout;
        loadingView.setText(mCurrentMode == Mode.PULL_FROM_START ? "正在刷新..." : "正在加载...");
        setLoadingHeight(loadingView, mLoadingHeight);
        if (mOnRefreshListener2 != null) {
            if (mCurrentMode == Mode.PULL_FROM_START) {
                mOnRefreshListener2.onPullDownToRefresh(this);
            } else {
                mOnRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void reset() {
        mState = STATE_RESET;
        mIsBeingDragged = false;
        setLoadingHeight(mHeaderLayout, 0);
        setLoadingHeight(mFooterLayout, 0);
    }

    private void setLoadingHeight(View loadingView, int height) {
        loadingView.setVisibility(height > 0 ? VISIBLE : GONE);
        ViewGroup.LayoutParams lp = loadingView.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            loadingView.setLayoutParams(lp);
        }
    }
}
