/*
 * Hosts the app's four bottom tabs, each backed by a fragment in the main_fl container; switching
 * hides the other three fragments and shows one. onCreate creates or restores the fragments,
 * measures the tab bar, and subscribes to RxManager events that show or hide badges on tabs 2 and
 * 3. The selected tab index is saved in onSaveInstanceState and read back in initFragments.
 * Pressing back twice within two seconds exits the app.
 */
package com.lanmetro.prophet.function.other.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.activity.ActivityStack;
import com.lanmetro.prophet.common.base.BaseActivity;
import com.lanmetro.prophet.common.event.CommonEvent;
import com.lanmetro.prophet.common.event.UnReadNotificationsEvent;
import com.lanmetro.prophet.common.user.UserInfoManager;
import com.lanmetro.prophet.common.util.LogUtils;
import com.lanmetro.prophet.common.util.StringUtils;
import com.lanmetro.prophet.common.util.ToastUtils;
import com.lanmetro.prophet.function.home.fragment.EventsFragment;
import com.lanmetro.prophet.function.mall.fragment.MallFragment;
import com.lanmetro.prophet.function.my.fragment.MyFragment;
import com.lanmetro.prophet.function.order.fragment.OrdersFragment;

import java.util.ArrayList;

import rx.functions.Action1;

