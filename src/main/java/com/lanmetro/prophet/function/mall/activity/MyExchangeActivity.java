/*
 * Lists the user's redeemed items page by page, with pull-to-refresh and load-more, and opens
 * ExchangeDetailActivity for a tapped row. initView requests page 1 with code 100005,
 * pull-to-refresh requests page 1 with 100003, and the adapter's load-more requests nextPage with
 * 100004. All responses return to showMyExchanges, which uses the request code to choose between
 * replacing and appending rows and the pagination to track the next page. Tapping an unread row
 * marks it read, lowers the stored unread count and posts an event before the detail screen
 * starts.
 */
package com.lanmetro.prophet.function.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.base.BaseActivity;
import com.lanmetro.prophet.common.event.CommonEvent;
import com.lanmetro.prophet.common.rx.RxBus;
import com.lanmetro.prophet.common.user.UserInfoManager;
import com.lanmetro.prophet.common.util.StringUtils;
import com.lanmetro.prophet.common.widget.CustomLoadMoreView;
import com.lanmetro.prophet.common.widget.NormalTitleBar;
import com.lanmetro.prophet.common.widget.dialog.WaitDialog;
import com.lanmetro.prophet.function.mall.adapter.ExchangesAdapter;
import com.lanmetro.prophet.function.mall.presenter.MyExchangesPresenter;
import com.lanmetro.prophet.function.mall.bean.ExchangesBean;
import com.lanmetro.prophet.function.mall.contract.MyExchangesContract;
import com.lanmetro.prophet.function.mall.model.MyExchangesModel;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

/**
 * 我的兑换页面
 */

public class MyExchangeActivity extends BaseActivity<MyExchangesPresenter, MyExchangesModel> implements MyExchangesContract.MyExchangesView {


    @BindView(R.id.tool_bar)
    NormalTitleBar toolBar;
    @BindView(R.id.my_exchange_rv)
    RecyclerView myExchangeRv;
    @BindView(R.id.my_exchange_list_springView)
    SpringView myExchangeListSpringView;

