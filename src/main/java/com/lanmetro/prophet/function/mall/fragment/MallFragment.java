/*
 * Shows the mall as a two-column grid with pull-to-refresh and paging, under a header with the
 * user's coin balance and unread exchange count. initView sets up the spring view and adapter and
 * asks the presenter for page 1; answers arrive in showMallDatas, whose load-type code decides
 * whether rows are replaced or appended. currentPage and nextPage, set from each response, feed
 * the next load-more request. The header is refilled from UserInfoManager on each resume and
 * user-info event, and taps open an item's detail, the coin screen or the exchange list.
 */
package com.lanmetro.prophet.function.mall.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.base.BaseFragment;
import com.lanmetro.prophet.common.event.CommonEvent;
import com.lanmetro.prophet.common.user.UserInfoManager;
import com.lanmetro.prophet.common.util.StringUtils;
import com.lanmetro.prophet.common.widget.CustomLoadMoreView;
import com.lanmetro.prophet.common.widget.NormalTitleBar;
import com.lanmetro.prophet.common.widget.dialog.WaitDialog;
import com.lanmetro.prophet.function.home.activity.GetCoinActivity;
import com.lanmetro.prophet.function.mall.activity.CommodityDetailActivity;
import com.lanmetro.prophet.function.mall.activity.MyExchangeActivity;
import com.lanmetro.prophet.function.mall.adapter.MallAdapter;
import com.lanmetro.prophet.function.mall.bean.MallBean;
import com.lanmetro.prophet.function.mall.contract.MallContract;
import com.lanmetro.prophet.function.mall.model.MallModel;
import com.lanmetro.prophet.function.mall.presenter.MallPresenter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import rx.functions.Action1;

public class MallFragment extends BaseFragment<MallPresenter, MallModel> implements MallContract.MallView {


    @BindView(R.id.tool_bar)
    NormalTitleBar toolBar;
    @BindView(R.id.my_coin_tv)
    TextView myCoinTv;
    @BindView(R.id.my_exchange_tv)
    TextView myExchangeTv;
    @BindView(R.id.mall_rv)
    RecyclerView mallRv;
    private MallAdapter mallAdapter;
    /**
     * Page number of the last non-null response; compared with the page count to decide when
     * paging ends.
     */
    private int currentPage;
    /**
     * Page sent by load-more; it stays 0 until the first non-null response sets it to currentPage
     * + 1.
     */
    private int nextPage;
    @BindView(R.id.events_list_springView)
    SpringView eventsListSpringView;


    @Override
    public void showErrorTip(String msg) {
    }

