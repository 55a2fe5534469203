// Stand-in for XRecyclerView (com.jcodecraeer.xrecyclerview): a RecyclerView with a refresh header, header views and a load-more footer.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter positions: 0 is the refresh header, then the views given to addHeaderView, then the
 * items of the user's adapter, then (while loading more is enabled) the load-more footer.
 * A drag down from the top of the list starts a refresh; a scroll that comes to rest with the footer shown starts a
 * load-more.
 */
public class XRecyclerView extends RecyclerView {
    private static final int TYPE_REFRESH_HEADER = 300000;
    private static final int TYPE_FOOTER = 300001;
    private static final int TYPE_HEADER_BASE = 300002;

    private final TextView refreshHeader;
    private final TextView footer;
    private final List<View> headerViews = new ArrayList<>();
    private final WrapAdapter wrapAdapter = new WrapAdapter();
    private Adapter userAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingData;
    /** Item count at the last load-more, so one list length asks for more only once. */
    private int lastLoadCount = -1;
    private float downY;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            forgetLoadIfShorter();
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + offset(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart + offset(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + offset(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            forgetLoadIfShorter();
            wrapAdapter.notifyItemRangeRemoved(positionStart + offset(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            for (int i = 0; i < itemCount; i++) {
                wrapAdapter.notifyItemMoved(fromPosition + offset() + i, toPosition + offset() + i);
            }
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeader = new TextView(context);
        refreshHeader.setGravity(Gravity.CENTER);
        refreshHeader.setText("正在刷新...");
        refreshHeader.setPadding(0, 20, 0, 20);
        refreshHeader.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        refreshHeader.setVisibility(GONE);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 20, 0, 20);
        footer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (userAdapter != null) {
            userAdapter.unregisterAdapterDataObserver(observer);
        }
        userAdapter = adapter;
        adapter.registerAdapterDataObserver(observer);
        super.setAdapter(wrapAdapter);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        wrapAdapter.notifyDataSetChanged();
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        wrapAdapter.notifyDataSetChanged();
    }

    /** Every style shows the same text; the value is accepted for the callers' sake. */
    public void setRefreshProgressStyle(int style) {
    }

    /** Every style shows the same text; the value is accepted for the callers' sake. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    public void refreshComplete() {
        refreshing = false;
        lastLoadCount = -1;
        showRefreshHeader(false);
    }

    /**
     * XRecyclerView hides its loading footer when loading completes, but this stub keeps the
     * footer row at the end of the list and only empties its text.
     */
    public void loadMoreComplete() {
        loadingData = false;
        footer.setText("");
    }

    /**
     * In XRecyclerView the refresh header follows the finger during the drag, but here nothing
     * moves until the finger lifts. A refresh starts only if the finger travelled down more than
     * 60dp overall (120px at density 2) while adapter position 0 is the first child on screen.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP
                && ev.getRawY() - downY > getResources().getDisplayMetrics().density * 60
                && getChildCount() > 0 && getChildAdapterPosition(getChildAt(0)) == 0) {
            startRefresh();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition() == wrapAdapter.getItemCount() - 1) {
            startLoadMore();
        }
    }

    private void startRefresh() {
        if (!pullRefreshEnabled || refreshing || loadingListener == null) {
            return;
        }
        refreshing = true;
        showRefreshHeader(true);
        loadingListener.onRefresh();
    }

    private void showRefreshHeader(boolean show) {
        refreshHeader.getLayoutParams().height = show ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        refreshHeader.setVisibility(show ? VISIBLE : GONE);
    }

    private void startLoadMore() {
        int count = userAdapter == null ? 0 : userAdapter.getItemCount();
        if (loadingListener == null || !loadingMoreEnabled || loadingData || refreshing
                || count == 0 || count == lastLoadCount) {
            return;
        }
        loadingData = true;
        lastLoadCount = count;
        footer.setText("正在加载...");
        loadingListener.onLoadMore();
    }

    /** A list cleared and loaded again (a new search) may ask for more at the same length. */
    private void forgetLoadIfShorter() {
        if (userAdapter != null && userAdapter.getItemCount() < lastLoadCount) {
            lastLoadCount = -1;
        }
    }

    private int offset() {
        return 1 + headerViews.size();
    }

    private static class SimpleHolder extends ViewHolder {
        SimpleHolder(View itemView) {
            super(itemView);
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return offset() + (userAdapter == null ? 0 : userAdapter.getItemCount()) + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < offset()) {
                return TYPE_HEADER_BASE + position - 1;
            }
            int p = position - offset();
            if (userAdapter != null && p < userAdapter.getItemCount()) {
                return userAdapter.getItemViewType(p);
            }
            return TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleHolder(refreshHeader);
            }
            if (viewType == TYPE_FOOTER) {
                return new SimpleHolder(footer);
            }
            if (viewType >= TYPE_HEADER_BASE && viewType - TYPE_HEADER_BASE < headerViews.size()) {
                return new SimpleHolder(headerViews.get(viewType - TYPE_HEADER_BASE));
            }
            return userAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int p = position - offset();
            if (p >= 0 && p < userAdapter.getItemCount()) {
                userAdapter.onBindViewHolder(holder, p);
            }
        }
    }
}
