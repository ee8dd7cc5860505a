/*
 * Shows one event, found by the number in the launching Intent, and lets the user pick one of its
 * two results, enter a multiple and place a coin bet. initView sets up the title bar and the
 * multiple field's watcher, then asks the presenter to load the detail, which comes back through
 * showEventDetail. Two fields are shared by the option clicks, the bonus preview, the bottom bet
 * panel and the pay dialog: selectedOption (0 for none, 1 or 2 for a result) and eventDetail. A
 * bet goes from the bet button to showPayCoinDialog to presenter.submitOrder; the reply lands in
 * showOrderResult, which deducts the coins from the cached balance and reloads the detail.
 */
package com.lanmetro.prophet.function.home.activity;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.base.BaseActivity;
import com.lanmetro.prophet.common.event.CommonEvent;
import com.lanmetro.prophet.common.rx.RxBus;
import com.lanmetro.prophet.common.user.UserInfoManager;
import com.lanmetro.prophet.common.util.KeyboardUtils;
import com.lanmetro.prophet.common.util.ScreenUtils;
import com.lanmetro.prophet.common.util.StringUtils;
import com.lanmetro.prophet.common.util.ToastUtils;
import com.lanmetro.prophet.common.widget.EmptyLayout;
import com.lanmetro.prophet.common.widget.image.ImageLoader;
import com.lanmetro.prophet.common.widget.NormalTitleBar;
import com.lanmetro.prophet.common.widget.dialog.WaitDialog;
import com.lanmetro.prophet.function.home.presenter.EventDetailPresenter;
import com.lanmetro.prophet.function.home.bean.EventDetailBean;
import com.lanmetro.prophet.function.home.contract.EventDetailContract;
import com.lanmetro.prophet.function.home.model.EventDetailModel;
import com.lanmetro.prophet.function.other.common.GeneralWebViewActivity;

import java.util.ArrayList;

/**
 * Bound view fields have package access so the same-package binder can assign them; they hold
 * views only between binding and unbinding.
 */
public class EventDetailActivity extends BaseActivity<EventDetailPresenter, EventDetailModel> implements EventDetailContract.EventDetailView {

    /**
     * Taken from the Intent's "num" extra, which start() puts there, so a recreated screen keeps
     * its own number.
     */
    private String eventNum;
    /**
     * This is null until the first load returns, and is set back to null while the reload after a
     * bet is pending; the clicks and the bonus watcher check it before reading results.
     */
    private EventDetailBean eventDetail;
    /**
     * Holds the latest pay dialog; its own listeners dismiss it through this field, so it is
     * assigned before the dialog is shown.
     */
    private AlertDialog betDialog;
    /**
     * 0 means no result is chosen; 1 and 2 are one more than the index into getResult(), which is
     * why every lookup uses selectedOption - 1.
     */
    private int selectedOption;

