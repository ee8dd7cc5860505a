/*
 * Shows one mall item and lets the user trade coins for it. start puts the item id into the
 * Intent, initView reads it and asks the presenter for the detail, and showCommodityDetail fills
 * in the image, title, coin cost and HTML intro and keeps the bean. Tapping the exchange button
 * opens a dialog that is built fresh on each tap. Confirming checks the user's coins against the
 * cost and asks the presenter to exchange; showCommodityExchange then reports success with a toast
 * and an RxBus event. The presenter, model and mContext are inherited from BaseActivity.
 */
package com.lanmetro.prophet.function.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.base.BaseActivity;
import com.lanmetro.prophet.common.event.CommonEvent;
import com.lanmetro.prophet.common.rx.RxBus;
import com.lanmetro.prophet.common.user.UserInfoManager;
import com.lanmetro.prophet.common.util.ScreenUtils;
import com.lanmetro.prophet.common.util.StringUtils;
import com.lanmetro.prophet.common.util.ToastUtils;
import com.lanmetro.prophet.common.widget.EmptyLayout;
import com.lanmetro.prophet.common.widget.NormalTitleBar;
import com.lanmetro.prophet.common.widget.dialog.WaitDialog;
import com.lanmetro.prophet.common.widget.image.ImageLoader;
import com.lanmetro.prophet.function.mall.bean.CommodityDetailBean;
import com.lanmetro.prophet.function.mall.contract.CommodityDetailContract;
import com.lanmetro.prophet.function.mall.model.CommodityDetailModel;
import com.lanmetro.prophet.function.mall.presenter.CommodityDetailPresenter;

import java.util.ArrayList;