    /**
     * Inflates layoutId to fill the RecyclerView and sets it as the adapter's empty view, which
     * the adapter shows while it has no rows; each call replaces the previous empty view.
     */
    private void showStatusView(BaseQuickAdapter adapter, int layoutId) {
        View view = View.inflate(getContext(), layoutId, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(view);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mall;
    }

    @Override
    public void initPresenter() {
        // Hands the presenter this fragment as view and mModel as model, which loadMallData needs
        // before it can run.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {
        toolBar.setTvLeftVisiable(false);
        toolBar.setTitleText(getString(R.string.mall));
        // Only the top pull is given, so onLoadmore stays empty and paging comes from the
        // adapter's load-more listener instead.
        eventsListSpringView.setGive(SpringView.Give.TOP);
        eventsListSpringView.setType(SpringView.Type.FOLLOW);
        DefaultHeader header = new DefaultHeader(getActivity(), R.drawable.defult_progress_small_white, R.drawable.loadarrow);
        eventsListSpringView.setHeader(header);
        eventsListSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // 100003: pull-to-refresh of the first page
                mPresenter.loadMallData(1, 100003);

            }

            @Override
            public void onLoadmore() {
            }
        });
        // Starts with no rows; data arrives through showMallDatas.
        mallAdapter = new MallAdapter(R.layout.item_mall_layout, null);
        mallAdapter.setLoadMoreView(new CustomLoadMoreView());

        // Until a response supplies rows, this error layout is the empty view on screen.
        showStatusView(mallAdapter, R.layout.view_error);

        mallAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // 100004: appends the next page
                mPresenter.loadMallData(nextPage, 100004);

            }
        });
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        mallRv.setLayoutManager(manager);
        mallRv.setAdapter(mallAdapter);
        mallRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped row's ListBean from the adapter's data at position and opens
                // the detail screen with its id.
                CommodityDetailActivity.start(getActivity(), ((MallBean.ListBean) adapter.getData().get(position)).getId());
            }
        });
        // 100005: first load when the fragment is created
        mPresenter.loadMallData(1, 100005);
        /**
         * 用户信息更新
         */
        mRxManager.on("GET_USERINFO_SUCCESS", new Action1<CommonEvent>() {
            @Override
            public void call(CommonEvent commonEvent) {
                // Runs on each GET_USERINFO_SUCCESS event. As in onResume, a count of zero hides
                // the exchange badge.
                myCoinTv.setText(UserInfoManager.getInstance().getCoin());
                if (StringUtils.toInt(UserInfoManager.getInstance().getUnReadConvertCnt()) > 0) {
                    myExchangeTv.setVisibility(View.VISIBLE);
                    myExchangeTv.setText(StringUtils.nullToEmpty(UserInfoManager.getInstance().getUnReadConvertCnt()));
                } else {
                    myExchangeTv.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    @Override
    public void showMallDatas(MallBean data, int loadType) {
        // Ends the spring view's refresh and load animation for every kind of load, whether data
        // came back or not.
        if (eventsListSpringView.isShown()) {
            eventsListSpringView.onFinishFreshAndLoad();
        }
        if (data != null) {
            currentPage = data.getPagination().getCurrentPage();
            // For example a response for page 2 sets currentPage 2 and nextPage 3, which the next
            // onLoadMoreRequested sends.
            nextPage = currentPage + 1;
            // 100003, 100005 or any value other than 100004 replaces the list instead of appending
            // to it.
            if (100004 != loadType) {
                mallAdapter.setNewData(data.getList());
                // On the last page, e.g. page 1 of 1, load-more is ended so the footer shows its
                // end state and no further request fires.
                if (data.getPagination().getCurrentPage() == data.getPagination().getPageCount()) {
                    mallAdapter.loadMoreEnd();
                }
                // An empty page swaps the empty view to view_empty; it stays that way until a
                // null-data load sets view_error again.
                if (data.getList().size() == 0) {
                    showStatusView(mallAdapter, R.layout.view_empty);
                }
            } else {
                mallAdapter.addData(data.getList());
                // Page 3 of 3 ends paging; page 2 of 3 completes this load and keeps load-more on
                // so the next request asks for page 3.
                if (currentPage == data.getPagination().getPageCount()) {
                    mallAdapter.loadMoreEnd();
                } else {
                    mallAdapter.loadMoreComplete();
                    mallAdapter.setEnableLoadMore(true);
                }
            }
        } else if (100004 == loadType) {
            // A failed load-more keeps the rows and shows the footer's failed view.
            mallAdapter.loadMoreFail();
        } else {
            // Null data from a first load or refresh brings the error layout back. In both cases
            // currentPage and nextPage keep their old values.
            showStatusView(mallAdapter, R.layout.view_error);
        }
    }

    @Override
    public void showLoading(String title) {
        WaitDialog.showWait(getActivity(), title, true);
    }

    @Override
    public void stopLoading() {
        WaitDialog.dismiss();
    }


    /**
     * Refreshes the header each time the fragment resumes, e.g. after returning from the exchange
     * list; a count such as 3 shows the badge with that text, while zero or less hides it.
     */
    @Override
    public void onResume() {
        super.onResume();
        myCoinTv.setText(UserInfoManager.getInstance().getCoin());
        if (StringUtils.toInt(UserInfoManager.getInstance().getUnReadConvertCnt()) > 0) {
            myExchangeTv.setVisibility(View.VISIBLE);
            myExchangeTv.setText(StringUtils.nullToEmpty(UserInfoManager.getInstance().getUnReadConvertCnt()));
        } else {
            // INVISIBLE keeps the badge's layout space, so the header does not shift when it
            // appears.
            myExchangeTv.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reached through the binder's debounced click listeners; an id other than these two does
     * nothing.
     */
    @OnClick({R.id.my_coin_tv, R.id.my_exchange_ll})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.my_coin_tv) {
            GetCoinActivity.start(getActivity());

        } else if (i == R.id.my_exchange_ll) {
            MyExchangeActivity.start(getActivity());

        }

    }
}
