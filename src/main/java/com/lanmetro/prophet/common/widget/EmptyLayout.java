/*
 * A full-size overlay built in code: a centered hint text on a background color. It is hidden when
 * created, and showEmpty makes it visible; this class offers no call to hide it again.
 */
package com.lanmetro.prophet.common.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanmetro.prophet.R;

/**
 * Lies over a screen's content, hidden until showEmpty() says that nothing could be loaded.
 */
public class EmptyLayout extends FrameLayout {

    public EmptyLayout(Context context) {
        // Chaining to the two-argument constructor keeps all of the setup in one place.
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView text = new TextView(context);
        text.setText(R.string.common_empty);
        text.setTextColor(ContextCompat.getColor(context, R.color.common_hint_text));
        // The size is 15sp, the unit setTextSize uses when none is given.
        text.setTextSize(15);
        addView(text, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // A background set in XML is kept; the default color is applied only when none was given.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.common_empty_background));
        }
        // Touches must not reach the content underneath while it shows.
        setClickable(true);
        // Starting as GONE means it takes no space and the content below shows until showEmpty is
        // called.
        setVisibility(GONE);
    }

    public void showEmpty() {
        setVisibility(VISIBLE);
    }
}
