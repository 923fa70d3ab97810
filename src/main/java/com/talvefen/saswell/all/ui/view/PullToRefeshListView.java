/*
 * Turns a downward drag that starts at the top of the list into a refresh request, using a header
 * row that negative top padding hides. While dragging, the state moves from idle to pulling to
 * release-to-refresh. A release past releaseDistance moves it to refreshing, and a short release
 * or onRefreshComplete returns it to idle. Until init runs, touches go straight to ListView. While
 * refreshing, touches pass through unchanged and no second refresh starts.
 */
package com.talvefen.saswell.all.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.saswell.thermostat.R;

import util.ResourceUtil;

/**
 * A list that refreshes when pulled down from its top. init() adds its one header row, so list
 * positions count from 1.
 */
public class PullToRefeshListView extends ListView {

    /**
     * Only REFRESHING waits for an outside call, onRefreshComplete, to leave.
     */
    private static final int IDLE = 0;
    private static final int PULLING = 1;
    private static final int RELEASE_TO_REFRESH = 2;
    private static final int REFRESHING = 3;

    private TextView headerView;
    private int headerHeight;
    private int releaseDistance;
    private int state = IDLE;
    /**
     * Y where the pull began, or -1 when the list was not at its top.
     */
    private float startY = -1;
    private OnRefreshListener refreshListener;

    public PullToRefeshListView(Context context) {
        super(context);
    }

    public PullToRefeshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public void setonRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void init() {
        // Only half of the finger's travel counts, so this needs 120 dp of finger movement.
        releaseDistance = ResourceUtil.dpToPx(60.0F);
        headerView = new TextView(getContext());
        headerView.setGravity(Gravity.CENTER);
        headerView.setTextColor(0xFF666666);
        headerView.setText(ResourceUtil.getString(R.string.view_pull_to_refresh));
        // Unspecified measure specs give the text's natural height, which is what hiding needs.
        headerView.measure(0, 0);
        headerHeight = headerView.getMeasuredHeight();
        // Added as a non-selectable header row.
        addHeaderView(headerView, null, false);
        hideHeader();
    }

    /**
     * The header stays open and pulls are ignored until this is called.
     */
    public void onRefreshComplete() {
        state = IDLE;
        hideHeader();
    }

    /**
     * The header's height is its text's plus the top padding, so padding -headerHeight hides it.
     */
    private void hideHeader() {
        headerView.setPadding(0, -headerHeight, 0, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (headerView == null || state == REFRESHING) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A pull only counts when it starts with the first row showing.
                startY = getFirstVisiblePosition() == 0 ? event.getY() : -1;
                break;
            case MotionEvent.ACTION_MOVE:
                // Lets a drag that scrolls the list back to its top start a pull mid-gesture.
                if (startY < 0 && getFirstVisiblePosition() == 0) startY = event.getY();
                // Half the finger's travel, so the header follows a little behind.
                float pull = startY < 0 ? 0 : (event.getY() - startY) / 2;
                // While pulling down, the event is consumed so the list does not scroll. For
                // example, 100 px of finger travel opens 50 px of header.
                if (pull > 0) {
                    state = pull >= releaseDistance ? RELEASE_TO_REFRESH : PULLING;
                    headerView.setText(ResourceUtil.getString(state == RELEASE_TO_REFRESH
                            ? R.string.view_release_to_refresh : R.string.view_pull_to_refresh));
                    // Top padding is pull minus headerHeight, so the header is fully shown once
                    // pull reaches its height and grows taller after that.
                    headerView.setPadding(0, (int) pull - headerHeight, 0, 0);
                    return true;
                }
                // Dragging back above the starting point while pulling hides the header again.
                if (state == PULLING) {
                    state = IDLE;
                    hideHeader();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startY = -1;
                // A release past the distance pins the header fully open and asks for a refresh. A
                // shorter pull is hidden.
                if (state == RELEASE_TO_REFRESH) {
                    state = REFRESHING;
                    headerView.setText(ResourceUtil.getString(R.string.view_refreshing));
                    headerView.setPadding(0, 0, 0, 0);
                    if (refreshListener != null) refreshListener.onRefresh();
                } else if (state != IDLE) {
                    state = IDLE;
                    hideHeader();
                }
                break;
        }
        // Apart from a pull in progress, ListView still gets every event, so scrolling and clicks
        // work.
        return super.onTouchEvent(event);
    }
}
