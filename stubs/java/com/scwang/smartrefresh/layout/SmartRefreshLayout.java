// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout of the SmartRefreshLayout library (not served by any
// reachable registry). A plain pull-to-refresh / load-more container written from the app's calls; the indicator is a
// small line of text.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Wraps one content view (in the app's layouts a RecyclerView). A vertical drag downwards while
 * the content cannot scroll up pulls the content down; releasing it past the trigger distance
 * calls {@link OnRefreshLoadMoreListener#onRefresh}. Scrolling the list to its end, or dragging
 * upwards past the trigger distance while it cannot scroll down, calls
 * {@link OnRefreshLoadMoreListener#onLoadMore}, unless no more data has been reported. Nothing is
 * pulled while no listener is set.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** Time a "no more data" notice stays visible. */
    private static final int NOTICE_DURATION = 1500;

    private final int mTouchSlop;
    /** Distance the content must be pulled to trigger a refresh or a load. */
    private final int mTriggerDistance;

    private final TextView mHeaderView;
    private final TextView mFooterView;

    private View mContentView;
    private RecyclerView mRecyclerView;

    private OnRefreshLoadMoreListener mListener;

    private boolean mRefreshing;
    private boolean mLoading;
    private boolean mNoMoreData;

    /** 1 while pulling down, -1 while pulling up, 0 otherwise. */
    private int mDragDirection;
    private float mDownX;
    private float mDownY;
    private float mDragStartY;

    private ValueAnimator mAnimator;

    private final Runnable mHideFooter = new Runnable() {
        @Override
        public void run() {
            if (!mLoading) {
                mFooterView.setVisibility(GONE);
            }
        }
    };

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Only a scroll made towards the end counts; layout passes report dy == 0.
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                onReachEnd();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                getResources().getDisplayMetrics());

        mHeaderView = createIndicator(context);
        mHeaderView.setText("下拉刷新");
        mHeaderView.setTranslationY(-mTriggerDistance);

        mFooterView = createIndicator(context);
        mFooterView.setBackgroundColor(Color.WHITE);
        mFooterView.setVisibility(GONE);
    }

    private static TextView createIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(0xFF666666);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            // Only the first child becomes the content here, and any further children are left
            // with no role; the library instead accepts up to three children and sorts them into
            // header, content and footer by their type.
            mContentView = getChildAt(0);
        }
        addView(mHeaderView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mTriggerDistance, Gravity.TOP));
        addView(mFooterView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mTriggerDistance, Gravity.BOTTOM));
        attachRecyclerView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachRecyclerView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        removeCallbacks(mHideFooter);
    }

    /**
     * Finds the list inside the content view and listens to its scrolling.
     */
    private void attachRecyclerView() {
        if (mRecyclerView != null || mContentView == null) {
            return;
        }
        mRecyclerView = findRecyclerView(mContentView);
        if (mRecyclerView != null) {
            mRecyclerView.addOnScrollListener(mScrollListener);
        }
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The view whose scroll position decides whether a drag pulls: the list if there is one,
     * else the content view.
     */
    private View getScrollTarget() {
        return mRecyclerView != null ? mRecyclerView : mContentView;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
    }

    private boolean canPullDown() {
        return mListener != null && mContentView != null && !mRefreshing && !mLoading
                && !getScrollTarget().canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return mListener != null && mContentView != null && !mRefreshing && !mLoading && !mNoMoreData
                && !getScrollTarget().canScrollVertically(1);
    }

    /**
     * Starts a drag when the finger has moved vertically past the touch slop in a direction the
     * content cannot scroll.
     */
    private boolean startDragIfNeeded(MotionEvent event) {
        float dx = event.getX() - mDownX;
        float dy = event.getY() - mDownY;
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && canPullDown()) {
            mDragDirection = 1;
        } else if (dy < 0 && canPullUp()) {
            mDragDirection = -1;
        } else {
            return false;
        }
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mDragStartY = event.getY();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isEnabled() || mContentView == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    return startDragIfNeeded(event);
                }
                return true;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mContentView == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0 && !startDragIfNeeded(event)) {
                    return true;
                }
                // Half of the finger's travel, so the pull feels damped.
                float offset = (event.getY() - mDragStartY) / 2;
                // The pull here is a plain half of the finger's travel, with no upper limit; the
                // library eases the pull along a curve towards a maximum drag height, so longer
                // drags move the content less and less.
                offset = mDragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset);
                applyOffset(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    mDragDirection = 0;
                    onRelease();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Moves the content by the offset (positive: down) and updates the indicator beside it.
     */
    private void applyOffset(float offset) {
        mContentView.setTranslationY(offset);
        if (offset >= 0) {
            mHeaderView.setTranslationY(offset - mTriggerDistance);
            if (!mRefreshing) {
                mHeaderView.setText(offset >= mTriggerDistance ? "释放立即刷新" : "下拉刷新");
            }
        } else {
            mHeaderView.setTranslationY(-mTriggerDistance);
            if (!mLoading) {
                removeCallbacks(mHideFooter);
                mFooterView.setVisibility(VISIBLE);
                mFooterView.setText(-offset >= mTriggerDistance ? "释放立即加载" : "上拉加载更多");
                mFooterView.setTranslationY(mTriggerDistance + offset);
            }
        }
    }

    private void onRelease() {
        float offset = mContentView.getTranslationY();
        if (offset > 0) {
            if (offset >= mTriggerDistance) {
                mRefreshing = true;
                mHeaderView.setText("正在刷新...");
                animateOffset(mTriggerDistance);
                mListener.onRefresh(this);
            } else {
                animateOffset(0);
            }
        } else if (offset < 0) {
            if (-offset >= mTriggerDistance) {
                animateOffset(0);
                startLoadMore();
            } else {
                animateOffset(0);
                mFooterView.setVisibility(GONE);
            }
        }
    }

    private void animateOffset(float to) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(mContentView.getTranslationY(), to);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            mContentView.setTranslationY(value);
            if (value >= 0) {
                mHeaderView.setTranslationY(value - mTriggerDistance);
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!mRefreshing) {
                    mHeaderView.setText("下拉刷新");
                }
            }
        });
        mAnimator.start();
    }

    /**
     * The list was scrolled to its end.
     */
    private void onReachEnd() {
        if (mListener == null || mRefreshing || mLoading) {
            return;
        }
        if (mNoMoreData) {
            showFooterNotice("没有更多数据了");
            return;
        }
        startLoadMore();
    }

    private void startLoadMore() {
        mLoading = true;
        removeCallbacks(mHideFooter);
        mFooterView.setText("正在加载...");
        mFooterView.setTranslationY(0);
        mFooterView.setVisibility(VISIBLE);
        mListener.onLoadMore(this);
    }

    private void showFooterNotice(String text) {
        removeCallbacks(mHideFooter);
        mFooterView.setText(text);
        mFooterView.setTranslationY(0);
        mFooterView.setVisibility(VISIBLE);
        postDelayed(mHideFooter, NOTICE_DURATION);
    }

    @Override
    public void finishRefresh() {
        if (!mRefreshing) {
            return;
        }
        mRefreshing = false;
        mHeaderView.setText("刷新完成");
        // Here the content springs back as soon as the refresh is finished; the library first
        // keeps the header showing its finished state for a short moment, then collapses it.
        animateOffset(0);
    }

    @Override
    public void finishLoadMore() {
        if (!mLoading) {
            return;
        }
        mLoading = false;
        removeCallbacks(mHideFooter);
        mFooterView.setVisibility(GONE);
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        showFooterNotice("没有更多数据了");
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (!noMoreData && !mLoading) {
            removeCallbacks(mHideFooter);
            mFooterView.setVisibility(GONE);
        }
    }
}
