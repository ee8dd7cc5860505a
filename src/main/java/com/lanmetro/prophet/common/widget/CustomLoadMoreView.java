/*
 * Gives the list adapters their load-more footer layout and the ids of its three state views. The
 * library shows one of those views at a time, for loading, for a failed load and for the end of
 * the data.
 */
package com.lanmetro.prophet.common.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.lanmetro.prophet.R;

/**
 * The load-more footer of the lists: loading, load-failed and no-more texts.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.common_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.common_load_more_loading;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.common_load_more_fail;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.common_load_more_end;
    }
}
