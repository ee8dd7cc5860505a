// Stand-in for FlycoTabLayout's CommonTabLayout (the library is not served by the registry),
// written from the app's calls: a row of tabs, each an icon over a title, with a red dot or a red
// number badge per tab.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {

    private static final int SELECTED_COLOR = Color.parseColor("#DB2A2A");
    private static final int UNSELECTED_COLOR = Color.parseColor("#989898");
    private static final int BADGE_COLOR = Color.parseColor("#FF3B30");

    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    private final ArrayList<ImageView> icons = new ArrayList<>();
    private final ArrayList<TextView> titles = new ArrayList<>();
    private final ArrayList<TextView> badges = new ArrayList<>();
    private OnTabSelectListener listener;
    /**
     * The library's CommonTabLayout saves mCurrentTab in onSaveInstanceState and restores it; this
     * stub keeps no tab across re-creation.
     */
    private int currentTab;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Builds the tabs once. */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        // Each call appends new cells without removing earlier ones, and an empty list is
        // accepted. The library rebuilds its tabs on every call and throws on a null or empty
        // list.
        tabs = tabEntities;
        for (int i = 0; i < tabs.size(); i++) {
            FrameLayout cell = new FrameLayout(getContext());
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            column.setPadding(0, dp(5), 0, dp(5));
            ImageView icon = new ImageView(getContext());
            column.addView(icon, new LinearLayout.LayoutParams(dp(24), dp(24)));
            TextView title = new TextView(getContext());
            title.setText(tabs.get(i).getTabTitle());
            title.setTextSize(11);
            column.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            cell.addView(column, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER));
            TextView badge = new TextView(getContext());
            badge.setTextColor(Color.WHITE);
            badge.setTextSize(9);
            badge.setGravity(Gravity.CENTER);
            badge.setVisibility(GONE);
            cell.addView(badge);
            final int position = i;
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean reselect = position == currentTab;
                    setCurrentTab(position);
                    if (listener != null && reselect) {
                        listener.onTabReselect(position);
                    } else if (listener != null) {
                        listener.onTabSelect(position);
                    }
                }
            });
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            icons.add(icon);
            titles.add(title);
            badges.add(badge);
        }
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /** Selects tab position without calling the listener. */
    public void setCurrentTab(int position) {
        currentTab = position;
        updateTabs();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    private void updateTabs() {
        for (int i = 0; i < tabs.size(); i++) {
            boolean selected = i == currentTab;
            icons.get(i).setImageResource(selected ? tabs.get(i).getTabSelectedIcon() : tabs.get(i).getTabUnselectedIcon());
            titles.get(i).setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
        }
    }

    /** A small red dot at the top right of tab position's icon. */
    public void showDot(int position) {
        showBadge(position, "", dp(8), dp(8));
    }

    /** A red badge with count at the top right of tab position's icon. */
    public void showMsg(int position, int count) {
        // Any count is shown as its plain digits, so 0 shows "0" and 150 shows "150". In the
        // library, a count of 0 or less shows a dot and a count above 99 shows "99+".
        showBadge(position, String.valueOf(count), LayoutParams.WRAP_CONTENT, dp(16));
    }

    /** Removes the dot or badge of tab position. */
    public void hideMsg(int position) {
        badges.get(position).setVisibility(GONE);
    }

    private void showBadge(int position, String text, int width, int height) {
        TextView badge = badges.get(position);
        GradientDrawable background = new GradientDrawable();
        background.setColor(BADGE_COLOR);
        background.setCornerRadius(height / 2f);
        badge.setBackground(background);
        badge.setText(text);
        badge.setMinWidth(height);
        badge.setPadding(dp(text.isEmpty() ? 0 : 4), 0, dp(text.isEmpty() ? 0 : 4), 0);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // Shifted right of the centre, onto the icon's top right corner.
        params.leftMargin = dp(14);
        params.topMargin = dp(3);
        badge.setLayoutParams(params);
        badge.setVisibility(VISIBLE);
    }
}
