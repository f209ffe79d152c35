/*
 * Side index bar. onDraw splits the height into equal cells, one per entry of mItemList, and
 * centres each letter in its cell. onTouchEvent maps the finger's y to the same cell index. The
 * field choose links the two: a touch sets it and invalidates, drawing highlights that entry, and
 * lifting the finger resets it to -1. The listener fires only when the touched cell changes, not
 * on every move event.
 */
package com.ralrorex.dingding.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.module.tools.util.PXUtil;

/**
 * 通讯录右侧的字母索引条：字母从上到下平分高度，手指按到或滑到某个字母时回调该字母
 */
public class LetterListView extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * Stays empty until setmItemList is called. With no entries the bar neither draws nor consumes
     * touches.
     */
    private String[] mItemList = new String[0];
    private OnTouchingLetterChangedListener listener;
    /**
     * Index of the highlighted entry, or -1 while no finger is down.
     */
    private int choose = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LetterListView(Context context) {
        super(context);
        paint.setTextSize(PXUtil.dip2px(11));
    }

    public LetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(PXUtil.dip2px(11));
    }

    public void setmItemList(String[] itemList) {
        // The array is stored as given, not copied. It must not be null, because onDraw and
        // onTouchEvent read its length directly.
        mItemList = itemList;
        invalidate();
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mItemList.length == 0) {
            return;
        }
        float cell = getHeight() / (float) mItemList.length;
        for (int i = 0; i < mItemList.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#8A5CFF") : Color.GRAY);
            float x = (getWidth() - paint.measureText(mItemList[i])) / 2;
            // Subtracting the mean of ascent (negative) and descent (positive) puts the text's
            // visual centre on the cell's middle. Example: with 27 letters in 540 px, each cell is
            // 20 px, and letter 3 is centred at y 70.
            float y = cell * i + cell / 2 - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(mItemList[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mItemList.length == 0) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Uses the same cell size as onDraw: with 27 letters and 540 px, y 100 gives (int)
                // 5.0 = 5. A y at or past the bottom gives an index of 27 or more, and a y more
                // than one cell above the top gives a negative index. The bounds test ignores
                // both, so the last chosen letter stays.
                int index = (int) (event.getY() / getHeight() * mItemList.length);
                if (index != choose && index >= 0 && index < mItemList.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(mItemList[index]);
                    }
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                invalidate();
                break;
        }
        // Returns true for every action once there are entries, so the bar keeps receiving the
        // MOVE and UP events of a gesture it started.
        return true;
    }
}
