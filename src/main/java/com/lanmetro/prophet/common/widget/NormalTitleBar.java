/*
 * A title bar that inflates its own layout into itself and keeps the three text views it finds
 * there. The setters change only the text, visibility and click listeners of those views, so each
 * screen wires its back and right actions after the bar is created.
 */
package com.lanmetro.prophet.common.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanmetro.prophet.R;

/**
 * The title bar of every screen: a back control on the left, the title in the middle and a text
 * action on the right (hidden until asked for).
 */
public class NormalTitleBar extends RelativeLayout {
    private final TextView tvBack;
    private final TextView tvTitle;
    private final TextView tvRight;

    public NormalTitleBar(Context context) {
        this(context, null);
    }

    public NormalTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot is true, so the layout's views become children of this bar and the lookups
        // below can find them; if an id is missing from the layout, its field stays null.
        LayoutInflater.from(context).inflate(R.layout.common_title_bar, this, true);
        tvBack = (TextView) findViewById(R.id.common_title_back);
        tvTitle = (TextView) findViewById(R.id.common_title_text);
        tvRight = (TextView) findViewById(R.id.common_title_right);
        // A background given in XML takes priority over the default color.
        if (getBackground() == null) {
            setBackgroundColor(ContextCompat.getColor(context, R.color.common_title_bar));
        }
    }

    public void setTvLeftVisiable(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden back control takes up no room.
        tvBack.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnBackListener(OnClickListener listener) {
        // Until a listener is set here, the back control does nothing when tapped.
        tvBack.setOnClickListener(listener);
    }

    public void setTitleText(String text) {
        tvTitle.setText(text);
    }

    public void setRightTitle(String text) {
        // Only sets the text; the right action stays hidden until setRightTitleVisibility(true).
        tvRight.setText(text);
    }

    public void setRightTitleVisibility(boolean visible) {
        // GONE frees the space, just as for the back control.
        tvRight.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setOnRightTextListener(OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }
}
