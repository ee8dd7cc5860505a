/*
 * Runs the guide screen: three page layouts are inflated into a ViewPager, with a row of indicator
 * dots and a login button. Swiping fades the backgrounds of the first two pages; the login button
 * is hidden while scrolling from the second page and shown on the last. Swipes and dot taps both
 * go through updateIndicator, which tracks currentPage to swap the large and small dot images.
 * Tapping login records the installed version name and moves on to the login screen.
 */
package com.lanmetro.prophet.function.other.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.util.AppUtils;
import com.lanmetro.prophet.common.util.SpUtils;
import com.lanmetro.prophet.function.other.login.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class WelcomeGuideActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The length of this array sets the page count, the number of dots read, and the range of
     * positions that selectPage accepts.
     */
    private static final int[] layoutIds = new int[]{R.layout.guid_view1, R.layout.guid_view2, R.layout.guid_view3};
    @BindView(R.id.guide_page2_view)
    View guidePage2View;
    @BindView(R.id.guide_page1_view)
    View guidePage1View;
    @BindView(R.id.guide_page0_view)
    View guidePage0View;
    @BindView(R.id.btn_login)
    Button btnLogin;

    private List<View> pages;
    private ViewPager viewPager;
    private GuidePagerAdapter adapter;

    private int currentPage;
    private ImageView[] indicators;

    private void initIndicators() {
        // The ll container must hold at least one ImageView child for each guide page. Each dot's
        // tag stores its page index for onClick.
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll);
        indicators = new ImageView[layoutIds.length];
        for (int i = 0; i < layoutIds.length; i++) {
            indicators[i] = (ImageView) linearLayout.getChildAt(i);
            indicators[i].setImageResource(R.drawable.smallcircel);
            indicators[i].setOnClickListener(this);
            indicators[i].setTag(i);
        }

        currentPage = 0;
        indicators[currentPage].setImageResource(R.drawable.bigcircel);
    }

    /**
     * 选择页面
     *
     * @param position
     */
    private void selectPage(int position) {
        if (position >= 0 && position < layoutIds.length) {
            viewPager.setCurrentItem(position);
        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, WelcomeGuideActivity.class);
        context.startActivity(intent);
    }

    private void updateIndicator(int position) {
        if (position >= 0 && position <= layoutIds.length) {
            // Only the old dot and the new dot change. For example, moving from page 0 to page 2
            // enlarges dot 2, shrinks dot 0 and sets currentPage to 2. A repeated call for the
            // same page does nothing.
            if (currentPage != position) {
                indicators[position].setImageResource(R.drawable.bigcircel);
                indicators[currentPage].setImageResource(R.drawable.smallcircel);
                currentPage = position;
            }
        }
    }

    /**
     * 点击登录按钮进入登录界面，点击指示点切换页面
     *
     */
    @Override
    public void onClick(View v) {

        // The login button saves the current version name under lastVersion, opens the login
        // screen and closes the guide. Any other view routed here is a dot, and its Integer tag
        // gives the page.
        if (v.getId() == R.id.btn_login) {
            // 保存当前安装的App版本信息
            SpUtils.putString(WelcomeGuideActivity.this, "lastVersion", AppUtils.getVersionName(this));
            // 跳转到登陆界面
            LoginActivity.start(this);
            finish();
        }else {
            int position = (Integer) v.getTag();
            selectPage(position);
            updateIndicator(position);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // This must come after the window feature and flag calls above, because window features
        // have to be requested before content is added. ButterKnife.bind then needs this content
        // in place to find its views.
        setContentView(R.layout.activity_guide);

        ButterKnife.bind(this);

        pages = new ArrayList<>();

        for (int i = 0; i < layoutIds.length; i++) {
            // Pages are inflated without a parent so that the adapter can add them to the
            // ViewPager later.
            View page = LayoutInflater.from(this).inflate(layoutIds[i], null);
            pages.add(page);
        }

        viewPager = (ViewPager) findViewById(R.id.vp_guide);
        adapter = new GuidePagerAdapter(pages);
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new PageChangeListener());

        btnLogin.setOnClickListener(this);

        initIndicators();
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            switch (position) {
                case 0:
                    // positionOffset runs from 0 to 1 as the next page slides in. Halfway, at 0.5,
                    // alpha is 127, and the background is fully faded by the time the next page
                    // arrives.
                    guidePage0View.getBackground().setAlpha((int) (255 * (1 - positionOffset)));
                    break;
                case 1:
                    guidePage1View.getBackground().setAlpha((int) (255 * (1 - positionOffset)));
                    // 按钮的显示与隐藏
                    btnLogin.setVisibility(View.INVISIBLE);
                    break;
                case 2:
                    btnLogin.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the dots in step when the page changes by swiping.
            updateIndicator(position);
        }
    }
}
