/*
 * Serves a fixed list of inflated views as ViewPager pages. instantiateItem adds the view for a
 * position to the container and returns that view as the page key, isViewFromObject matches by
 * identity, and destroyItem removes the view again. A null list yields zero pages.
 */
package com.lanmetro.prophet.function.other.guide;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * @功能: 引导界面的 ViewPagerAdapter
 */

public class GuidePagerAdapter extends PagerAdapter {

    private List<View> pages;

    public GuidePagerAdapter(List<View> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages != null ? pages.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position), 0);

        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
