/*
 * Builds a vertical tab item in code: a 24dp square ImageView centred above a 10sp TextView. Their
 * first content is read from the layout's android:src and android:text. setIcon and setTextColor
 * later change the same two views in place, so the item is never rebuilt when tabs switch.
 */
package com.ralrorex.dingding.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of the main screen's bottom bar: an icon above a label. The label and the first icon
 * come from android:text and android:src in the layout; MainActivity swaps the icon and the label
 * colour when the selected tab changes.
 */
public class BarItem_Main extends LinearLayout {
    /** Sorted by id, as obtainStyledAttributes needs: src (0x01010119) before text (0x0101014f). */
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};
    private ImageView mIcon;
    private TextView mLabel;

    public BarItem_Main(Context context) {
        this(context, null);
    }

    public BarItem_Main(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarItem_Main(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 24 dp converted to pixels for this display, e.g. 72 px at density 3.0. The same value
        // sets both the width and the height of the icon.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        mIcon = new ImageView(context);
        addView(mIcon, new LayoutParams(size, size));
        mLabel = new TextView(context);
        mLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        addView(mLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Index 0 and index 1 follow the order of ATTRS, so reordering that array means changing
        // these indexes too.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        mIcon.setImageDrawable(a.getDrawable(0));
        mLabel.setText(a.getText(1));
        // recycle hands the TypedArray back to the framework, so it must not be read after this
        // line.
        a.recycle();
    }

    public void setIcon(Drawable drawable) {
        mIcon.setImageDrawable(drawable);
    }

    /**
     * @param color a colour string such as "#FFFF8DBD"
     */
    public void setTextColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it can't read, so callers
        // must pass a form such as #RRGGBB or #AARRGGBB.
        mLabel.setTextColor(Color.parseColor(color));
    }
}
