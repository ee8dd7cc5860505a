/*
 * Feeds a grid from a two-dimensional array of packages. Each cell is inflated once and then
 * reused, and it shows the grouped coin count and the price in whole yuan.
 */
package com.lanmetro.prophet.function.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanmetro.prophet.R;
import com.lanmetro.prophet.common.util.FormatUtils;

/**
 * 充值方案adapter: one grid cell per package, options[i] being {coins, price in yuan}.
 */
public class RechargeAdapter extends BaseAdapter {
    private double[][] options;
    private Context context;

    public RechargeAdapter(double[][] options, Context context) {
        this.options = options;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null array gives an empty grid rather than an exception.
        return options != null ? options.length : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the inner {coins, price} array itself; an index past the end throws.
        return options[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a cell the grid is reusing; only a missing one is inflated, and both
        // texts are set on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recharge_layout, parent, false);
        }
        TextView coinTv = (TextView) convertView.findViewById(R.id.recharge_coin_tv);
        TextView moneyTv = (TextView) convertView.findViewById(R.id.recharge_money_tv);
        // Both casts drop fractions: {10000, 9.9} shows 10,000 coins and ¥9.
        coinTv.setText(FormatUtils.formatCount((int) options[position][0]) + "金币");
        moneyTv.setText("¥" + (int) options[position][1]);
        return convertView;
    }
}
