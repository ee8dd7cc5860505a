/*
 * Serves a fixed list of prebuilt views as ViewPager pages. Each page's key object is the View
 * itself. Views are added on instantiate and removed on destroy by position, so the list order
 * sets the page order.
 */
package com.lanmetro.prophet.function.order.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * viewpager的adapter
 */

public class OrderPagerAdapter extends PagerAdapter{

    private List<View> views;

    public OrderPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return views != null ? views.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by list position, not by the object passed in.
        container.removeView(views.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The returned view becomes the key that isViewFromObject compares.
        container.addView(views.get(position), 0);
        return views.get(position);

    }
}
