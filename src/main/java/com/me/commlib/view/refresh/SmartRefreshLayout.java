/*
 * Wraps one scrolling content view and lets the user pull it down at the top to refresh or up at
 * the bottom to load more. Touches first pass through onInterceptTouchEvent, or through
 * onTouchEvent when no child takes them. Both call detect, which picks a direction once per
 * gesture. onTouchEvent then moves the content and updates a header or footer tip, and on release
 * it calls the listener. The refreshing and loading flags block new pulls until finishRefresh,
 * finishLoadMore or finishLoadMoreWithNoMoreData clears them.
 */
package com.me.commlib.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.me.commlib.view.refresh.api.RefreshLayout;
import com.me.commlib.view.refresh.listener.OnRefreshListener;
import com.me.commlib.view.refresh.listener.OnRefreshLoadMoreListener;

/**
 * Wraps one scrolling content view. Pulled down at the top it refreshes; pulled up at the end it
 * loads more, unless load more is off or there is no more data. The listener is told once per pull
 * and the caller ends the state with finishRefresh or finishLoadMore.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int touchSlop;
    /**
     * Trigger distance in pixels, for example 96 at density 2. The content moves half as far as
     * the finger, so the finger must travel 192 pixels before a release triggers.
     */
    private final int triggerDistance;
    /**
     * The header and footer tips are added in the constructor, so they are already children when
     * the inflated children arrive.
     */
    private final TextView header;
    private final TextView footer;
    private View content;
    /**
     * Holds either listener kind; load more pulls start only when it is an
     * OnRefreshLoadMoreListener, as canLoadMore checks.
     */
    private OnRefreshListener refreshListener;
    private boolean enableLoadMore = true;
    /**
     * While set, the footer stays visible after each pull ends and no load more pull can start.
     */
    private boolean noMoreData;
    /**
     * While refreshing or loading is set, detect starts no pull, so one refresh or load runs at a
     * time.
     */
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private int pull; // 1 pulling down, -1 pulling up, 0 none

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Converts 48 dp to whole pixels by truncation.
        triggerDistance = (int) (48 * context.getResources().getDisplayMetrics().density);
        header = addTip(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        footer = addTip(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    private TextView addTip(int gravity) {
        TextView tip = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tip.setPadding(padding, padding, padding, padding);
        // Hidden until a pull or the no-more-data state shows it.
        tip.setVisibility(GONE);
        addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return tip;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Every child other than the two tips is a candidate, and the last one wins. With no such
        // child, content stays null and no pull ever starts.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header && getChildAt(i) != footer) {
                content = getChildAt(i);
            }
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        detect(ev);
        // Once detect has chosen a direction, the layout takes the rest of the gesture away from
        // the content.
        return pull != 0;
    }

    /** Starts a pull when a drag begins at the top (down) or the end (up) of the content. */
    private void detect(MotionEvent ev) {
        if (content == null || refreshing || loading) {
            return;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            // Each new gesture clears the direction, so it is chosen again from this finger's
            // start.
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && pull == 0) {
            float dy = ev.getY() - downY;
            // canScrollVertically(-1) is false only when the content is at its top; a refresh also
            // needs a listener.
            if (dy > touchSlop && !content.canScrollVertically(-1) && refreshListener != null) {
                pull = 1;
            } else if (dy < -touchSlop && !content.canScrollVertically(1) && canLoadMore()) {
                pull = -1;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // reached when no child took the gesture
        if (pull == 0) {
            detect(ev);
            if (pull == 0) {
                // Returning true on ACTION_DOWN keeps later events of the gesture coming here, so
                // a pull can still start on a later move.
                return true;
            }
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The offset is half of dy and clamped to the pull's side. For a pull down, dy 100
                // gives 50, and a finger back above its start gives 0 rather than moving the
                // content up.
                float offset = pull > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2);
                content.setTranslationY(offset);
                TextView tip = pull > 0 ? header : footer;
                tip.setVisibility(VISIBLE);
                // Uses the same threshold as the release, so the tip's text matches what letting
                // go will do.
                boolean enough = Math.abs(offset) >= triggerDistance;
                tip.setText(pull > 0 ? (enough ? "释放立即刷新" : "下拉可以刷新") : (enough ? "释放立即加载" : "上拉加载更多"));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only ACTION_UP can trigger, and it uses the same half-distance rule as the move.
                // A cancelled gesture always snaps back.
                boolean trigger = ev.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(dy / 2) >= triggerDistance;
                int direction = pull;
                // Clears the direction before calling any listener, so the next gesture starts
                // fresh.
                pull = 0;
                content.setTranslationY(0);
                if (!trigger) {
                    header.setVisibility(GONE);
                    // A pull that falls short hides the header, but the no-more-data footer stays
                    // visible.
                    footer.setVisibility(noMoreData ? VISIBLE : GONE);
                } else if (direction > 0) {
                    refreshing = true;
                    header.setText("正在刷新...");
                    // refreshing is set before the callback, so a finishRefresh called inside
                    // onRefresh still clears it.
                    refreshListener.onRefresh(this);
                } else {
                    // The cast below holds because pull is set to -1 only after canLoadMore has
                    // seen an OnRefreshLoadMoreListener.
                    loading = true;
                    footer.setText("正在加载...");
                    ((OnRefreshLoadMoreListener) refreshListener).onLoadMore(this);
                }
                return true;
            default:
                return true;
        }
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && refreshListener instanceof OnRefreshLoadMoreListener;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        header.setVisibility(GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        // The footer stays visible if no more data was declared.
        footer.setVisibility(noMoreData ? VISIBLE : GONE);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        // Clears loading first, then shows the footer with its no-more-data text.
        return setNoMoreData(true);
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        // The text is set even when the flag is cleared; passing false hides the footer and allows
        // load more pulls again.
        footer.setText("没有更多数据了");
        footer.setVisibility(noMoreData ? VISIBLE : GONE);
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        // Read only when a pull starts, so a pull already in progress is not affected.
        enableLoadMore = enabled;
        return this;
    }
}