    /**
     * Created in initView before the first request, which showMyExchanges needs since it uses the
     * adapter without a check.
     */
    private ExchangesAdapter exchangeAdapter;
    /**
     * Both come from the server's pagination: on page 2 of 5, currentPage is 2 and nextPage is 3.
     */
    private int currentPage;
    private int nextPage;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyExchangeActivity.class));
    }

    /**
     * Replaces the adapter's status view, which fills the list.
     */
    private void setStatusView(BaseQuickAdapter adapter, int layoutResId) {
        // The view gets MATCH_PARENT params so the status layout fills the list area instead of
        // wrapping its content.
        View statusView = View.inflate(this, layoutResId, null);
        statusView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(statusView);
    }

    @Override
    public void showMyExchanges(ExchangesBean bean, int requestCode) {
        // Stops the pull-to-refresh animation once any response arrives, success or failure.
        if (myExchangeListSpringView.isShown()) {
            myExchangeListSpringView.onFinishFreshAndLoad();
        }
        if (null != bean) {
            currentPage = bean.getPagination().getCurrentPage();
            nextPage = currentPage + 1;
            // 100004 is the load-more request: append instead of replacing the list
            if (100004 != requestCode) {
                exchangeAdapter.setNewData(bean.getList());
                // A first load or refresh that is already the last page, such as page 1 of 1, ends
                // load-more so the footer makes no further request.
                if (bean.getPagination().getCurrentPage() == bean.getPagination().getPageCount()) {
                    exchangeAdapter.loadMoreEnd();
                }
                // An empty first page swaps the loading view for the empty layout.
                if (bean.getList().size() == 0) {
                    setStatusView(exchangeAdapter, R.layout.view_empty);
                }
            } else {
                exchangeAdapter.addData(bean.getList());
                // On page 3 of 3 load-more ends; on page 2 of 3 it completes and stays enabled, so
                // the next request asks for page 3.
                if (currentPage == bean.getPagination().getPageCount()) {
                    exchangeAdapter.loadMoreEnd();
                } else {
                    exchangeAdapter.loadMoreComplete();
                    exchangeAdapter.setEnableLoadMore(true);
                }
            }
        } else if (100004 == requestCode) {
            // A failed load-more keeps the rows and shows the footer's failed view.
            exchangeAdapter.loadMoreFail();
        } else {
            // A null bean from a first load or refresh shows the error layout.
            setStatusView(exchangeAdapter, R.layout.view_error);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_exchange;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        toolBar.setTvLeftVisiable(true);
        toolBar.setTitleText("我的兑换");
        toolBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Only the top edge springs, which is used for refresh; paging is handled by the adapter's
        // load-more.
        myExchangeListSpringView.setGive(SpringView.Give.TOP);
        myExchangeListSpringView.setType(SpringView.Type.FOLLOW);
        DefaultHeader header = new DefaultHeader(this, R.drawable.defult_progress_small_white,R.drawable.loadarrow);
        myExchangeListSpringView.setHeader(header);
        myExchangeListSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Always restarts from page 1 with code 100003, which takes the replace branch in
                // showMyExchanges.
                mPresenter.getExchanges(1, 100003);
            }

            // Left empty because bottom paging goes through the adapter's load-more listener.
            @Override
            public void onLoadmore() {

            }
        });


        // Starts with no rows; the loading layout fills the list until the first response replaces
        // it.
        exchangeAdapter = new ExchangesAdapter(R.layout.item_my_exchange_layout, null);
        exchangeAdapter.setLoadMoreView(new CustomLoadMoreView());
        setStatusView(exchangeAdapter, R.layout.view_loading);
        exchangeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the nextPage from the last successful response, so a failed load-more
                // retries the same page.
                mPresenter.getExchanges(nextPage, 100004);
            }
        });
        myExchangeRv.setLayoutManager(new LinearLayoutManager(this));
        myExchangeRv.setAdapter(exchangeAdapter);
        myExchangeRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any value other than the exact string "TRUE" counts as unread, so the count is
                // decremented once per row.
                if (!"TRUE".equals(((ExchangesBean.ListBean) adapter.getData().get(position)).getIsRead())) {
                    ((ExchangesBean.ListBean) adapter.getData().get(position)).setIsRead("TRUE");
                    // The unread count is stored as a string, so it is parsed, decremented and
                    // written back; "3" becomes "2".
                    UserInfoManager.getInstance().setUnReadConvertCnt("" + (StringUtils.toInt(UserInfoManager.getInstance().getUnReadConvertCnt()) - 1));
                    CommonEvent commonEvent = new CommonEvent();
                    commonEvent.setEventType(100007);
                    // Broadcasts the change on the "COMMON_EVENT_NOTICE" tag so subscribers
                    // elsewhere can react to the new count.
                    RxBus.getInstance().post("COMMON_EVENT_NOTICE",commonEvent);
                }
                // Redraws the list so the row's read state is shown before the detail screen
                // opens.
                adapter.notifyDataSetChanged();
                // Passes the row's num and type, which the detail screen reads back from its
                // Intent to choose what to load.
                ExchangeDetailActivity.start(MyExchangeActivity.this, ((ExchangesBean.ListBean) adapter.getData().get(position)).getNum(), ((ExchangesBean.ListBean) adapter.getData().get(position)).getType());
            }

        });
        // The initial load uses code 100005, which showMyExchanges treats like a refresh and
        // replaces the rows.
        mPresenter.getExchanges(1, 100005);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Error messages are not shown here; a null result is handled in showMyExchanges instead.
     */
    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String msg) {
        WaitDialog.showWait(this, msg, true);
    }

    @Override
    public void stopLoading() {
        WaitDialog.dismiss();
    }
}
