/*
 * Wraps a list or scroll view in a vertical layout, with a hidden header above it and a hidden
 * footer below. Once a move passes the touch slop, is mostly vertical and the content found inside
 * sits at the end it is pulled from, the layout intercepts the gesture from its children; a
 * release far enough away shows the header or footer and calls its listener. The refreshing flags
 * block new pulls until the matching complete method hides the tip again.
 */
package com.teltenex.craftsman.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical layout around a list (its child from XML). Pulling down while the list is at its top
 * shows the header and calls the header listener; pulling up while it is at its end shows the
 * footer and calls the footer listener. Each stays shown until its complete method is called, and
 * no new pull starts while one is showing.
 */
public class PullToRefreshView extends LinearLayout {
    /**
     * Direction of the current gesture, decided once per gesture by pullStateFor and reset on each
     * press, release and cancel.
     */
    private static final int PULL_NONE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;

    private TextView mHeaderView;
    private TextView mFooterView;
    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterRefreshListener mOnFooterRefreshListener;
    private int mTouchSlop;
    private int mRefreshDistance;
    private float mDownX, mDownY;
    private int mPullState = PULL_NONE;
    /**
     * Set when a refresh starts and cleared by its complete method; while either is true
     * pullStateFor refuses every pull.
     */
    private boolean mHeaderRefreshing, mFooterRefreshing;

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // A release must be this far from the press to refresh: three touch slops or 50 dp,
        // whichever is larger.
        mRefreshDistance = Math.max(mTouchSlop * 3, dp(50));
        mHeaderView = makeTip("正在刷新...");
        mFooterView = makeTip("正在加载...");
        // The header is put first so it sits above the inflated content; the footer waits until
        // after inflation so it lands last.
        addView(mHeaderView, 0);
    }

    private TextView makeTip(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, dp(10), 0, dp(10));
        tv.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tv.setVisibility(View.GONE);
        return tv;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // A child that fills the height shares it with the header and footer instead.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeaderView) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // A child filling the height would push the footer out of view; height 0 with weight 1
            // makes it take only the space the tips leave.
            if (lp.height == LayoutParams.MATCH_PARENT && lp.weight == 0) {
                lp.height = 0;
                lp.weight = 1;
            }
        }
        addFooter();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addFooter();
    }

    private void addFooter() {
        // addFooter runs after both inflation and attachment; the parent check keeps the footer
        // from being added twice, which addView would reject with an exception.
        if (mFooterView.getParent() == null) {
            addView(mFooterView);
        }
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        mOnFooterRefreshListener = listener;
    }

    public void onHeaderRefreshComplete() {
        mHeaderRefreshing = false;
        mHeaderView.setVisibility(View.GONE);
    }

    public void onFooterRefreshComplete() {
        mFooterRefreshing = false;
        mFooterView.setVisibility(View.GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            // Interception sees the press before any child, so the press point is recorded here
            // even when a child goes on to take the gesture.
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPullState = PULL_NONE;
                break;
            case MotionEvent.ACTION_MOVE:
                // The direction is decided once; later moves in the same gesture keep it.
                if (mPullState == PULL_NONE) {
                    mPullState = pullStateFor(ev);
                }
                // Returning true once a pull is recognised takes the rest of the gesture from the
                // children, so the following moves and the release reach onTouchEvent.
                return mPullState != PULL_NONE;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing below took the press: keep the gesture to watch for a pull.
                mDownX = ev.getX();
                mDownY = ev.getY();
                mPullState = PULL_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mPullState == PULL_NONE) {
                    mPullState = pullStateFor(ev);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A release below the press gives a positive dy: press at 100, release at 260 and
                // a 150 px distance start a header refresh when pulling down.
                float dy = ev.getY() - mDownY;
                if (mPullState == PULL_DOWN && dy > mRefreshDistance) {
                    headerRefresh();
                } else if (mPullState == PULL_UP && -dy > mRefreshDistance) {
                    footerRefresh();
                }
                mPullState = PULL_NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mPullState = PULL_NONE;
                return true;
        }
        return true;
    }

    /**
     * Which pull a move starts: past the touch slop, mostly vertical, and with the list at the end
     * it is pulled from.
     */
    private int pullStateFor(MotionEvent ev) {
        if (mHeaderRefreshing || mFooterRefreshing) {
            return PULL_NONE;
        }
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        // Moves inside the slop or more horizontal than vertical stay with the children, so taps
        // and sideways swipes still reach them.
        if (Math.abs(dy) <= mTouchSlop || Math.abs(dx) > Math.abs(dy)) {
            return PULL_NONE;
        }
        View content = findContent();
        if (dy > 0 && isAtTop(content)) {
            return PULL_DOWN;
        }
        if (dy < 0 && isAtBottom(content)) {
            return PULL_UP;
        }
        return PULL_NONE;
    }

    private void headerRefresh() {
        mHeaderRefreshing = true;
        mHeaderView.setVisibility(View.VISIBLE);
        if (mOnHeaderRefreshListener != null) {
            mOnHeaderRefreshListener.onHeaderRefresh(this);
        }
    }

    private void footerRefresh() {
        mFooterRefreshing = true;
        mFooterView.setVisibility(View.VISIBLE);
        if (mOnFooterRefreshListener != null) {
            mOnFooterRefreshListener.onFooterRefresh(this);
        }
    }

    /**
     * The list or scroll view inside, nearest first; null when there is none.
     */
    private View findContent() {
        // The list serves as a first-in first-out queue over every child except the two tips, so
        // the search goes level by level.
        List<View> queue = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeaderView && child != mFooterView) {
                queue.add(child);
            }
        }
        while (!queue.isEmpty()) {
            View v = queue.remove(0);
            if (v instanceof AdapterView || v instanceof ScrollView) {
                return v;
            }
            if (v instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) v;
                for (int i = 0; i < group.getChildCount(); i++) {
                    queue.add(group.getChildAt(i));
                }
            }
        }
        return null;
    }

    private boolean isAtTop(View content) {
        if (content instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) content;
            View first = list.getChildAt(0);
            // An empty or not yet laid out list counts as being at its top and at its end, so
            // either pull can still load it.
            if (list.getCount() == 0 || first == null) {
                return true;
            }
            // At the top only when the first item is shown and has not scrolled above the top
            // padding.
            return list.getFirstVisiblePosition() == 0 && first.getTop() >= list.getPaddingTop();
        }
        if (content instanceof ScrollView) {
            return content.getScrollY() <= 0;
        }
        // With no list or scroll view found, both ends count as reached.
        return true;
    }

    private boolean isAtBottom(View content) {
        if (content instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) content;
            View last = list.getChildAt(list.getChildCount() - 1);
            if (list.getCount() == 0 || last == null) {
                return true;
            }
            // At the end only when the last item is shown and its bottom lies inside the bottom
            // padding.
            return list.getLastVisiblePosition() == list.getCount() - 1
                    && last.getBottom() <= list.getHeight() - list.getPaddingBottom();
        }
        if (content instanceof ScrollView) {
            ScrollView scroll = (ScrollView) content;
            View child = scroll.getChildAt(0);
            // The single child ends inside the visible window: a child 1200 high with scrollY 600
            // and height 600 is at the end.
            return child == null || child.getMeasuredHeight() <= scroll.getScrollY() + scroll.getHeight();
        }
        return true;
    }
}
