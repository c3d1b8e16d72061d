// Replacement of SmartRefreshLayout: only the members the app calls; it does the real work (drag down at the top to refresh, up at the bottom to load more).
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private View header, footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private RefreshState state = RefreshState.None;
    private boolean enableRefresh = true, enableLoadMore = true, disableWhenRefresh, disableWhenLoading;
    private final int slop, minPull;
    private float lastY, drag;
    private int pulling; // 1 pulling down, -1 pulling up, 0 not pulling

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        minPull = (int) (50 * getResources().getDisplayMetrics().density);
    }

    public void setDisableContentWhenRefresh(boolean disable) {
        disableWhenRefresh = disable;
    }

    public void setDisableContentWhenLoading(boolean disable) {
        disableWhenLoading = disable;
    }

    /**
     * No default header or footer is supplied here, so without these calls a pull shows no
     * indicator. The library adds a default one when none is set.
     */
    public void setRefreshHeader(RefreshHeader h) {
        if (header != null) removeView(header);
        refreshHeader = h;
        header = h.getView();
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        h.onStateChanged(state);
    }

    public void setRefreshFooter(RefreshFooter f) {
        if (footer != null) removeView(footer);
        refreshFooter = f;
        footer = f.getView();
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        f.onStateChanged(state);
    }

    public void setOnRefreshListener(OnRefreshListener l) {
        refreshListener = l;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener l) {
        loadMoreListener = l;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    /** Enters Refreshing now; onRefresh runs from the main looper, after the caller's code. */
    public void autoRefresh() {
        if (state != RefreshState.None) return;
        setState(RefreshState.Refreshing);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (state == RefreshState.Refreshing && refreshListener != null) refreshListener.onRefresh(SmartRefreshLayout.this);
            }
        });
    }

    @Override
    public RefreshState getState() {
        return state;
    }

    @Override
    public void finishRefresh(boolean success) {
        // success is ignored and the state goes straight back to None with no animation. The
        // library first passes through RefreshFinish and animates the header back.
        if (state == RefreshState.Refreshing) setState(RefreshState.None);
    }

    @Override
    public void finishLoadMore(boolean success) {
        // Likewise for loading: there is no LoadFinish step and no animation back.
        if (state == RefreshState.Loading) setState(RefreshState.None);
    }

    private void setState(RefreshState s) {
        state = s;
        if (refreshHeader != null) refreshHeader.onStateChanged(s);
        if (refreshFooter != null) refreshFooter.onStateChanged(s);
        offset();
    }

    private void offset() {
        float off = pulling != 0 ? drag : state == RefreshState.Refreshing ? height(header) : state == RefreshState.Loading ? -height(footer) : 0;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(off);
    }

    private static int height(View v) {
        return v == null ? 0 : v.getMeasuredHeight();
    }

    private boolean isContent(View v) {
        return v != header && v != footer;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) if (isContent(getChildAt(i))) return getChildAt(i);
        return null;
    }

    /** True when v, or the scrolling view inside it, can still scroll in direction dir (-1 up, 1 down). */
    private static boolean canScroll(View v, int dir) {
        if (v == null || v.getVisibility() != VISIBLE) return false;
        if (v.canScrollVertically(dir)) return true;
        if (v instanceof ScrollingView || v instanceof AbsListView || v instanceof ScrollView || !(v instanceof ViewGroup)) return false;
        ViewGroup g = (ViewGroup) v;
        for (int i = 0; i < g.getChildCount(); i++) if (canScroll(g.getChildAt(i), dir)) return true;
        return false;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = 0, h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            measureChild(c, widthSpec, heightSpec);
            if (isContent(c)) {
                w = Math.max(w, c.getMeasuredWidth());
                h = Math.max(h, c.getMeasuredHeight());
            }
        }
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    /** Header just above the top edge, content in the box, footer just below the bottom edge; dragging shifts them all. */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop(), bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            int y = c == header ? top - c.getMeasuredHeight() : c == footer ? bottom : top;
            c.layout(left, y, left + c.getMeasuredWidth(), y + c.getMeasuredHeight());
        }
        offset();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if ((state == RefreshState.Refreshing && disableWhenRefresh) || (state == RefreshState.Loading && disableWhenLoading)) return true;
        int action = e.getActionMasked();
        float y = e.getY();
        if (action == MotionEvent.ACTION_DOWN) {
            lastY = y;
            pulling = 0;
        } else if (action == MotionEvent.ACTION_MOVE && pulling == 0 && state == RefreshState.None) {
            float dy = y - lastY;
            if (dy > slop && enableRefresh && !canScroll(content(), -1)) pulling = 1;
            else if (dy < -slop && enableLoadMore && !canScroll(content(), 1)) pulling = -1;
            if (pulling != 0) { // the drag is ours from now on: the content gets a cancel
                lastY = y;
                MotionEvent cancel = MotionEvent.obtain(e);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
        }
        if (pulling == 0) return super.dispatchTouchEvent(e);
        if (action == MotionEvent.ACTION_MOVE) {
            drag = pulling > 0 ? Math.max(0, (y - lastY) / 2) : Math.min(0, (y - lastY) / 2);
            boolean past = Math.abs(drag) >= Math.max(minPull, height(pulling > 0 ? header : footer));
            setState(pulling > 0 ? (past ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh)
                    : (past ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            pulling = 0;
            drag = 0;
            if (action == MotionEvent.ACTION_UP && state == RefreshState.ReleaseToRefresh) {
                setState(RefreshState.Refreshing);
                if (refreshListener != null) refreshListener.onRefresh(this);
            } else if (action == MotionEvent.ACTION_UP && state == RefreshState.ReleaseToLoad) {
                setState(RefreshState.Loading);
                if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
            } else {
                setState(RefreshState.None);
            }
        }
        return true;
    }
}