public class CommodityDetailActivity extends BaseActivity<CommodityDetailPresenter,
        CommodityDetailModel> implements CommodityDetailContract.CommodityDetailView {
    @BindView(R.id.tool_bar)
    NormalTitleBar toolBar;
    @BindView(R.id.commodity_detail_iv)
    ImageView commodityDetailIv;
    @BindView(R.id.commodity_type_tv)
    TextView commodityTypeTv;
    @BindView(R.id.commodity_coin_tv)
    TextView commodityCoinTv;
    @BindView(R.id.commodity_detail_tv)
    TextView commodityDetailTv;
    @BindView(R.id.exchange_commodity_btn)
    Button exchangeCommodityBtn;
    @BindView(R.id.commodity_detail_wv)
    WebView commodityDetailWv;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    /**
     * Read from the Intent's "commodityId" extra in initView, so each screen keeps its own id, also
     * when the system recreates it.
     */
    private String commodityId;
    /**
     * Rebuilt by every showExchangeDialog call, and kept as a field so the dialog's own close and
     * exchange buttons can dismiss it.
     */
    private AlertDialog exchangeDialog;
    /**
     * Stays null until a non-null detail arrives, and onViewClicked ignores taps until then.
     */
    private CommodityDetailBean commodityDetail;

    /**
     * Puts the id in the Intent, where initView reads it to request the detail.
     */
    public static void start(Context context, String id) {
        context.startActivity(new Intent(context, CommodityDetailActivity.class).putExtra("commodityId", id));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_commodity_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter; the detail and exchange requests below
        // both go through it.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {

        //设置工具栏
        toolBar.setTvLeftVisiable(true);
        toolBar.setTitleText(getString(R.string.commodity_detail));
        toolBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Loads the id that start() put in this screen's Intent.
        commodityId = getIntent().getStringExtra("commodityId");
        // If the activity was opened without start(), the extra is null and that null is passed to
        // the request unchanged.
        mPresenter.getCommodityDetail(commodityId);
    }

    @OnClick(R.id.exchange_commodity_btn)
    public void onViewClicked() {
        if (commodityDetail != null) {
            showExchangeDialog(commodityDetail);
        }
    }

    @Override
    public void showLoading(String loading) {
        WaitDialog.showWait(this, loading, true);
    }

    @Override
    public void stopLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void showErrorTip(String error) {

    }

    @Override
    public void showCommodityDetail(CommodityDetailBean commodity) {

        // A null result shows the empty layout and leaves commodityDetail as it was, so the
        // exchange button stays inactive if no detail loaded earlier.
        if (commodity != null) {
            this.commodityDetail = commodity;
            commodityCoinTv.setText(StringUtils.nullToEmpty(commodity.getCoin()));
            commodityDetailWv.getSettings().setDefaultTextEncodingName("utf-8");
            // The intro is treated as HTML markup and wrapped in a body, so "<p>Gift card</p>"
            // becomes "<html><body><p>Gift card</p></body></html>". It is rendered with no base
            // URL as UTF-8.
            String htmlText = "<html><body>" + commodity.getIntro() + "</body></html>";
            commodityDetailWv.loadDataWithBaseURL(null, htmlText, "text/html", "utf-8", null);
            commodityTypeTv.setText(StringUtils.nullToEmpty(commodity.getTitle()));
            ImageLoader.getInstance().load(this, commodity.getImage(), commodityDetailIv);
        } else {
            emptyLayout.showEmpty();
        }
    }

    @Override
    public void showCommodityExchange(ArrayList exchanges) {
        // Any non-null list counts as success, including an empty one, and a null result shows
        // nothing. The posted event lets subscribers listening on that key react to the new order.
        if (exchanges != null) {
            //兑换成功
            ToastUtils.showToast("兑换成功，请在“我的兑\n      换”中查看并使用", Toast.LENGTH_SHORT);
            //发送订单提交事件
            RxBus.getInstance().post("COMMIT_SUCCESS_EVENT_NOTICE", new CommonEvent());
        }
    }

    /**
     * Inflates a new dialog layout on every call and fills in only the title and coin cost. It
     * stores the dialog in exchangeDialog before showing it, so the button listeners can reach it.
     */
    public void showExchangeDialog(final CommodityDetailBean bean) {

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_exchange_commodity_layout, null);
        TextView denominationTv = (TextView) contentView.findViewById(R.id.commodity_denomination_tv);
        TextView titleTv = (TextView) contentView.findViewById(R.id.commodity_title_tv);
        TextView coinTv = (TextView) contentView.findViewById(R.id.commodity_coin_tv);
        TextView unitTv = (TextView) contentView.findViewById(R.id.commodity_denomination_unit_tv);
        ImageView quitIv = (ImageView) contentView.findViewById(R.id.quit_iv);
        Button exchangeBtn = (Button) contentView.findViewById(R.id.exchange_btn);
        //设置标题
        titleTv.setText(StringUtils.nullToEmpty(bean.getTitle()));
        //设置金币
        coinTv.setText(StringUtils.nullToEmpty(bean.getCoin()));
        quitIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchangeDialog.dismiss();
            }
        });
        // Coins are compared as numbers through StringUtils.toNumber. With 120 coins owned and a
        // cost of 100 the exchange is requested; with a cost of 150 a shortage toast appears
        // instead. The dialog closes in both cases.
        exchangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断金币是否足够
                if (StringUtils.toNumber(UserInfoManager.getInstance().getCoin())
                        >= StringUtils.toNumber(bean.getCoin())) {
                    mPresenter.getCommodityExchange(commodityDetail.getId());
                } else {
                    ToastUtils.showToast("您的金币不足", Toast.LENGTH_SHORT);
                }

                exchangeDialog.dismiss();
            }
        });

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.pet_dialog_theme);
        builder.setView(contentView);
        exchangeDialog = builder.create();
        Window window = exchangeDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        exchangeDialog.show();
        //设置弹窗的宽度
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Fixes the dialog at 250 dp wide, converted to pixels; only the width is changed, and the
        // height keeps the window's own value.
        layoutParams.width = ScreenUtils.dpToPx(250f);
        exchangeDialog.getWindow().setAttributes(layoutParams);
    }
}
