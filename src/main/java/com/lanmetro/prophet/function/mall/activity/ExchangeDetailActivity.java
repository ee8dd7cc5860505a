/*
 * Shows the detail of one redeemed item, either a gift card whose code can be copied or a phone
 * credit coupon that is applied to a typed number. start puts the item number and type in the
 * Intent. initView reads them and asks the presenter for the matching detail, which returns
 * through showJingdongCardDetail or showPhoneCardDetail and is stored in a field. For the coupon,
 * a click validates the number and requests its carrier. showPhoneNumType then opens a confirm
 * dialog whose confirm button calls usePhoneCard, and showCardUseResult locks the form. What the
 * single exchange button does depends on exchangeType and on which detail has loaded.
 */
package com.lanmetro.prophet.function.mall.activity;

import android.content.ClipboardManager;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.base.BaseActivity;
import com.lanmetro.prophet.common.util.FormatUtils;
import com.lanmetro.prophet.common.util.ScreenUtils;
import com.lanmetro.prophet.common.util.StringUtils;
import com.lanmetro.prophet.common.util.ToastUtils;
import com.lanmetro.prophet.common.widget.EmptyLayout;
import com.lanmetro.prophet.common.widget.NormalTitleBar;
import com.lanmetro.prophet.common.widget.image.ImageLoader;
import com.lanmetro.prophet.common.widget.dialog.WaitDialog;
import com.lanmetro.prophet.function.mall.presenter.ExchangeDetailPresenter;
import com.lanmetro.prophet.function.mall.bean.JingdongCardBean;
import com.lanmetro.prophet.function.mall.bean.PhoneCardBean;
import com.lanmetro.prophet.function.mall.bean.PhoneNumTypeBean;
import com.lanmetro.prophet.function.mall.contract.ExchangeDetailContract;
import com.lanmetro.prophet.function.mall.model.ExchangeDetailModel;

import java.util.ArrayList;

/**
 * 我的兑换详情页面
 */

public class ExchangeDetailActivity extends BaseActivity<ExchangeDetailPresenter, ExchangeDetailModel> implements ExchangeDetailContract.ExchangeDetailView {
    /**
     * These view fields are assigned by the ViewBinder and set back to null when it unbinds.
     */
    @BindView(R.id.tool_bar)
    NormalTitleBar toolBar;
    @BindView(R.id.exchange_detail_iv)
    ImageView exchangeDetailIv;
    @BindView(R.id.exchange_type_tv)
    TextView exchangeTypeTv;
    @BindView(R.id.exchange_phone_num_et)
    EditText exchangePhoneNumEt;
    /**
     * One button serves both types: it copies the code for a gift card and starts the number check
     * for a coupon.
     */
    @BindView(R.id.exchange_btn)
    Button exchangeBtn;
    @BindView(R.id.exchange_time_tv)
    TextView exchangeTimeTv;
    @BindView(R.id.exchange_valid_date_tv)
    TextView exchangeValidDateTv;
    @BindView(R.id.exchange_detail_tv)
    TextView exchangeDetailTv;
    @BindView(R.id.exchange_detail_wv)
    WebView exchangeDetailWv;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    /**
     * Read from the Intent's extras in initView() and used there and in onViewClicked(), so each
     * screen keeps the values its own start() call gave it, also when the system recreates it.
     */
    private String exchangeNum;
    /**
     * Chooses the branch in both initView and onViewClicked; only "GIFTCARD" and "ICP_TEL_FARE"
     * are acted on.
     */
    private String exchangeType;
    /**
     * Null until a non-null gift card detail arrives; the copy branch of onViewClicked checks for
     * that.
     */
    private JingdongCardBean jingdongCard;
    /**
     * Set only by a non-null coupon detail. Because onViewClicked starts the carrier lookup only
     * after this is set, showPhoneNumType and the dialog's confirm button can read it.
     */
    private PhoneCardBean phoneCard;
    /** The number that passed the check on the last click, whose carrier lookup is pending. */
    private String checkedPhoneNum;

    /**
     * Replaced on every showUseDialog call; the buttons' listeners read this field when clicked,
     * so they dismiss the dialog currently held here.
     */
    private AlertDialog useDialog;

    /**
     * Puts the number and type in the Intent, where the new activity reads them.
     */
    public static void start(Context context, String num, String type) {
        context.startActivity(new Intent(context, ExchangeDetailActivity.class)
                .putExtra("exchangeNum", num).putExtra("exchangeType", type));
    }

