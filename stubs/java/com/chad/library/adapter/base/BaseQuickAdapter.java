// Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (the library is not served by the
// registry), written from the app's calls: an adapter over a list, rows inflated from one layout
// and filled by convert(helper, item), with an empty view and a load-more footer.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int TYPE_ROW = 0;
    private static final int TYPE_EMPTY = 0x00000555;
    private static final int TYPE_FOOTER = 0x00000666;

    /** The context of the RecyclerView this adapter is attached to. */
    protected Context mContext;
    protected List<T> mData;
    private final int layoutResId;
    private View emptyView;
    private LoadMoreView loadMoreView;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        // The real adapter builds K, even a subclass, by reflection; here a plain BaseViewHolder
        // is always made, so K can only be BaseViewHolder itself.
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    /** Replaces the list, e.g. with a first page or a refresh. */
    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        if (loadMoreView != null) {
            loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
        notifyDataSetChanged();
    }

    /** Appends a page. */
    public void addData(List<T> newData) {
        // This calls notifyDataSetChanged, while the library's addData notifies only the inserted
        // range with notifyItemRangeInserted.
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return mData;
    }

    /** Shown as the only row while the list is empty. */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public void setLoadMoreView(LoadMoreView loadMoreView) {
        this.loadMoreView = loadMoreView;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableLoadMore(boolean enable) {
        loadMoreEnabled = enable;
        notifyDataSetChanged();
    }

    /** A page came and more follow: the next bind of the footer asks again. */
    public void loadMoreComplete() {
        setStatus(LoadMoreView.STATUS_DEFAULT);
    }

    /** More did not come: the footer shows its failed view, and a tap on it asks again. */
    public void loadMoreFail() {
        setStatus(LoadMoreView.STATUS_FAIL);
    }

    /** The last page came: the footer shows its end view and asks no more. */
    public void loadMoreEnd() {
        setStatus(LoadMoreView.STATUS_END);
    }

    private void setStatus(int status) {
        if (loadMoreView != null) {
            loadMoreView.setLoadMoreStatus(status);
            notifyDataSetChanged();
        }
    }

    private boolean showsEmptyView() {
        return mData.isEmpty() && emptyView != null;
    }

    private boolean showsFooter() {
        return !mData.isEmpty() && loadMoreEnabled && loadMoreListener != null && loadMoreView != null;
    }

    @Override
    public int getItemCount() {
        if (showsEmptyView()) {
            return 1;
        }
        return mData.size() + (showsFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) {
            return TYPE_EMPTY;
        }
        return position < mData.size() ? TYPE_ROW : TYPE_FOOTER;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            // The empty view and the footer take a whole line.
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_ROW ? 1 : grid.getSpanCount();
                }
            });
        }
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == TYPE_EMPTY) {
            view = new FrameLayout(mContext);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            int layout = viewType == TYPE_FOOTER ? loadMoreView.getLayoutId() : layoutResId;
            view = LayoutInflater.from(mContext).inflate(layout, parent, false);
        }
        return createHolder(view);
    }

    @SuppressWarnings("unchecked")
    private K createHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_EMPTY:
                FrameLayout container = (FrameLayout) holder.convertView;
                container.removeAllViews();
                if (emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                container.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                break;
            case TYPE_FOOTER:
                if (loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_DEFAULT) {
                    loadMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
                    loadMoreListener.onLoadMoreRequested();
                }
                loadMoreView.convert(holder);
                holder.convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (loadMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_FAIL) {
                            setStatus(LoadMoreView.STATUS_DEFAULT);
                        }
                    }
                });
                break;
            default:
                convert(holder, mData.get(position));
                break;
        }
    }
}
