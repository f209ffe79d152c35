/*
 * Numeric EditText that draws its own cells instead of its text. Each digit gets an underline,
 * drawn in the text color once filled and light gray while empty, with a dot or the digit above
 * it. The digit count is fixed at construction (6 here, or another value through the protected
 * constructor) and enforced by a length filter. Every text change redraws, and when the length
 * reaches count the full text goes to the listener.
 */
package com.ralrorex.dingding.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.module.tools.util.PXUtil;

/**
 * 带下划线的 6 位密码输入框：每位一条下划线，已输入的位默认显示圆点，showDate 可切换为明文；
 * 输满位数时回调 TextIndexChangeListener
 */
public class PasswordUnderLineEditText extends AppCompatEditText {

    public interface TextIndexChangeListener {
        void onTextFinish(String text);
    }

    /**
     * Number of cells; it is also the length limit and the length that triggers onTextFinish.
     */
    protected int count;
    private boolean showText;
    private TextIndexChangeListener listener;
    private Paint linePaint;
    private Paint textPaint;

    public PasswordUnderLineEditText(Context context) {
        this(context, null, 6);
    }

    public PasswordUnderLineEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 6);
    }

    protected PasswordUnderLineEditText(Context context, AttributeSet attrs, int count) {
        super(context, attrs);
        this.count = count;
        setBackground(null);
        setCursorVisible(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // Replaces any filters from XML with a single limit of count characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(PXUtil.dip2px(1));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Color and size are copied only once here, so a later setTextColor or setTextSize does
        // not change the drawn digits and dots.
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(getTextSize());
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextIndexChangeListener(TextIndexChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 显示内容 text，show 为 true 时明文显示，否则显示圆点
     */
    public void showDate(String text, boolean show) {
        showText = show;
        setText(text);
        setSelection(length());
        invalidate();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        notifyTextChanged(text.toString());
        invalidate();
    }

    protected void notifyTextChanged(String text) {
        // Fires on every change that lands at full length, so setting the same full text again
        // calls back again.
        if (listener != null && text.length() == count) {
            listener.onTextFinish(text);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 不画 EditText 自身的文字和光标，只画每一位
        String text = getText() == null ? "" : getText().toString();
        // Example: width 300, no padding and count 6 give 50 px cells with an 8.3 px gap on each
        // side, so each underline spans about 33 px.
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float gap = cell / 6;
        float lineY = getHeight() - getPaddingBottom() - linePaint.getStrokeWidth();
        // Digits and dots are centered between the top padding and the underline; the
        // ascent/descent term below moves the baseline so the middle of the glyph sits on that
        // line.
        float centerY = (getPaddingTop() + lineY) / 2;
        for (int i = 0; i < count; i++) {
            float left = getPaddingLeft() + i * cell + gap;
            float right = left + cell - 2 * gap;
            linePaint.setColor(i < text.length() ? getCurrentTextColor() : Color.LTGRAY);
            canvas.drawLine(left, lineY, right, lineY, linePaint);
            if (i < text.length()) {
                float centerX = (left + right) / 2;
                if (showText) {
                    canvas.drawText(text.substring(i, i + 1), centerX,
                            centerY - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
                } else {
                    canvas.drawCircle(centerX, centerY, PXUtil.dip2px(4), textPaint);
                }
            }
        }
    }
}