    /**
     * 京东E卡详情
     */
    @Override
    public void showJingdongCardDetail(final JingdongCardBean jingdongCard) {
        // A null detail shows the empty layout and leaves jingdongCard null, so the copy button
        // stays inert.
        if (null != jingdongCard) {
            this.jingdongCard = jingdongCard;
            ImageLoader.getInstance().load(this, jingdongCard.getImage(), exchangeDetailIv);
            exchangeDetailWv.getSettings().setDefaultTextEncodingName("utf-8");
            // The goods intro is inserted as HTML markup inside a body element rather than shown
            // as plain text.
            exchangeDetailWv.loadDataWithBaseURL(null, "<html><body>" + jingdongCard.getGoodsIntro() + "</body></html>", "text/html", "utf-8", null);
            exchangeTypeTv.setText(StringUtils.nullToEmpty(jingdongCard.getGoodsTitle()));
            exchangeTimeTv.setText("兑换时间:" + StringUtils.nullToEmpty(jingdongCard.getConvertTime()));
            // The card code goes in the hint of the phone field, which is then made unfocusable,
            // disabled and keyless, so the field only displays the code.
            exchangePhoneNumEt.setHint("兑换码：" + StringUtils.nullToEmpty(jingdongCard.getExtInfo().getCardPwd()));
            exchangeValidDateTv.setText("有效期:" + StringUtils.nullToEmpty(jingdongCard.getExtInfo().getExpireTime()));
            exchangePhoneNumEt.setFocusable(false);
            exchangePhoneNumEt.setEnabled(false);
            exchangePhoneNumEt.setKeyListener(null);
            // Relabels the button for the GIFTCARD branch of onViewClicked, which copies this same
            // code.
            exchangeBtn.setText("复制");
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * 话德券详情
     */
    @Override
    public void showPhoneCardDetail(final PhoneCardBean phoneCard) {
        // A null detail shows the empty layout and leaves phoneCard null, so clicks on the button
        // do nothing.
        if (null != phoneCard) {
            this.phoneCard = phoneCard;
            ImageLoader.getInstance().load(this, phoneCard.getImage(), exchangeDetailIv);
            exchangeTypeTv.setText(StringUtils.nullToEmpty(phoneCard.getGoodsTitle()));
            exchangeTimeTv.setText("兑换时间:" + StringUtils.nullToEmpty(phoneCard.getConvertTime()));
            exchangeValidDateTv.setText("有效期:" + StringUtils.nullToEmpty(phoneCard.getExtInfo().getExpireTime()));
            exchangeDetailWv.getSettings().setDefaultTextEncodingName("utf-8");
            exchangeDetailWv.loadDataWithBaseURL(null, "<html><body>" + phoneCard.getGoodsIntro() + "</body></html>", "text/html", "utf-8", null);
            // Only the exact string "TRUE" counts as used. Then the number it was applied to is
            // shown as the hint and the form is locked; otherwise the field stays editable for a
            // new number.
            if ("TRUE".equals(phoneCard.getExtInfo().getIsUse())) {
                exchangePhoneNumEt.setHint(StringUtils.nullToEmpty(phoneCard.getExtInfo().getMobile()));
                exchangeValidDateTv.setText("有效期:" + StringUtils.nullToEmpty(phoneCard.getExtInfo().getExpireTime()));
                exchangeBtn.setText("已使用");
                exchangeBtn.setEnabled(false);
                exchangePhoneNumEt.setFocusable(false);
                exchangePhoneNumEt.setEnabled(false);
                exchangePhoneNumEt.setKeyListener(null);
            }
        } else {
            emptyLayout.showEmpty();
        }
    }

    /**
     * 话豆券使用确认
     */
    @Override
    public void showPhoneNumType(PhoneNumTypeBean bean) {
        // A null carrier result opens no dialog, and the user can click again.
        if (null != bean) {
            // The dialog shows the number validated on click, which the lookup was made for, not
            // what is typed now.
            showUseDialog(checkedPhoneNum, phoneCard.getGoodsTitle(), bean.getProvince() + bean.getCompany());
        }
    }

    /**
     * 显示话豆券使用弹窗
     */
    public void showUseDialog(final String phoneNum, String goodsTitle, final String phoneNumType) {
        // The layout is inflated without a parent; the dialog's width is set explicitly after it
        // is shown.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_use_phone_card_layout, null);
        TextView phoneNumTv = (TextView) view.findViewById(R.id.phone_num_tv);
        TextView phoneNumTypeTv = (TextView) view.findViewById(R.id.phone_num_type_tv);
        TextView couponTypeTv = (TextView) view.findViewById(R.id.coupon_type_tv);
        Button sureBtn = (Button) view.findViewById(R.id.sure_btn);
        Button cancelBtn = (Button) view.findViewById(R.id.cancel_btn);
        phoneNumTv.setText(phoneNum);
        phoneNumTypeTv.setText(phoneNumType);
        couponTypeTv.setText(goodsTitle);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                useDialog.dismiss();
            }
        });
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the coupon to the number shown in the dialog; the server's answer comes
                // back through showCardUseResult.
                mPresenter.usePhoneCard(phoneNum, phoneCard.getNum());
                useDialog.dismiss();
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.pet_dialog_theme);
        builder.setView(view);
        useDialog = builder.create();
        //修改窗体
        Window mWindow = useDialog.getWindow();
        mWindow.setGravity(Gravity.CENTER);
        useDialog.show();
        WindowManager.LayoutParams params = mWindow.getAttributes();
        // Fixes the dialog to 300 dp, converted to pixels, read from and written back to the
        // window after show().
        params.width = ScreenUtils.dpToPx(300f);
        useDialog.getWindow().setAttributes(params);
    }

    /**
     * 话豆券使用结果
     */
    @Override
    public void showCardUseResult(ArrayList<String> list) {
        // A null list leaves the form editable so the user can try again; any non-null list, even
        // an empty one, locks it.
        if (null != list) {
            // The typed number is moved into the hint, so it stays visible once the text is
            // cleared and the field disabled. For example, a typed 13800000000 becomes an empty
            // field with that hint.
            String phoneStr = exchangePhoneNumEt.getText().toString();
            exchangePhoneNumEt.setText("");
            exchangePhoneNumEt.setHint(phoneStr);
            // Disabling the button stops the same coupon from being applied again from this
            // screen.
            exchangeBtn.setEnabled(false);
            exchangePhoneNumEt.setFocusable(false);
            exchangePhoneNumEt.setEnabled(false);
            exchangePhoneNumEt.setKeyListener(null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_detail;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model, so presenter results reach the show
        // methods above.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        // The title bar's back action behaves like the system back button.
        toolBar.setTvLeftVisiable(true);
        toolBar.setTitleText(getString(R.string.exchange_detail));
        toolBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // exchangeType must have been put in the Intent by start(), since switching on a null
        // String throws NullPointerException. An unknown type loads nothing, and the button then
        // does nothing.
        exchangeNum = getIntent().getStringExtra("exchangeNum");
        exchangeType = getIntent().getStringExtra("exchangeType");
        switch (exchangeType) {
            case "GIFTCARD":
                mPresenter.getJingdongCardDetail(exchangeNum);
                break;
            case "ICP_TEL_FARE":
                mPresenter.getPhoneCardDetail(exchangeNum);
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Error messages are not shown on this screen.
     */
    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String msg) {
        // A wait dialog covers each presenter request; stopLoading dismisses it.
        WaitDialog.showWait(this, msg, true);
    }

    @Override
    public void stopLoading() {
        WaitDialog.dismiss();
    }

    @OnClick(R.id.exchange_btn)
    public void onViewClicked() {
        // Relies on the same non-null exchangeType that initView switched on.
        switch (exchangeType) {
            case "GIFTCARD":
                if (null != jingdongCard) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Dashes are stripped before copying, so a code shown as 1234-5678 is copied
                    // as 12345678.
                    clipboard.setText(jingdongCard.getExtInfo().getCardPwd().replace("-", ""));
                    ToastUtils.showToast("已成功复制兑换码", Toast.LENGTH_SHORT);
                }
                break;
            case "ICP_TEL_FARE":
                // Does nothing until the detail has loaded. Only a number passing
                // FormatUtils.isPhoneNumber triggers the lookup. Its result arrives in
                // showPhoneNumType, which opens the confirm dialog.
                if (null == phoneCard) {
                    break;
                }
                // The text is read twice, once to check it and once to store it, and the stored
                // value is what the dialog later shows.
                if (FormatUtils.isPhoneNumber(exchangePhoneNumEt.getText().toString())) {
                    checkedPhoneNum = exchangePhoneNumEt.getText().toString();
                    mPresenter.getPhoneNumType(checkedPhoneNum);
                } else {
                    ToastUtils.showToast("请输入正确的手机号码", Toast.LENGTH_SHORT);
                }

                break;
            default:
                break;
        }
    }
}
