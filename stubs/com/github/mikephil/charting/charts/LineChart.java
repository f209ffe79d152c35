/*
 * Stand-in for MPAndroidChart 3.1.0, com.github.mikephil.charting.charts.LineChart (not served): a plain
 * renderer. It holds the LineData, axes, legend and marker it is given and draws them simply: grid lines
 * and axis labels (through the axes' ValueFormatters), each data set as a line (straight or horizontal
 * bezier, optionally filled, with circles and values), the legend, and the marker over the highlighted
 * point. A horizontal drag moves the visible x range (setVisibleXRange); a tap highlights the nearest
 * entry and reports it to the OnChartValueSelectedListener. Only the members the app calls.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class LineChart extends View {
    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Legend mLegend = new Legend();
    /**
     * The description is kept but never drawn, whereas MPAndroidChart draws its text at the bottom
     * right while it is enabled.
     */
    private final Description mDescription = new Description();
    private MarkerView mMarker;
    private OnChartValueSelectedListener mListener;
    private Highlight mHighlight;
    private boolean mTouchEnabled = true, mDragEnabled = true, mScaleEnabled = true, mPinchZoom;
    private boolean mDrawGridBackground, mHighlightPerTap = true, mHighlightPerDrag = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private float mVisibleXMin, mVisibleXMax;
    private float mViewportStart = Float.NaN;
    private float mLeft, mTop, mRight, mBottom, mVisibleWidth;
    private float mDownX, mDownY, mLastX;
    private boolean mDragging;
    private final int mTouchSlop;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        mViewportStart = Float.NaN;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public LineData getLineData() {
        return mData;
    }

    public void clearValues() {
        if (mData != null) mData.clearValues();
        invalidate();
    }

    public void notifyDataSetChanged() {
        invalidate();
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public Description getDescription() {
        return mDescription;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mListener = listener;
    }

    public void highlightValue(Highlight highlight) {
        mHighlight = highlight;
        invalidate();
    }

    /**
     * Redraws at once with no animation; MPAndroidChart reveals the lines along x over the given
     * duration.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /**
     * No zoom gesture is handled, so this flag and setPinchZoom change nothing, unlike
     * MPAndroidChart, which zooms by pinch and double tap.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDrag = enabled;
    }

    /**
     * No fling is handled, so the coefficient has no effect; MPAndroidChart keeps scrolling after
     * a drag is released, slowing by this factor.
     */
    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    public void setVisibleXRange(float minXRange, float maxXRange) {
        mVisibleXMin = minXRange;
        mVisibleXMax = maxXRange;
        invalidate();
    }

    private boolean hasEntries() {
        if (mData == null) return false;
        for (LineDataSet set : mData.getDataSets()) if (!set.getValues().isEmpty()) return true;
        return false;
    }

    private YAxis axisOf(LineDataSet set) {
        return set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
    }

    private void calculateAxes() {
        float xMin = Float.MAX_VALUE, xMax = -Float.MAX_VALUE;
        float[] yl = {Float.MAX_VALUE, -Float.MAX_VALUE}, yr = {Float.MAX_VALUE, -Float.MAX_VALUE};
        for (LineDataSet set : mData.getDataSets()) {
            float[] y = set.getAxisDependency() == YAxis.AxisDependency.RIGHT ? yr : yl;
            for (Entry e : set.getValues()) {
                xMin = Math.min(xMin, e.getX());
                xMax = Math.max(xMax, e.getX());
                y[0] = Math.min(y[0], e.getY());
                y[1] = Math.max(y[1], e.getY());
            }
        }
        mXAxis.calculate(xMin, xMax);
        mAxisLeft.calculate(yl[0] == Float.MAX_VALUE ? yr[0] : yl[0], yl[1] == -Float.MAX_VALUE ? yr[1] : yl[1]);
        mAxisRight.calculate(yr[0] == Float.MAX_VALUE ? yl[0] : yr[0], yr[1] == -Float.MAX_VALUE ? yl[1] : yr[1]);
        float range = mXAxis.mAxisRange;
        mVisibleWidth = mVisibleXMax > 0 ? Math.max(Math.min(range, mVisibleXMax), Math.min(range, mVisibleXMin)) : range;
        if (mVisibleWidth <= 0) mVisibleWidth = 1;
        if (Float.isNaN(mViewportStart)) mViewportStart = mXAxis.mAxisMinimum;
        mViewportStart = Math.max(mXAxis.mAxisMinimum, Math.min(mViewportStart, mXAxis.mAxisMaximum - mVisibleWidth));
    }

    private float px(float x) {
        return mLeft + (x - mViewportStart) / mVisibleWidth * (mRight - mLeft);
    }

    private float py(float y, YAxis axis) {
        return mBottom - (y - axis.mAxisMinimum) / (axis.mAxisRange == 0 ? 1 : axis.mAxisRange) * (mBottom - mTop);
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextSize(dp(12));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        calculateAxes();
        float legendHeight = mLegend.isEnabled() ? dp(mLegend.getTextSize()) + dp(8) : 0;
        mLeft = getPaddingLeft() + (mAxisLeft.isEnabled() ? dp(40) : dp(8));
        mRight = getWidth() - getPaddingRight() - (mAxisRight.isEnabled() ? dp(40) : dp(8));
        mTop = getPaddingTop() + dp(8);
        mBottom = getHeight() - getPaddingBottom() - legendHeight - (mXAxis.isEnabled() ? dp(mXAxis.getTextSize()) + dp(8) : 0);
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mLeft, mTop, mRight, mBottom, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas);
        canvas.save();
        canvas.clipRect(mLeft - dp(6), mTop - dp(6), mRight + dp(6), mBottom + dp(6));
        for (LineDataSet set : mData.getDataSets()) drawDataSet(canvas, set);
        canvas.restore();
        drawHighlight(canvas);
        drawLegend(canvas);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean left) {
        if (!axis.isEnabled()) return;
        int count = axis.getLabelCount();
        mPaint.setTextSize(dp(axis.getTextSize()));
        mPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        for (int i = 0; i < count; i++) {
            // Labels are always spread evenly from minimum to maximum, which MPAndroidChart does
            // only for a forced label count; otherwise it picks rounded intervals.
            float value = axis.mAxisMinimum + axis.mAxisRange * i / (count - 1);
            if (axis.isGranularityEnabled() && axis.getGranularity() > 0) {
                value = Math.round(value / axis.getGranularity()) * axis.getGranularity();
            }
            float y = py(value, axis);
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(axis.getGridColor());
                mPaint.setStrokeWidth(1);
                canvas.drawLine(mLeft, y, mRight, y, mPaint);
            }
            mPaint.setColor(axis.getTextColor());
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawText(axis.getFormattedLabel(value), left ? mLeft - dp(4) : mRight + dp(4), y + dp(axis.getTextSize()) / 3, mPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setColor(axis.getGridColor());
            canvas.drawLine(left ? mLeft : mRight, mTop, left ? mLeft : mRight, mBottom, mPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) return;
        float step = mXAxis.isGranularityEnabled() && mXAxis.getGranularity() > 0 ? mXAxis.getGranularity() : mVisibleWidth / 5;
        while (mVisibleWidth / step > 20) step *= 2;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float labelY = bottom ? mBottom + dp(mXAxis.getTextSize()) + dp(4) : mTop - dp(2);
        mPaint.setTextSize(dp(mXAxis.getTextSize()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        for (float x = (float) Math.ceil(mViewportStart / step) * step; x <= mViewportStart + mVisibleWidth + step / 1000; x += step) {
            float sx = px(x);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(mXAxis.getGridColor());
                canvas.drawLine(sx, mTop, sx, mBottom, mPaint);
            }
            mPaint.setColor(mXAxis.getTextColor());
            canvas.drawText(mXAxis.getFormattedLabel(x), sx, labelY, mPaint);
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getGridColor());
            canvas.drawLine(mLeft, bottom ? mBottom : mTop, mRight, bottom ? mBottom : mTop, mPaint);
        }
    }

    private void drawDataSet(Canvas canvas, LineDataSet set) {
        List<Entry> values = set.getValues();
        if (values.isEmpty()) return;
        YAxis axis = axisOf(set);
        mPath.reset();
        for (int i = 0; i < values.size(); i++) {
            float x = px(values.get(i).getX()), y = py(values.get(i).getY(), axis);
            if (i == 0) {
                mPath.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER || set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float prevX = px(values.get(i - 1).getX()), prevY = py(values.get(i - 1).getY(), axis), midX = (prevX + x) / 2;
                mPath.cubicTo(midX, prevY, midX, y, x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(mPath);
            fill.lineTo(px(values.get(values.size() - 1).getX()), mBottom);
            fill.lineTo(px(values.get(0).getX()), mBottom);
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getFillColor());
            mPaint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(dp(set.getLineWidth()));
        canvas.drawPath(mPath, mPaint);
        mPaint.setStrokeWidth(1);
        for (Entry e : values) {
            float x = px(e.getX()), y = py(e.getY(), axis);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, dp(set.getCircleRadius()), mPaint);
            if (set.isDrawCircleHoleEnabled()) {
                mPaint.setColor(Color.WHITE);
                canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2, mPaint);
            }
            if (set.isDrawValuesEnabled()) {
                mPaint.setColor(set.getValueTextColor());
                mPaint.setTextSize(dp(set.getValueTextSize()));
                mPaint.setTextAlign(Paint.Align.CENTER);
                // Values go through the axis formatter, not through the data set's own value
                // formatter, which is what MPAndroidChart uses.
                canvas.drawText(axis.getFormattedLabel(e.getY()), x, y - dp(set.getCircleRadius()) - dp(2), mPaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null || mData == null) return;
        LineDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null) return;
        float x = px(mHighlight.getX()), y = py(mHighlight.getY(), axisOf(set));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getHighLightColor());
        canvas.drawLine(x, mTop, x, mBottom, mPaint);
        // The marker's refreshContent is never called before drawing, as MPAndroidChart does with
        // the highlighted entry.
        if (mMarker != null) mMarker.draw(canvas, x, y);
    }

    private void drawLegend(Canvas canvas) {
        if (!mLegend.isEnabled()) return;
        float size = dp(mLegend.getTextSize());
        float x = getPaddingLeft() + dp(8), y = getHeight() - getPaddingBottom() - dp(4);
        mPaint.setTextSize(size);
        mPaint.setTextAlign(Paint.Align.LEFT);
        for (LineDataSet set : mData.getDataSets()) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(set.getColor());
            canvas.drawRect(x, y - size * 0.6f, x + size, y - size * 0.4f, mPaint);
            x += size + dp(4);
            mPaint.setColor(mLegend.getTextColor());
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, x, y, mPaint);
            x += mPaint.measureText(label) + dp(12);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasEntries()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = event.getY();
                mDragging = false;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mTouchSlop) mDragging = true;
                if (mDragging && mDragEnabled && mRight > mLeft) {
                    mViewportStart -= (event.getX() - mLastX) / (mRight - mLeft) * mVisibleWidth;
                    invalidate();
                } else if (mDragging && mHighlightPerDrag) {
                    highlightAt(event.getX(), true);
                }
                mLastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                // Tapping the entry that is already highlighted highlights it again and reports
                // it; MPAndroidChart clears the highlight in that case.
                if (!mDragging && mHighlightPerTap) highlightAt(event.getX(), true);
                return true;
        }
        return true;
    }

    /** Highlights the entry nearest to the touched x, or clears the highlight when there is none. */
    private void highlightAt(float touchX, boolean callListener) {
        Entry best = null;
        int bestSet = -1;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            for (Entry e : mData.getDataSetByIndex(i).getValues()) {
                float d = Math.abs(px(e.getX()) - touchX);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = e;
                    bestSet = i;
                }
            }
        }
        if (best == null || bestDistance > dp(40)) {
            mHighlight = null;
            if (callListener && mListener != null) mListener.onNothingSelected();
        } else {
            mHighlight = new Highlight(best.getX(), best.getY(), bestSet);
            if (callListener && mListener != null) mListener.onValueSelected(best, mHighlight);
        }
        invalidate();
    }
}
