// Stand-in for BaseRecyclerViewAdapterHelper's LoadMoreView (the library is not served by the
// registry), written from the app's calls: what a load-more footer is (its layout and the ids of
// its loading, load-failed and end views) and which of them it shows.
package com.chad.library.adapter.base.loadmore;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    /** The next bind of the footer asks for more. */
    public static final int STATUS_DEFAULT = 1;
    /** More was asked for and has not come yet. */
    public static final int STATUS_LOADING = 2;
    /** More was asked for and did not come: the footer shows its failed view, a tap asks again. */
    public static final int STATUS_FAIL = 3;
    /** The last page came: the footer shows its end view and asks no more. */
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /** Shows the view of the current status in the footer row and hides the others. */
    public void convert(BaseViewHolder holder) {
        // In STATUS_DEFAULT this stub shows the loading view, whereas the library's LoadMoreView
        // hides all three views in that status.
        show(holder, getLoadingViewId(), loadMoreStatus != STATUS_END && loadMoreStatus != STATUS_FAIL);
        show(holder, getLoadFailViewId(), loadMoreStatus == STATUS_FAIL);
        show(holder, getLoadEndViewId(), loadMoreStatus == STATUS_END);
    }

    private static void show(BaseViewHolder holder, int viewId, boolean visible) {
        View view = holder.getView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