    @BindView(R.id.tool_bar)
    NormalTitleBar toolBar;
    @BindView(R.id.event_detail_image_iv)
    ImageView eventDetailImageIv;
    @BindView(R.id.event_detail_title_tv)
    TextView eventDetailTitleTv;
    @BindView(R.id.event_number_tv)
    TextView eventNumberTv;
    @BindView(R.id.event_detail_intro_tv)
    TextView eventDetailIntroTv;
    @BindView(R.id.event_endtime_tv)
    TextView eventEndTimeTv;
    @BindView(R.id.event_over_tag_iv)
    ImageView eventOverTagIv;
    @BindView(R.id.event_option_btn1)
    Button eventOptionBtn1;
    @BindView(R.id.event_option_odds_tv1)
    TextView eventOptionOddsTv1;
    @BindView(R.id.event_option_btn2)
    Button eventOptionBtn2;
    @BindView(R.id.event_option_odds_tv2)
    TextView eventOptionOddsTv2;
    @BindView(R.id.event_bet_multiple_et)
    EditText eventBetMultipleEt;
    @BindView(R.id.event_bonus_tv)
    TextView eventBonusTv;
    @BindView(R.id.event_bet_btn)
    Button eventBetBtn;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.event_bet_layout)
    LinearLayout eventBetLayout;
    @BindView(R.id.bottom_placeholder_view)
    View bottomPlaceholderVew;
    /**
     * Holds the cost shown in the latest pay dialog (multiple × 100), so showOrderResult can
     * deduct it from the cached balance.
     */
    private int requiredCoins;
    /**
     * Tracks whether the bet panel is slid up, so switching between options doesn't replay the
     * show animation.
     */
    private boolean betLayoutShown;

    /**
     * Puts num into the Intent, where the new screen takes its number from.
     */
    public static void start(Context context, String num) {
        Intent intent = new Intent(context, EventDetailActivity.class);
        intent.putExtra("num", num);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_event_detail;
    }

    @Override
    public void initPresenter() {
        // Gives the presenter this view and the model, so its load and submit results come back
        // through the EventDetailView methods below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        eventNum = getIntent().getStringExtra("num");
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, so the multiple field in
        // the bottom panel is not hidden behind it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        toolBar.setTvLeftVisiable(true);
        toolBar.setTitleText(getString(R.string.event_detail));
        toolBar.setRightTitle(getString(R.string.settlement_intro));
        toolBar.setRightTitleVisibility(true);
        toolBar.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is the H5 base from UserInfoManager plus a path carrying this event's
                // number; eventNum is read at click time, after initView has set it.
                GeneralWebViewActivity.start(EventDetailActivity.this, UserInfoManager.getInstance().getH5() + "/site/evtAttention?num=" + eventNum, "结算须知");
            }
        });
        toolBar.setOnBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // 监听eventBetMultipleEt的内容，如果为“0”，清空数据
        eventBetMultipleEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Recomputes the preview on every edit using the currently selected result's odds, so
            // the value follows both the typed multiple and the chosen option.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 根据当前的倍数和赔率计算收益
                if (!TextUtils.isEmpty(s) && selectedOption > 0 && eventDetail != null) {
                    // Bonus = multiple × 100 × odds, with the fraction dropped by the int cast.
                    // Example: multiple 2, odds "1.5" gives 300 coins. Nothing is shown while the
                    // field is empty, no option is chosen or the detail is being reloaded.
                    eventBonusTv.setText((int) (StringUtils.toInt(eventBetMultipleEt.getText().toString()) * 100 * StringUtils.toDouble(eventDetail.getResult().get(selectedOption - 1).getRealOdds())) + "金币");
                } else {
                    // This branch also runs when afterTextChanged empties a lone "0", so the bonus
                    // is cleared along with it.
                    eventBonusTv.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A lone zero is removed so the multiple can't be zero; the setText here re-enters
                // this watcher, and the empty text then takes the clearing branch.
                if ("0".equals(s.toString())) {
                    eventBetMultipleEt.setText("");
                }
            }
        });
        // Starts the first load; a non-null reply fills the screen in showEventDetail, and a null
        // one shows the empty layout.
        mPresenter.loadEventDetail(eventNum, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 显示事件详情
    @Override
    public void showEventDetail(EventDetailBean eventDetail) {
        // A null detail only shows the empty state, and eventDetail keeps whatever value it had.
        if (eventDetail != null) {
            this.eventDetail = eventDetail;
            ImageLoader.getInstance().load(this, eventDetail.getImage(), eventDetailImageIv);
            eventDetailTitleTv.setText(eventDetail.getTitle());
            eventNumberTv.setText("事件编号：" + eventDetail.getNum());
            eventDetailIntroTv.setText(eventDetail.getIntro());
            // Indexes 0 and 1 are read directly, so the result list must hold at least two
            // entries.
            eventOptionBtn1.setText(eventDetail.getResult().get(0).getName());
            eventOptionOddsTv1.setText("当前赔率：" + eventDetail.getResult().get(0).getRealOdds());
            eventOptionBtn2.setText(eventDetail.getResult().get(1).getName());
            eventOptionOddsTv2.setText("当前赔率：" + eventDetail.getResult().get(1).getRealOdds());
            // Any status other than these three leaves the buttons, the tag and the end time as
            // they were.
            switch (eventDetail.getStatus()) {
                case "CANCEL": // 已取消
                    eventOptionBtn1.setEnabled(false);
                    eventOptionBtn2.setEnabled(false);
                    eventOptionBtn1.setTextColor(getResources().getColor(R.color.gray_989898));
                    eventOptionBtn2.setTextColor(getResources().getColor(R.color.gray_989898));
                    eventOptionBtn1.setBackgroundResource(R.drawable.round_button_stroke_gray_bg);
                    eventOptionBtn2.setBackgroundResource(R.drawable.round_button_stroke_gray_bg);
                    eventEndTimeTv.setText("截止时间：" + eventDetail.getEndTime());
                    eventOverTagIv.setBackgroundResource(R.drawable.canceled_2x);
                    eventOverTagIv.setVisibility(View.VISIBLE);
                    // Clearing the selection here makes the toggleBetLayout call below slide the
                    // bet panel away.
                    selectedOption=0;
                    break;
                case "OPENING": // 进行中
                    eventOverTagIv.setVisibility(View.GONE);
                    eventEndTimeTv.setText("截止时间：" + eventDetail.getEndTime());
                    // The selection survives a reload, so the preview is recomputed with the fresh
                    // odds; for example, multiple 3 and new odds "2.1" show 630 coins.
                    if (selectedOption > 0) {
                        eventBonusTv.setText((int) (StringUtils.toInt(eventBetMultipleEt.getText().toString()) * 100 * StringUtils.toDouble(eventDetail.getResult().get(selectedOption - 1).getRealOdds())) + "金币");
                    }
                    break;
                case "FINISH": // 已结束
                    eventOverTagIv.setBackgroundResource(R.drawable.endness_2x);
                    eventEndTimeTv.setText("截止时间：" + eventDetail.getEndTime());
                    eventOptionBtn1.setEnabled(false);
                    eventOptionBtn2.setEnabled(false);
                    eventOptionBtn1.setTextColor(getResources().getColor(R.color.gray_989898));
                    eventOptionBtn2.setTextColor(getResources().getColor(R.color.gray_989898));
                    eventOptionBtn1.setBackgroundResource(R.drawable.round_button_stroke_gray_bg);
                    eventOptionBtn2.setBackgroundResource(R.drawable.round_button_stroke_gray_bg);
                    eventOverTagIv.setVisibility(View.VISIBLE);
                    selectedOption=0;
                    break;

            }
            // Runs for every status, so after each load the panel matches selectedOption.
            toggleBetLayout();
        } else {
            emptyLayout.showEmpty();
        }
    }

    // 显示投注结果
    @Override
    public void showOrderResult(ArrayList list) {
        // A null list counts as no order: nothing is deducted and no event is posted, but the
        // detail is still reloaded.
        if (list != null) {
            ToastUtils.showToast("投注成功，您可以在订单中查看",Toast.LENGTH_SHORT);
            // The deduction is made only on the cached balance, with 0 as the default; for
            // example, a balance of "500" and a 200-coin bet leave "300".
            UserInfoManager.getInstance().setCoin(StringUtils.toIntOrDefault(UserInfoManager.getInstance().getCoin(), 0) - requiredCoins + "");
            // The selection is cleared and the buttons get back their default look; the panel
            // slides away later, when the reload reaches showEventDetail with selectedOption at 0.
            selectedOption = 0;
            eventOptionBtn1.setBackgroundResource(R.drawable.bet_btn_selector);
            eventOptionBtn1.setTextColor(getResources().getColor(R.color.red_db2a2a));
            eventOptionBtn2.setBackgroundResource(R.drawable.bet_btn_selector);
            eventOptionBtn2.setTextColor(getResources().getColor(R.color.red_db2a2a));
            // Posts a CommonEvent of type 100006 on RxBus under the "COMMON_EVENT_NOTICE" key for
            // any subscriber.
            CommonEvent commonEvent = new CommonEvent();
            commonEvent.setEventType(100006);
            RxBus.getInstance().post("COMMON_EVENT_NOTICE", commonEvent);
        }
        // Nulling eventDetail before the reload makes the option clicks, the bet button and the
        // bonus watcher do nothing until fresh data arrives.
        eventDetail = null;
        mPresenter.loadEventDetail(eventNum, false);
    }

    @Override
    public void showErrorTip(String msg) {
    }

    @OnClick({R.id.event_option_btn1, R.id.event_option_btn2, R.id.event_bet_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.event_option_btn1: // option1点击事件
                if (eventDetail != null) {
                    // Tapping option 1 selects it from either the unselected state or option 2;
                    // tapping it again while it is selected falls to the else branch and clears
                    // the choice.
                    if (selectedOption == 0 || 2 == selectedOption) { // 未选择或已选选项2时，选中选项1
                        selectedOption = 1;
                        eventOptionBtn1.setBackgroundResource(R.drawable.rounded_rectangle_solid_red_bg);
                        eventOptionBtn2.setBackgroundResource(R.drawable.rounded_rectangle_stroke_red_bg);
                        eventOptionBtn1.setTextColor(getResources().getColor(R.color.white_ffffff));
                        eventOptionBtn2.setTextColor(getResources().getColor(R.color.red_db2a2a));
                        // 根据当前的倍数和赔率计算收益
                        if (!TextUtils.isEmpty(eventBetMultipleEt.getText().toString())) {

                            // Example: multiple 2 with odds "1.8" gives 2 × 100 × 1.8 = 360 coins.
                            eventBonusTv.setText((int) (Integer.parseInt(eventBetMultipleEt.getText().toString()) * 100 * Double.parseDouble(eventDetail.getResult().get(0).getRealOdds())) + "金币");
                        } else {
                            eventBonusTv.setText("");
                        }
                    } else { // 取消选择
                        selectedOption = 0;
                        eventOptionBtn1.setBackgroundResource(R.drawable.rounded_rectangle_stroke_red_bg);
                        eventOptionBtn2.setBackgroundResource(R.drawable.rounded_rectangle_stroke_red_bg);
                        eventOptionBtn1.setTextColor(getResources().getColor(R.color.red_db2a2a));
                        eventOptionBtn2.setTextColor(getResources().getColor(R.color.red_db2a2a));
                        eventBonusTv.setText("");
                        // The keyboard is hidden because toggleBetLayout below slides the bet
                        // panel away when nothing is selected.
                        KeyboardUtils.hideSoftInput(eventBetMultipleEt);
                    }
                    // Called after every change, so the panel shows on the first selection and
                    // hides on deselection.
                    toggleBetLayout();
                }
                break;
            case R.id.event_option_btn2: // option2点击事件
                if (eventDetail != null) {
                    if (selectedOption == 0 || 1 == selectedOption) { // 未选择或已选选项1时，选中选项2
                        selectedOption = 2;
                        eventOptionBtn2.setBackgroundResource(R.drawable.rounded_rectangle_solid_red_bg);
                        eventOptionBtn1.setBackgroundResource(R.drawable.rounded_rectangle_stroke_red_bg);
                        eventOptionBtn2.setTextColor(getResources().getColor(R.color.white_ffffff));
                        eventOptionBtn1.setTextColor(getResources().getColor(R.color.red_db2a2a));
                        // 根据当前的倍数和赔率计算收益
                        if (!TextUtils.isEmpty(eventBetMultipleEt.getText().toString())) {
                            // Mirrors option 1, but reads result index 1.
                            eventBonusTv.setText((int) (Integer.parseInt(eventBetMultipleEt.getText().toString()) * 100 * Double.parseDouble(eventDetail.getResult().get(1).getRealOdds())) + "金币");
                        } else {
                            eventBonusTv.setText("");
                        }
                    } else { // 取消选择
                        selectedOption = 0;
                        eventOptionBtn1.setBackgroundResource(R.drawable.rounded_rectangle_stroke_red_bg);
                        eventOptionBtn2.setBackgroundResource(R.drawable.rounded_rectangle_stroke_red_bg);
                        eventOptionBtn1.setTextColor(getResources().getColor(R.color.red_db2a2a));
                        eventOptionBtn2.setTextColor(getResources().getColor(R.color.red_db2a2a));
                        eventBonusTv.setText("");
                        KeyboardUtils.hideSoftInput(eventBetMultipleEt);
                    }
                    toggleBetLayout();
                }
                break;
            case R.id.event_bet_btn: // 显示付币弹窗
                // The dialog receives the cached balance (0 when that text is empty) and the cost,
                // multiple × 100; for example, a multiple of 5 costs 500 coins.
                if (eventDetail != null) {
                    String multiples = eventBetMultipleEt.getText().toString();
                    if (!TextUtils.isEmpty(multiples)) {
                        showPayCoinDialog(!TextUtils.isEmpty(UserInfoManager.getInstance().getCoin()) ? StringUtils.toInt(UserInfoManager.getInstance().getCoin()) : 0, StringUtils.toInt(multiples) * 100);
                    } else {
                        ToastUtils.showToast("请输入要投注的倍数",Toast.LENGTH_SHORT);
                    }
                    break;
                }
        }
    }

    // 显示支付弹窗
    public void showPayCoinDialog(int coinCount, int needCoin) {
        // A new view and dialog are built on each tap, and betDialog is replaced each time.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_coin_layout, null);
        TextView needPayCoinTv = (TextView) dialogView.findViewById(R.id.need_pay_coin_tv);
        TextView currentOwnCornTv = (TextView) dialogView.findViewById(R.id.current_own_corn_tv);
        needPayCoinTv.setText("需要支付：" + needCoin + "金币");
        // Saved here so showOrderResult can deduct the same amount after the order returns.
        requiredCoins = needCoin;

        currentOwnCornTv.setText("当前金币：" + coinCount);
        TextView getCoinTv = (TextView) dialogView.findViewById(R.id.get_coin_tv);
        Button sureBetBtn = (Button) dialogView.findViewById(R.id.sure_bet_btn);
        ImageView closeDialogIv = (ImageView) dialogView.findViewById(R.id.close_dialog_iv);
        closeDialogIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                betDialog.dismiss();
            }
        });
        getCoinTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GetCoinActivity.start(EventDetailActivity.this);
                betDialog.dismiss();
            }
        });
        sureBetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At confirm time this checks the cached balance again and also checks that an
                // option is still selected; the submitted multiple is read again from the field,
                // not taken from needCoin.
                if (StringUtils.toInt(UserInfoManager.getInstance().getCoin()) >= needCoin && selectedOption > 0) {
                    // Sends the event number, the chosen result's id, the multiple text and that
                    // result's current odds; the reply comes back through showOrderResult.
                    mPresenter.submitOrder(eventDetail.getNum(), eventDetail.getResult().get(selectedOption - 1).getId(), eventBetMultipleEt.getText().toString(), eventDetail.getResult().get(selectedOption - 1).getRealOdds());
                    betDialog.dismiss();
                } else {
                    // A short balance and a missing selection both end here with the same message.
                    ToastUtils.showToast("金币余额不足",Toast.LENGTH_SHORT);
                }
            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(this,R.style.pet_dialog_theme);
        builder.setView(dialogView);
        betDialog = builder.create();
        Window window = betDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The width is changed after show(), once the dialog window is set up, to 300dp converted
        // to pixels.
        betDialog.show();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtils.dpToPx(300f);
        betDialog.getWindow().setAttributes(lp);
    }

    /**
     * Slides the bottom bet panel up by 90dp when an option is chosen and back to its layout
     * position when none is, each over 100 ms; the placeholder view becomes visible once the panel
     * is up and gone once it is down.
     */
    private void toggleBetLayout() {
        if (selectedOption == 0) {  // 当前隐藏底部投注
            // Runs on every call with no selection, even if the panel is already down, and each
            // time it hides the placeholder again at the end.
            eventBetLayout.animate().translationY(0).setDuration(100).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    bottomPlaceholderVew.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            }).start();
            betLayoutShown = false;
        } else { // 选择了选项，显示底部投注
            // This guard keeps a switch between options 1 and 2 from replaying the slide-up.
            if (!betLayoutShown) {
                // A negative Y translation moves the panel up 90dp from its layout position.
                eventBetLayout.animate().translationY(-ScreenUtils.dpToPx(90f)).setDuration(100).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        bottomPlaceholderVew.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).start();
                betLayoutShown = true;
            }
        }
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
