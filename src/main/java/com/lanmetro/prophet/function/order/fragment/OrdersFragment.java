/*
 * Shows the user's orders in three swipeable tabs, ALL, WAIT and SUCCESS. Each tab is a pager page
 * with its own pull-to-refresh SpringView, RecyclerView and adapter. The tab labels and a sliding
 * underline follow the pager. Each tab loads page 1 when it is set up, reloads page 1 on
 * pull-down, and asks for its own next page on load-more. Every reply returns through showOrders
 * with its tab string and request code, which update that tab's page counters and choose between
 * replacing and appending in renderOrders. A common event of type 100006 reloads all three tabs.
 */
package com.lanmetro.prophet.function.order.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.base.BaseFragment;
import com.lanmetro.prophet.common.util.ScreenUtils;
import com.lanmetro.prophet.common.event.CommonEvent;
import com.lanmetro.prophet.common.widget.CustomLoadMoreView;
import com.lanmetro.prophet.common.widget.NormalTitleBar;
import com.lanmetro.prophet.common.widget.dialog.WaitDialog;
import com.lanmetro.prophet.function.order.activity.OrderDetailActivity;
import com.lanmetro.prophet.function.order.adapter.OrderListAdapter;
import com.lanmetro.prophet.function.order.adapter.OrderPagerAdapter;
import com.lanmetro.prophet.function.order.bean.OrdersBean;
import com.lanmetro.prophet.function.order.contract.OrdersContract;
import com.lanmetro.prophet.function.order.model.OrdersModel;
import com.lanmetro.prophet.function.order.presenter.OrdersPresenter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;

import rx.functions.Action1;

public class OrdersFragment extends BaseFragment<OrdersPresenter,OrdersModel> implements OrdersContract.OrdersView {


