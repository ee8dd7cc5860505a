/*
 * Shows the signed-in user's phone number and coin balance, lets the user claim free coins once
 * per day, and lists recharge packages that open a payment dialog. initView fills the header,
 * greys the claim button if the stored claim time falls in the current 05:00-to-05:00 day, and
 * wires the listeners. A click asks GetCoinPresenter for coins, and the reply returns through
 * showFreeCoin. showFreeCoin stores the claim time under a key built from the phone number and
 * updates the balance.
 */
package com.lanmetro.prophet.function.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.base.BaseActivity;
import com.lanmetro.prophet.common.user.UserInfoManager;
import com.lanmetro.prophet.common.util.DateUtils;
import com.lanmetro.prophet.common.util.FormatUtils;
import com.lanmetro.prophet.common.util.ScreenUtils;
import com.lanmetro.prophet.common.util.SpUtils;
import com.lanmetro.prophet.common.util.StringUtils;
import com.lanmetro.prophet.common.util.ToastUtils;
import com.lanmetro.prophet.common.widget.CircleImageView;
import com.lanmetro.prophet.common.widget.NormalTitleBar;
import com.lanmetro.prophet.common.widget.dialog.WaitDialog;
import com.lanmetro.prophet.function.home.adapter.RechargeAdapter;
import com.lanmetro.prophet.function.home.presenter.GetCoinPresenter;
import com.lanmetro.prophet.function.home.contract.GetCoinContract;
import com.lanmetro.prophet.function.home.model.GetCoinModel;

import java.util.HashMap;

/**
 * Screen for claiming the daily free coins and choosing a recharge package. The daily claim is
 * tracked per phone number through a stored timestamp.
 */
public class GetCoinActivity extends BaseActivity<GetCoinPresenter, GetCoinModel> implements GetCoinContract.GetCoinView {


    @BindView(R.id.tool_bar)
    NormalTitleBar toolBar;
    @BindView(R.id.user_header_iv)
    CircleImageView userHeaderIv;
    @BindView(R.id.user_nickname_tv)
    TextView userNicknameTv;
    @BindView(R.id.user_coin_tv)
    TextView userCoinTv;
    @BindView(R.id.get_corn_btn)
    Button getCornBtn;
    @BindView(R.id.recharge_money_gv)
    GridView rechargeMoneyGv;


    //支付类型,默认微信
    private int payType = 100001;

    //充值金币数量和充值金币需要的money一一对应
    //此处表示6种充值方案,10000金币需要充值1元，依次类推...
    private double rechargeOptions[][] = {{10000,1},{50000,5},{100000,10},{200000,20},{500000,50},{1000000,100}};




    /**
     * Holds the most recently built pay dialog. Each showPayDialog call replaces it, and the close
     * icon dismisses whatever dialog this field points to at the moment it is tapped.
     */
    private AlertDialog dialog;

    private RechargeAdapter adapter;

    /**
     * Launches this screen from any Context with a plain explicit Intent and no extras.
     */
    public static void start(Context context){
        Intent intent=new Intent(context,GetCoinActivity.class);
        context.startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_get_coin;
    }

