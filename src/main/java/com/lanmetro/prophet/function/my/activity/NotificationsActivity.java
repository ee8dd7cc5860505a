/*
 * Lists notifications page by page, with pull-to-refresh at the top and load-more at the bottom.
 * initView wires the title bar, spring view, adapter and click handling, then asks the presenter
 * for page 1 with the first-load code. Responses arrive in showNotifications with a type code:
 * 100004 appends a page, and any other code replaces the list. Tapping an item marks it read
 * locally and opens the detail screen with that item's values.
 */
package com.lanmetro.prophet.function.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.base.BaseActivity;
import com.lanmetro.prophet.common.widget.CustomLoadMoreView;
import com.lanmetro.prophet.common.widget.NormalTitleBar;
import com.lanmetro.prophet.common.widget.dialog.WaitDialog;
import com.lanmetro.prophet.function.my.bean.NotificationsBean;
import com.lanmetro.prophet.function.my.contract.NotificationsContract;
import com.lanmetro.prophet.function.my.model.NotificationsModel;
import com.lanmetro.prophet.function.my.notifications.NotificationsAdapter;
import com.lanmetro.prophet.function.my.presenter.NotificationsPresenter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

public class NotificationsActivity extends BaseActivity<NotificationsPresenter, NotificationsModel>
        implements NotificationsContract.NotificationsContractView {
    @BindView(R.id.tool_bar)
    NormalTitleBar toolBar;
    @BindView(R.id.notifications_rv)
    RecyclerView notificationsRv;
    @BindView(R.id.notifications_springView)
    SpringView notificationsSpringView;
    private NotificationsAdapter adapter;
    /**
     * Page number that the next load-more requests: one past the last page received, and 0 until
     * the first response arrives.
     */
    private int nextPage;
    private int currentPage;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NotificationsActivity.class));
    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notifications;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        toolBar.setTvLeftVisiable(true);
        toolBar.setTitleText(getString(R.string.notification_center));
        toolBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //下拉刷新
        notificationsSpringView.setGive(SpringView.Give.TOP);
        notificationsSpringView.setType(SpringView.Type.FOLLOW);
        DefaultHeader header = new DefaultHeader(this, R.drawable.defult_progress_small_white,
                R.drawable.loadarrow);
        notificationsSpringView.setHeader(header);
        notificationsSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                //100003: 刷新
                mPresenter.loadNotifications(1, 100003);
            }

            // Left empty: only the top is given to the spring view, so paging runs through the
            // adapter's load-more listener instead.
            @Override
            public void onLoadmore() {

            }
        });
        // Starts with no items, so the loading layout set as the empty view on the next line shows
        // until the first response arrives.
        adapter = new NotificationsAdapter(R.layout.item_notification_layout, null);
        setStateView(adapter, R.layout.view_loading);
        //加载更多
        adapter.setLoadMoreView(new CustomLoadMoreView());
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //100004: 加载更多
                mPresenter.loadNotifications(nextPage, 100004);
            }
        });

        notificationsRv.setLayoutManager(new LinearLayoutManager(this));
        notificationsRv.setAdapter(adapter);
        notificationsRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ((NotificationsBean.ListBean) adapter.getData().get(position)).setStatus("READ");
                adapter.notifyDataSetChanged();
                // The tapped item's values travel in the detail screen's Intent.
                NotificationDetailActivity.start(NotificationsActivity.this,
                        ((NotificationsBean.ListBean) adapter.getData().get(position)).getTitle(),
                        ((NotificationsBean.ListBean) adapter.getData().get(position)).getCreateTime(),
                        ((NotificationsBean.ListBean) adapter.getData().get(position)).getContent());
            }
        });

        //100005: 首次加载
        mPresenter.loadNotifications(1, 100005);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void showNotifications(NotificationsBean response, int type) {
        // Ends any running refresh or load animation of the spring view before the list is
        // updated.
        if(notificationsSpringView.isShown()){
            notificationsSpringView.onFinishFreshAndLoad();
        }
        // A null response shows the error layout, and for a load-more marks the footer failed so
        // a tap on it asks again. A non-null response must carry both a pagination and a list.
        if(response != null){
            // For example, a response for page 2 of 5 sets currentPage to 2 and nextPage to 3, so
            // the next load-more asks for page 3.
            currentPage = response.getPagination().getCurrentPage();
            nextPage = currentPage + 1;
            // Refresh (100003) and first load (100005) replace the data, and only 100004 appends;
            // a replaced page that is also the last, such as page 1 of 1, ends load-more at once.
            if(100004 != type){
                adapter.setNewData(response.getList());
                //当前是否是最后一页
                if(response.getPagination().getCurrentPage() == response.getPagination().getPageCount()){
                    adapter.loadMoreEnd();
                }
                // An empty list swaps the empty view to the empty layout, which shows because the
                // adapter now has no items.
                if(response.getList().size() == 0){
                    setStateView(adapter, R.layout.view_empty);
                }
            }else {
                adapter.addData(response.getList());
                // Appending page 5 of 5 ends load-more; page 3 of 5 completes this round and
                // re-enables the footer, so reaching the end asks for page 4.
                if(currentPage == response.getPagination().getPageCount()) {
                    //没有更多数据
                    adapter.loadMoreEnd();
                }else {
                    adapter.loadMoreComplete();
                    adapter.setEnableLoadMore(true);
                }
            }
        }else {
            // The error layout shows only while the adapter holds no items; after a failed
            // load-more the existing rows stay on screen.
            setStateView(adapter, R.layout.view_error);
            if(100004 == type){
                adapter.loadMoreFail();
            }
        }
    }

    /**
     * Inflates the layout with MATCH_PARENT size so it fills the list area, and makes it the
     * adapter's empty view in place of any earlier one.
     */
    private void setStateView(BaseQuickAdapter adapter, int layout){
        View v = View.inflate(this, layout, null);
        v.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adapter.setEmptyView(v);
    }
    @Override
    public void showLoading(String title) {
        WaitDialog.showWait(this, title, true);
    }

    @Override
    public void stopLoading() {
        WaitDialog.dismiss();
    }
}
