// Stand-in for SpringView's DefaultHeader (the library is not served by the registry), written
// from the app's calls: a header that shows the arrow drawable while pulling and the progress
// drawable while refreshing.
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class DefaultHeader extends FrameLayout {

    private final ImageView arrowView;
    private final ImageView progressView;

    public DefaultHeader(Context context, int progressDrawableRes, int arrowDrawableRes) {
        super(context);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        arrowView = new ImageView(context);
        arrowView.setImageResource(arrowDrawableRes);
        addView(arrowView, new LayoutParams(size, size, Gravity.CENTER));
        progressView = new ImageView(context);
        progressView.setImageResource(progressDrawableRes);
        addView(progressView, new LayoutParams(size, size, Gravity.CENTER));
        setRefreshing(false);
    }

    /** true shows the progress drawable, false the arrow. */
    public void setRefreshing(boolean refreshing) {
        arrowView.setVisibility(refreshing ? View.GONE : View.VISIBLE);
        progressView.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }
}