    @Override
    public void initPresenter() {
         // Hands this view and the model to the presenter, which answers requestFreeCoin by
         // calling showFreeCoin on this screen.
         mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView() {
        //初始化Toolbar
        toolBar.setTvLeftVisiable(true);
        toolBar.setTitleText(getString(R.string.get_corn));
        toolBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        //初始化用户信息
        userNicknameTv.setText(UserInfoManager.getInstance().getMobile());
        // The claim time and now are both shifted back 5 hours before their dates are compared. A
        // claim at 06:00 becomes 01:00 the same day, so the button shows as claimed until 05:00 the
        // next day. A claim at 04:00 becomes 23:00 the day before.
        userCoinTv.setText(UserInfoManager.getInstance().getCoin());
        //领取时间减去5小时，使每日凌晨5点重置
        String tempTime = DateUtils.getInstance().formatTimestamp(SpUtils.getLong(GetCoinActivity.this,"getCorinTime"+ UserInfoManager.getInstance().getMobile())-5*60*60*1000);
        // The button is only restyled here at startup and after a successful claim. The click
        // handler below re-reads the stored time on every tap, so whether a request is sent
        // depends on the time of the tap, not on this style.
        if(claimedToday(tempTime)){
            getCornBtn.setText("已领取");
            getCornBtn.setTextColor(getResources().getColor(R.color.gray_989898));
            getCornBtn.setBackgroundResource(R.drawable.button_stroke_gray_bg);
        }

        //领取金币监听
        getCornBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //领取时间减去5小时后与今天比较
                String tempTime = DateUtils.getInstance().formatTimestamp(SpUtils.getLong(GetCoinActivity.this,"getCorinTime"+ UserInfoManager.getInstance().getMobile())-5*60*60*1000);
                // A request is sent only when the stored time, shifted back five hours, is not on
                // today's shifted date. The stored time is written only in showFreeCoin, so taps
                // made before a reply arrives still see the old value.
                if(!claimedToday(tempTime)){
                    mPresenter.requestFreeCoin();
                }else {
                    ToastUtils.showToast("每日仅可领取一次，凌晨5点重置", Toast.LENGTH_SHORT);
                }
            }
        });

        //充值列表
        adapter = new RechargeAdapter(rechargeOptions,this);
        rechargeMoneyGv.setAdapter(adapter);
        rechargeMoneyGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i selects row i of rechargeOptions, where the first value is the coin
                // count and the second is the price. For example, position 2 gives
                // showPayDialog(100000, 10).
                showPayDialog(rechargeOptions[i][0],rechargeOptions[i][1]);
            }
        });
    }


    /**
     * 显示支付框
     * @param corn     充值金币数量
     * @param needPayMoney    充值金额
     */
    public void showPayDialog(double corn,double needPayMoney){
        // Builds a fresh dialog view on every call; no views or listeners from an earlier dialog
        // are reused.
        View view= LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_money_layout,null);

        TextView buyTv=(TextView)view.findViewById(R.id.buy_corn_count_tv);
        TextView needPayMoneyTv=(TextView)view.findViewById(R.id.need_pay_money_tv);

        // The coin count is cast to int for formatting, but the price keeps its double form, so a
        // needPayMoney of 10 is shown as ¥10.0.
        buyTv.setText(FormatUtils.formatCount((int)corn)+"金币");
        needPayMoneyTv.setText("¥"+needPayMoney);

        final TextView wechatPayTv=(TextView)view.findViewById(R.id.wechat_pay_tv);
        final TextView alipayTv=(TextView)view.findViewById(R.id.alipay_tv);
        Button rechargeBtn=(Button)view.findViewById(R.id.sure_pay_money_btn);
        ImageView closeDialogIv=(ImageView)view.findViewById(R.id.close_dialog_iv);

        //关闭对话框
        closeDialogIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //微信支付
        wechatPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing WeChat sets payType to 100001, puts the check icon on this row and the
                // uncheck icon on the Alipay row. The left icons stay the payment logos.
                payType=100001;
                Drawable drawable1 = AppCompatResources.getDrawable(GetCoinActivity.this, R.drawable.weixin_2x);
                Drawable drawable2 = AppCompatResources.getDrawable(GetCoinActivity.this, R.drawable.check_2x);
                //增加drawableLeft
                wechatPayTv.setCompoundDrawablesWithIntrinsicBounds(drawable1,null, drawable2,null);
                Drawable drawable3 = AppCompatResources.getDrawable(GetCoinActivity.this, R.drawable.zhifubao_2x);
                Drawable drawable4 = AppCompatResources.getDrawable(GetCoinActivity.this, R.drawable.uncheck_2x);
                alipayTv.setCompoundDrawablesWithIntrinsicBounds(drawable3,null,drawable4,null);
            }
        });

        //支付宝支付
        alipayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the WeChat handler: payType becomes 100002 and the check icon moves to
                // the Alipay row.
                payType=100002;
                Drawable drawable5 = AppCompatResources.getDrawable(GetCoinActivity.this, R.drawable.zhifubao_2x);
                Drawable drawable6 = AppCompatResources.getDrawable(GetCoinActivity.this, R.drawable.check_2x);
                //增加drawableLeft
                alipayTv.setCompoundDrawablesWithIntrinsicBounds(drawable5,null,drawable6,null);
                Drawable drawable7 = AppCompatResources.getDrawable(GetCoinActivity.this, R.drawable.weixin_2x);
                Drawable drawable8 = AppCompatResources.getDrawable(GetCoinActivity.this, R.drawable.uncheck_2x);
                wechatPayTv.setCompoundDrawablesWithIntrinsicBounds(drawable7,null,drawable8,null);
            }
        });

        rechargeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming only shows a toast.
                ToastUtils.showToast("暂未开放", Toast.LENGTH_SHORT);
            }
        });

        // The dialog uses the pet_dialog_theme style and is stored in the field before show, so
        // the close listener above can dismiss it.
        AlertDialog.Builder builder=new AlertDialog.Builder(this,R.style.pet_dialog_theme);
        builder.setView(view);
        dialog=builder.create();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        dialog.show();

        // After show, the width of the same centred window is set to 300 dp converted to pixels;
        // the other window attributes are kept as read back.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ScreenUtils.dpToPx(300f);
        dialog.getWindow().setAttributes(params); //为 Dialog/Window设置参数
    }

    /**
     * This screen shows no error tip. A failed free-coin request instead reaches showFreeCoin with
     * null.
     */
    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String msg) {
        WaitDialog.showWait(GetCoinActivity.this,msg,true);
    }

    @Override
    public void stopLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void showFreeCoin(HashMap<String, String> data) {
        // Null data, which is sent when the request fails, or an empty count leaves the stored
        // time, the balance and the button unchanged.
        if(data!=null&&!TextUtils.isEmpty(data.get("count"))){
            //保存领取金币的时间戳
            SpUtils.putLong(GetCoinActivity.this,"getCorinTime"+ UserInfoManager.getInstance().getMobile(),System.currentTimeMillis());
            ToastUtils.showToast("          领取成功！\n"+data.get("count")+"金币已成功充入您的账户", Toast.LENGTH_SHORT);
            // The new balance is computed locally from the cached value: a balance of "120" plus a
            // count of "50" gives "170". That value is written back to UserInfoManager before the
            // label reads it.
            String newUserCorn = (StringUtils.toInt(UserInfoManager.getInstance().getCoin())+StringUtils.toInt(data.get("count")))+"";
            UserInfoManager.getInstance().setCoin(newUserCorn);
            userCoinTv.setText(UserInfoManager.getInstance().getCoin());
            getCornBtn.setText("已领取");
            getCornBtn.setTextColor(getResources().getColor(R.color.gray_989898));
            getCornBtn.setBackgroundResource(R.drawable.button_stroke_gray_bg);
        }
    }

    /**
     * Whether the claim time, already shifted back 5 hours, falls on the date of now shifted the
     * same way, so a day runs from 05:00 to 05:00.
     */
    private boolean claimedToday(String tempTime) {
        // Relies on the first ten characters of the formatted time holding the date. Both sides go
        // through the same formatter with the same five-hour shift, so only the day part decides
        // the result.
        return tempTime.startsWith(DateUtils.getInstance().formatTimestamp(System.currentTimeMillis()-5*60*60*1000).substring(0,10));
    }
}