public class MainActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    CommonTabLayout tabLayout;

    /**
     * Static, so the measured height is shared by all instances and overwritten on each onCreate.
     */
    private static int tabHeight;
    private EventsFragment eventsFragment;
    private OrdersFragment ordersFragment;
    private MallFragment mallFragment;
    private MyFragment myFragment;
    //当前被选中的tab
    private int currentTab;

    //底部标签
    private String[] tabTitles = {"竞猜", "订单", "商城", "我的"};
    //底部图标
    private int[] unselectedIcons = {R.drawable.tab_default_12x, R.drawable.tab_default_22x,
            R.drawable.tab_default_32x, R.drawable.tab_default_42x};
    /**
     * initTabs reads the titles and both icon arrays by the same index, so they must keep one
     * length and order; index i is the tab position selectTab receives.
     */
    private int[] selectedIcons = {R.drawable.tab_selected_12x, R.drawable.tab_selected_22x,
            R.drawable.tab_selected_32x, R.drawable.tab_selected_42x};
    private ArrayList<CustomTabEntity> tabItems = new ArrayList<>();

    /**
     * Milliseconds of the last back press that showed the exit toast; 0 until the first press.
     */
    private long lastBackPressTime;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        initTabs();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        unRegisterSwipeBackHelper();
        super.onCreate(savedInstanceState);
        // initFragments and the lines below use tabLayout, so it has to be bound by the time
        // super.onCreate returns.
        initFragments(savedInstanceState);
        // measure(0, 0) passes UNSPECIFIED for both dimensions, giving the bar's wanted height
        // before any layout pass.
        tabLayout.measure(0, 0);
        tabHeight = tabLayout.getMeasuredHeight();

        mRxManager.on("UNREAD_NOTICE", new Action1() {
            @Override
            public void call(Object o) {
                UnReadNotificationsEvent unReadNotificationsEvent = (UnReadNotificationsEvent) o;
                // Tab 3 gets a plain dot for one or more unread notifications and is cleared
                // otherwise, including for a null event.
                if (unReadNotificationsEvent != null && unReadNotificationsEvent.getUnReadCount() > 0) {
                    //有未读消息,显示消息红点
                    tabLayout.showDot(3);
                } else {
                    tabLayout.hideMsg(3);
                }

            }
        });

        /**
         * 响应用户信息的更新
         */
        mRxManager.on("GET_USERINFO_SUCCESS", new Action1() {
            @Override
            public void call(Object o) {
                // StringUtils.toInt turns the stored unread count into an int; a value above 0
                // becomes the number on tab 2's badge, and anything else hides it.
                if (StringUtils.toInt(UserInfoManager.getInstance().getUnReadConvertCnt()) > 0) {
                    tabLayout.showMsg(2, StringUtils.toInt(UserInfoManager.getInstance().getUnReadConvertCnt()));

                } else {
                    tabLayout.hideMsg(2);
                }

            }
        });

        /**
         * 响应通用事件，更新商城角标
         */
        mRxManager.on("COMMON_EVENT_NOTICE", new Action1() {
            @Override
            public void call(Object o) {
                CommonEvent commonEvent = (CommonEvent) o;
                // Only event type 100007 refreshes tab 2's badge, using the same logic as the
                // GET_USERINFO_SUCCESS handler; other types are ignored.
                if (commonEvent.getEventType() == 100007) {
                    if (StringUtils.toInt(UserInfoManager.getInstance().getUnReadConvertCnt()) > 0) {
                        tabLayout.showMsg(2, StringUtils.toInt(UserInfoManager.getInstance().getUnReadConvertCnt()));

                    } else {
                        tabLayout.hideMsg(2);
                    }
                }
            }
        });
    }

    /**
     * Tab初始化
     */
    private void initTabs() {
        // tabItems is never cleared here, so each call appends four more entries.
        for (int i = 0; i < tabTitles.length; i++) {
            tabItems.add(new TabEntity(tabTitles[i], selectedIcons[i], unselectedIcons[i]));
        }
        tabLayout.setTabData(tabItems);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                selectTab(i);
            }

            @Override
            public void onTabReselect(int i) {
                // Only reselecting tab 0 does anything; reselecting other tabs is ignored.
                if (currentTab == 0) {//第一个选项卡事件页，点击刷新
                    eventsFragment.refreshCurrentTab();
                }
            }
        });
    }

    /**
     * A position outside 0–3 still sets currentTab but leaves the transaction empty and
     * uncommitted. commitAllowingStateLoss lets a switch go through after state is saved, though
     * that switch is lost if the activity is recreated.
     */
    private void selectTab(int position) {
        LogUtils.log("主页菜单position" + position);
        currentTab = position;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        switch (position) {
            case 0:
                transaction.hide(mallFragment);
                transaction.hide(ordersFragment);
                transaction.hide(myFragment);
                transaction.show(eventsFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 1:
                transaction.hide(eventsFragment);
                transaction.hide(mallFragment);
                transaction.hide(myFragment);
                transaction.show(ordersFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 2:
                transaction.hide(eventsFragment);
                transaction.hide(ordersFragment);
                transaction.hide(myFragment);
                transaction.show(mallFragment);
                transaction.commitAllowingStateLoss();
                break;
            case 3:
                transaction.hide(eventsFragment);
                transaction.hide(ordersFragment);
                transaction.hide(mallFragment);
                transaction.show(myFragment);
                transaction.commitAllowingStateLoss();
                break;
        }
    }

    /**
     * 创建Fragment
     *
     * @param savedInstanceState
     */
    private void initFragments(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int currentTabPosition = 0;
        // On restore the fragment manager has already re-added the fragments, so they are fetched
        // by their original tags rather than added again, which would duplicate them.
        if (savedInstanceState != null) {
            eventsFragment = (EventsFragment)
                    getSupportFragmentManager().findFragmentByTag("guessFragment");
            ordersFragment = (OrdersFragment)
                    getSupportFragmentManager().findFragmentByTag("ordersFragment");
            mallFragment = (MallFragment)
                    getSupportFragmentManager().findFragmentByTag("mallFragment");
            myFragment = (MyFragment)
                    getSupportFragmentManager().findFragmentByTag("myFragment");
            // getInt returns 0 when the key is absent, for example if tabLayout was null at save
            // time, so the first tab is selected.
            currentTabPosition = savedInstanceState.getInt("HOME_CURRENT_TAB_POSITION");
        } else {
            eventsFragment = new EventsFragment();
            ordersFragment = new OrdersFragment();
            mallFragment = new MallFragment();
            myFragment = new MyFragment();
            transaction.add(R.id.main_fl, eventsFragment, "guessFragment");
            transaction.add(R.id.main_fl, ordersFragment, "ordersFragment");
            transaction.add(R.id.main_fl, mallFragment, "mallFragment");
            transaction.add(R.id.main_fl, myFragment, "myFragment");
        }
        // Transactions run in commit order, so the adds here take effect before selectTab's hide
        // and show.
        transaction.commit();
        selectTab(currentTabPosition);
        // selectTab does not touch the tab bar, so its highlight is set here to match.
        tabLayout.setCurrentTab(currentTabPosition);
    }

    /**
     * 重写返回按钮点击
     */
    @Override
    public void onBackPressed() {
        // Example: presses at 5000 and 6500 ms are 1500 ms apart, so the second exits; a press at
        // 8000 after one at 5000 only resets the timer and shows the toast.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            //两秒内两次点击，退出整个app
            ActivityStack.getInstance().exitApp(this, false);
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtils.showToast("再按一次退出程序", Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves tabLayout's own current tab rather than currentTab, and saves nothing when the
        // view is not bound.
        if (tabLayout != null) {
            //保存当前tab
            outState.putInt("HOME_CURRENT_TAB_POSITION", tabLayout.getCurrentTab());
        }
    }

}
