/*
 * Shows one prediction order. start opens the screen with an order id in the Intent. initView sets
 * up the title bar, reads that id and asks the presenter to load the order. showOrderDetail writes
 * the bean's fields into the bound text views, then adjusts texts and colors according to the
 * status label. A null bean shows the empty layout instead. The bean is kept so that a tap on the
 * event number can open that event's detail screen, and taps before it arrives are ignored.
 */
package com.lanmetro.prophet.function.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.base.BaseActivity;
import com.lanmetro.prophet.common.util.StringUtils;
import com.lanmetro.prophet.common.widget.EmptyLayout;
import com.lanmetro.prophet.common.widget.NormalTitleBar;
import com.lanmetro.prophet.common.widget.dialog.WaitDialog;
import com.lanmetro.prophet.function.home.activity.EventDetailActivity;
import com.lanmetro.prophet.function.order.bean.OrderDetailBean;
import com.lanmetro.prophet.function.order.contract.OrderDetailContract;
import com.lanmetro.prophet.function.order.model.OrderDetailModel;
import com.lanmetro.prophet.function.order.presenter.OrderDetailPresenter;

/**
 * 预言详情
 */

public class OrderDetailActivity extends BaseActivity<OrderDetailPresenter, OrderDetailModel> implements OrderDetailContract.OrderDetailView {

    /**
     * The bound fields are package-private so the binder in this package can assign them, and they
     * are set back to null on unbind.
     */
    @BindView(R.id.tool_bar)
    NormalTitleBar toolBar;
    @BindView(R.id.event_num_tv)
    TextView eventNumTv;
    @BindView(R.id.event_title_tv)
    TextView eventTitleTv;
    @BindView(R.id.prophet_time_tv)
    TextView prophetTimeTv;
    @BindView(R.id.bet_odds_tv)
    TextView betOddsTv;
    @BindView(R.id.bet_multiple_tv)
    TextView betMultipleTv;
    @BindView(R.id.your_prophet_tv)
    TextView yourProphetTv;
    @BindView(R.id.final_result_tv)
    TextView finalResultTv;
    @BindView(R.id.bet_coin_tv)
    TextView betCoinTv;
    @BindView(R.id.prophet_status_tv)
    TextView prophetStatusTv;
    @BindView(R.id.prophet_bonus_tv)
    TextView prophetBonusTv;
    @BindView(R.id.prophet_bonus_ll)
    LinearLayout prophetBonusLl;
    @BindView(R.id.order_num_tv)
    TextView orderNumTv;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    /**
     * Read in initView from the Intent that start made, so each screen keeps its own order, also
     * when it is recreated.
     */
    private String orderId;
    /**
     * Null until showOrderDetail receives a non-null bean; onViewClicked relies on that to ignore
     * early taps.
     */
    private OrderDetailBean orderDetail;

    /**
     * The extra key must stay "orderId" to match what initView reads.
     */
    public static void start(Context context,String orderId){
        context.startActivity(new Intent(context, OrderDetailActivity.class).putExtra("orderId", orderId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        // This layout has to contain every id bound above, or binding fails.
        return R.layout.activity_order_detail;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model instance so loadOrderDetail can use both.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        toolBar.setTvLeftVisiable(true);
        toolBar.setTitleText(getString(R.string.prophet_detail));
        toolBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Reads the orderId that start put in the Intent.
        orderId = getIntent().getStringExtra("orderId");
        // getStringExtra returns null if the extra is absent, and that value goes to the presenter
        // as is.
        mPresenter.loadOrderDetail(orderId);
    }

    @Override
    public void showErrorTip(String msg) {
    }

    @Override
    public void showOrderDetail(OrderDetailBean orderDetailBean) {
        // A null bean from the presenter leaves the fields untouched and shows the empty layout
        // instead.
        if (orderDetailBean != null) {
            orderDetail = orderDetailBean;
            eventNumTv.setText("事件编号："+ StringUtils.nullToEmpty(orderDetailBean.getEventNum()));
            eventTitleTv.setText(StringUtils.nullToEmpty(orderDetailBean.getEventTitle()));
            prophetTimeTv.setText(StringUtils.nullToEmpty(orderDetailBean.getOrderTime()));
            betOddsTv.setText(StringUtils.nullToEmpty(orderDetailBean.getOrderOdds()));
            betMultipleTv.setText(StringUtils.nullToEmpty(orderDetailBean.getOrderMultiple()));
            yourProphetTv.setText(StringUtils.nullToEmpty(orderDetailBean.getOrderResult()));
            finalResultTv.setText(StringUtils.nullToEmpty(orderDetailBean.getEventResult()));
            betCoinTv.setText(StringUtils.nullToEmpty(orderDetailBean.getOrderCoin()));
            orderNumTv.setText(StringUtils.nullToEmpty(orderDetailBean.getOrderNum()));
            // Set here first with the raw status; the cancelled case below overwrites this text.
            prophetStatusTv.setText(StringUtils.nullToEmpty(orderDetailBean.getOrderStatus()));

            // Matches display labels, not codes like WAIT used in the order list. A null or unknown
            // status keeps the generic text.
            switch (StringUtils.nullToEmpty(orderDetailBean.getOrderStatus())) {
                // Pending: bonus and final result both show the pending label, and status, result
                // and bonus all turn the dark color.
                case "待揭晓":
                    prophetBonusTv.setText("待揭晓");
                    finalResultTv.setText("待揭晓");
                    prophetStatusTv.setTextColor(mContext.getResources().getColor(R.color.black_272727));
                    finalResultTv.setTextColor(mContext.getResources().getColor(R.color.black_272727));
                    prophetBonusTv.setTextColor(mContext.getResources().getColor(R.color.black_272727));
                    break;
                // Correct: bonus and status turn red and the bonus shows the reward, e.g. a reward
                // of "50" shows "50" in red.
                case "预言正确":
                    prophetBonusTv.setTextColor(getResources().getColor(R.color.red_db2a2a));
                    prophetStatusTv.setTextColor(getResources().getColor(R.color.red_db2a2a));
                    prophetBonusTv.setText(StringUtils.nullToEmpty(orderDetailBean.getOrderReward()));
                    break;
                // Wrong: bonus shows "0" and colors stay as they are.
                case "预言错误":
                    prophetBonusTv.setText("0");
                    break;
                // Cancelled: status, final result and bonus all read the cancelled label,
                // overriding the values set above.
                case "已取消":
                    prophetBonusTv.setText("已取消");
                    finalResultTv.setText("已取消");
                    prophetStatusTv.setText("已取消");
                    break;
            }
        } else {
            emptyLayout.showEmpty();
        }
    }

    @Override
    public void showLoading(String msg) {
        // Text of the wait dialog comes from the presenter's msg.
        WaitDialog.showWait(this, msg, true);
    }

    @Override
    public void stopLoading() {
        WaitDialog.dismiss();
    }

    /**
     * Bound to the same event number view that the binder wires through its debouncing listener.
     */
    @OnClick(R.id.event_num_tv)
    public void onViewClicked() {
        if (orderDetail != null) {
            // The event number shown on screen is the key passed to EventDetailActivity.
            EventDetailActivity.start(this,orderDetail.getEventNum());
        }
    }
}