    @BindView(R.id.tool_bar)
    NormalTitleBar toolBar;
    @BindView(R.id.all_order_tv)
    TextView allOrderTv;
    @BindView(R.id.wait_order_tv)
    TextView waitOrderTv;
    @BindView(R.id.success_order_tv)
    TextView successOrderTv;
    @BindView(R.id.order_tag_view)
    View orderTagView;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * All three values are in pixels. The underline is tagWidth wide and starts tagOffset into its
     * third of the screen, which centres it: with screenWidth 1080 and tagWidth 150, tagOffset =
     * (360 - 150) / 2 = 105.
     */
    private int tagWidth;
    private int screenWidth;
    private int tagOffset;
    /**
     * One params object is changed in place on every scroll callback and then set again on the
     * view.
     */
    private LinearLayout.LayoutParams tagLayoutParams;
    /**
     * Index 0 is ALL, 1 is WAIT and 2 is SUCCESS. This order must match the indices used by
     * onViewClicked, onPageSelected and the lookups below.
     */
    private ArrayList<View> pageViews;
    private OrderPagerAdapter pagerAdapter;
    RecyclerView allOrderRv, waitOrderRv, successOrderRv;
    SpringView allSpringView, waitSpringView, successSpringView;
    private OrderListAdapter allAdapter, waitAdapter, successAdapter;
    private int currentTab;
    /**
     * Per-tab counters taken from the last reply that carried data. They stay 0 until that tab's
     * first such reply arrives.
     */
    private int allCurrentPage;
    private int waitCurrentPage;
    private int successCurrentPage;
    private int allNextPage;
    private int waitNextPage;
    private int successNextPage;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order;
    }

    @Override
    public void initPresenter() {
        // setupList calls mPresenter.loadOrders from initView, so the presenter needs its view and
        // model wired first.
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void initView() {


        toolBar.setTvLeftVisiable(false);
        toolBar.setTitleText(getString(R.string.order));

        tagWidth = ScreenUtils.dpToPx(50f);
        screenWidth = ScreenUtils.getScreenWidth(getActivity());
        // screenWidth / 3 is integer division, so a width not divisible by 3 drops up to 2 pixels
        // from each third before the offset is halved.
        tagOffset = (screenWidth / 3 - tagWidth) / 2;
        tagLayoutParams = new LinearLayout.LayoutParams(tagWidth, ScreenUtils.dpToPx(3f));
        tagLayoutParams.setMargins(tagOffset, 0, 0, 0);
        orderTagView.setLayoutParams(tagLayoutParams);
        //初始化viewpager
        pageViews = new ArrayList<>();
        // The three pages are inflated from one layout with no parent, so each has its own
        // order_rv and order_springView with the same ids.
        for (int index = 0; index < 3; index++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_viewpager_order_layout, null);
            pageViews.add(view);
        }
        pagerAdapter = new OrderPagerAdapter(pageViews);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the page at the left edge and positionOffset the fraction scrolled
                // toward the next, so the margin is tagOffset + third * (position + offset). With
                // a third of 360 and tagOffset 105, position 1 at offset 0.5 gives 105 + 540 =
                // 645.
                switch (position) {
                    case 0:
                        tagLayoutParams.setMargins((int) (tagOffset + (screenWidth / 3) * positionOffset), 0, 0, 0);
                        break;
                    case 1:
                        tagLayoutParams.setMargins((int) (tagOffset + (screenWidth / 3) * (1 + positionOffset)), 0, 0, 0);
                        break;
                    case 2:
                        tagLayoutParams.setMargins((int) (tagOffset + (screenWidth / 3) * (2 + positionOffset)), 0, 0, 0);
                        break;
                    default:
                        break;
                }
                // Setting the params again makes the view lay out with the margin just changed in
                // place.
                orderTagView.setLayoutParams(tagLayoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                // All three labels are reset to black first, so only the selected tab ends up red.
                allOrderTv.setTextColor(getResources().getColor(R.color.black_272727));
                waitOrderTv.setTextColor(getResources().getColor(R.color.black_272727));
                successOrderTv.setTextColor(getResources().getColor(R.color.black_272727));
                switch (position) {
                    case 0:
                        currentTab = 0;
                        allOrderTv.setTextColor(getResources().getColor(R.color.red_db2a2a));
                        break;
                    case 1:
                        currentTab = 1;
                        waitOrderTv.setTextColor(getResources().getColor(R.color.red_db2a2a));
                        break;
                    case 2:
                        currentTab = 2;
                        successOrderTv.setTextColor(getResources().getColor(R.color.red_db2a2a));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //all
        allOrderRv = (RecyclerView) pageViews.get(0).findViewById(R.id.order_rv);
        //wait
        waitOrderRv = (RecyclerView) pageViews.get(1).findViewById(R.id.order_rv);
        //success
        successOrderRv = (RecyclerView) pageViews.get(2).findViewById(R.id.order_rv);
        // Each tab's views are looked up inside its own page, since the ids repeat across pages.
        allSpringView = (SpringView) pageViews.get(0).findViewById(R.id.order_springView);
        waitSpringView = (SpringView) pageViews.get(1).findViewById(R.id.order_springView);
        successSpringView = (SpringView) pageViews.get(2).findViewById(R.id.order_springView);
        // Each adapter starts with no data. Rows arrive later through showOrders.
        allAdapter = new OrderListAdapter(R.layout.item_order_layout, null);
        setupList(allSpringView, allAdapter, allOrderRv, "ALL");

        waitAdapter = new OrderListAdapter(R.layout.item_order_layout, null);
        setupList(waitSpringView, waitAdapter, waitOrderRv, "WAIT");
        successAdapter = new OrderListAdapter(R.layout.item_order_layout, null);
        setupList(successSpringView, successAdapter, successOrderRv, "SUCCESS");

        // Event type 100006 reloads page 1 of every tab with code 100005, the same code as the
        // first load, so each list is replaced rather than appended.
        mRxManager.on("COMMON_EVENT_NOTICE", new Action1<CommonEvent>() {
            @Override
            public void call(CommonEvent commonEvent) {
                if (commonEvent != null && commonEvent.getEventType() == 100006) {
                    //刷新三种不同状态下订单列表
                    mPresenter.loadOrders("ALL", "1", 100005);
                    mPresenter.loadOrders("WAIT", "1", 100005);
                    mPresenter.loadOrders("SUCCESS", "1", 100005);
                }
            }
        });

    }


    @OnClick({R.id.all_order_tv, R.id.wait_order_tv, R.id.success_order_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_order_tv:
                viewPager.setCurrentItem(0, true);
                break;
            case R.id.wait_order_tv:
                viewPager.setCurrentItem(1, true);
                break;
            case R.id.success_order_tv:
                viewPager.setCurrentItem(2, true);
                break;
        }
    }

    @Override
    public void showLoading(String msg) {
        WaitDialog.showWait(getActivity(), msg, true);
    }

    @Override
    public void showErrorTip(String msg) {
    }

    @Override
    public void stopLoading() {
        WaitDialog.dismiss();
    }

    /**
     * tab is the key sent to the presenter and received back in showOrders. It also picks which
     * next-page counter load-more uses.
     */
    private void setupList(SpringView springView, OrderListAdapter adapter, RecyclerView recyclerView, final String tab) {
        // Only the top pull is given, so pull-down refreshes, while loading more at the bottom
        // goes through the adapter's load-more listener.
        springView.setGive(SpringView.Give.TOP);
        springView.setType(SpringView.Type.FOLLOW);
        springView.setHeader(new DefaultHeader(getActivity(), R.drawable.defult_progress_small_white, R.drawable.loadarrow));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // The listener's onRefresh() reloads page 1 with code 100003, which renderOrders handles
                // the same way as the first load.
                mPresenter.loadOrders(tab, "1", 100003);
            }

            @Override
            public void onLoadmore() {

            }
        });
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The tab's counter becomes the page string. After a reply with currentPage 2,
                // this asks for "3" with code 100004.
                switch (tab) {
                    case "ALL":
                        mPresenter.loadOrders(tab, allNextPage + "", 100004);
                        break;
                    case "WAIT":
                        mPresenter.loadOrders(tab, waitNextPage + "", 100004);
                        break;
                    case "SUCCESS":
                        mPresenter.loadOrders(tab, successNextPage + "", 100004);
                        break;
                }
            }
        });
        // The error layout is the empty view until a reply brings rows, so a list that never loads
        // shows the error view.
        showPlaceholder(adapter, R.layout.view_error);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);

        //rv点击事件
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(final BaseQuickAdapter baseQuickAdapter, View view, int positon) {
                // The cast assumes every adapter item is a ListBean, which holds because the
                // adapters only receive getList() contents.
                OrderDetailActivity.start(getActivity(), ((OrdersBean.ListBean) baseQuickAdapter.getData().get(positon)).getNum());
            }
        });
        //刷新
        mPresenter.loadOrders(tab, "1", 100005);
    }

    /**
     * A new view is inflated on every call and replaces the adapter's current empty view. Its
     * MATCH_PARENT RecyclerView params let it fill the list.
     */
    private void showPlaceholder(BaseQuickAdapter orderListAdapter, int placeLayoutId) {
        View view = View.inflate(getContext(), placeLayoutId, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        orderListAdapter.setEmptyView(view);
    }

    /**
     * Runs for every reply, null or not. For a shown tab it first calls onFinishFreshAndLoad() on the spring view and
     * sets the error placeholder, and only then renders any data. A null bean leaves just that
     * error state and keeps the page counters unchanged; for a load-more (100004) it also marks
     * that tab's footer failed, so a tap on it asks for the page again.
     */
    @Override
    public void showOrders(OrdersBean ordersBean, String tab, int requestCode) {
        //关闭刷新动画，显示错误布局
        if ("ALL".equals(tab) && allSpringView.isShown()) {
            allSpringView.onFinishFreshAndLoad();
            showPlaceholder(allAdapter, R.layout.view_error);
        }
        if ("WAIT".equals(tab) && waitSpringView.isShown()) {
            waitSpringView.onFinishFreshAndLoad();
            showPlaceholder(waitAdapter, R.layout.view_error);
        }
        if ("SUCCESS".equals(tab) && successSpringView.isShown()) {
            successSpringView.onFinishFreshAndLoad();
            showPlaceholder(successAdapter, R.layout.view_error);
        }
        // The counters follow the page the reply reports, not the page that was requested.
        if (ordersBean != null) {
            switch (tab) {
                case "ALL":
                    allCurrentPage = ordersBean.getPagination().getCurrentPage();
                    allNextPage = allCurrentPage + 1;
                    renderOrders(allSpringView, allAdapter, ordersBean, allCurrentPage, requestCode);
                    break;
                case "WAIT":
                    waitCurrentPage = ordersBean.getPagination().getCurrentPage();
                    waitNextPage = waitCurrentPage + 1;
                    renderOrders(waitSpringView, waitAdapter, ordersBean, waitCurrentPage, requestCode);
                    break;
                case "SUCCESS":
                    successCurrentPage = ordersBean.getPagination().getCurrentPage();
                    successNextPage = successCurrentPage + 1;
                    renderOrders(successSpringView, successAdapter, ordersBean, successCurrentPage, requestCode);
                    break;
            }
        } else if (100004 == requestCode) {
            switch (tab) {
                case "ALL":
                    allAdapter.loadMoreFail();
                    break;
                case "WAIT":
                    waitAdapter.loadMoreFail();
                    break;
                case "SUCCESS":
                    successAdapter.loadMoreFail();
                    break;
            }
        }
    }

    /**
     * Code 100004 takes the else branch, and every other code (100003, 100005) takes the first. In
     * both branches, currentPage equal to pageCount leads to a loadMoreEnd() call.
     */
    private void renderOrders(SpringView springView, OrderListAdapter adapter, OrdersBean ordersBean, int currentPage, int requestCode) {
        // Any code other than 100004 replaces the whole list with this page.
        if (100004 != requestCode) {
            if (springView.isShown()) springView.onFinishFreshAndLoad();
            adapter.setNewData(ordersBean.getList());
            // Compares the reply's own counters here, while the else branch uses the currentPage
            // argument. Both come from the same pagination.
            if (ordersBean.getPagination().getCurrentPage() == ordersBean.getPagination().getPageCount()) {
                adapter.loadMoreEnd();
            }
            // Checked after setNewData() has received the list, so an empty page also sets the empty
            // placeholder after the error one set in showOrders.
            if (ordersBean.getList().size() == 0) showPlaceholder(adapter, R.layout.view_empty);
        } else {
            // Appends the page after the rows already shown. With currentPage 3 and pageCount 3,
            // load-more then ends.
            adapter.addData(ordersBean.getList());
            if (currentPage == ordersBean.getPagination().getPageCount()) {
                adapter.loadMoreEnd();
            } else {
                // loadMoreComplete() and setEnableLoadMore(true) are called only when more pages remain.
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
            }
        }
    }
}
