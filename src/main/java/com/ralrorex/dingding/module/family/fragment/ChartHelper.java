/*
 * Configures an MPAndroidChart LineChart with two series: a red one on the left axis built from
 * lineList1, and a blue one on the right axis built from lineList2 repeated once for every day in
 * dateList. X values are minutes counted from midnight of the first date, so each day takes 1440
 * units. One shared instance holds the data and data sets between calls. getData must run before
 * initXAxis and show, because both read dateList. initLine must run before the first show,
 * otherwise set1 and set2 are null when the chart has no data yet.
 */
package com.ralrorex.dingding.module.family.fragment;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.ralrorex.dingding.R;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class ChartHelper {

    private SimpleDateFormat hm = new SimpleDateFormat("HH:mm");
    private static final int HOUR = 3600000;
    /**
     * Minutes in one day; this is the x-axis unit for one day.
     */
    private static final int MINUTE_DAY = 1440;
    private static final int MINUTE = 60000;
    /**
     * Days as "yyyy-MM-dd"; the first one is the zero point of the x axis.
     */
    private List<String> dateList;

    private LineDataSet set1, set2;
    /**
     * getTime and getData of each element give a point's time and value; lineList1 times are full
     * "yyyy-MM-dd HH:mm" strings, while lineList2 times hold only the time of day.
     */
    private List<XXBean> lineList1, lineList2;

    /**
     * 单例
     */
    private static class Instance {
        private static final ChartHelper INSTANCE = new ChartHelper();
    }

    public static ChartHelper getInstance() {
        return ChartHelper.Instance.INSTANCE;
    }

    private ChartHelper() {
    }

    public void initChart(LineChart mChart) {
        mChart.getDescription().setEnabled(false);

        mChart.setTouchEnabled(true);
        mChart.setDragDecelerationFrictionCoef(0.9f);

        // enable scaling and dragging
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);

        mChart.setPinchZoom(true);
        mChart.animateX(1500);
    }

    public void initLegend(LineChart mChart, Context context) {
        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setTextColor(context.getResources().getColor(R.color.text_888888));
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);

    }

    public void initXAxis(LineChart mChart, Context context) {
        XAxis mBottomXAxis = mChart.getXAxis();
        mBottomXAxis.setTextSize(11f);
        mBottomXAxis.setTextColor(context.getResources().getColor(R.color.text_888888));
        mBottomXAxis.setDrawGridLines(false);
        mBottomXAxis.setDrawAxisLine(false);
        mBottomXAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        mBottomXAxis.setAxisMinimum(0);
        // The axis spans every day; with three dates it runs from 0 to 4320.
        mBottomXAxis.setAxisMaximum(MINUTE_DAY * dateList.size());
        // One label step per day.
        mBottomXAxis.setGranularity(MINUTE_DAY);
        // At most two days (2880 minutes) are visible at once; the rest is reached by dragging.
        mChart.setVisibleXRange(0, MINUTE_DAY * 2);
    }

    /**
     * Left axis 0–50 in steps of 5 for the red series; right axis 0–5 for the blue series.
     */
    public void initYAxis(LineChart mChart) {
        YAxis mAxisLeft = mChart.getAxisLeft();
        mAxisLeft.setTextColor(Color.RED);
        mAxisLeft.setAxisMinimum(0f);
        mAxisLeft.setDrawGridLines(true);
        mAxisLeft.setGranularityEnabled(true);
        mAxisLeft.setAxisMaximum(50);
        mAxisLeft.setGranularity(5);

        YAxis mAxisRight = mChart.getAxisRight();
        mAxisRight.setTextColor(Color.BLUE);
        mAxisRight.setAxisMinimum(0f);
        mAxisRight.setDrawGridLines(true);
        mAxisRight.setGranularityEnabled(true);
        mAxisRight.setAxisMaximum(5);

    }

    /**
     * Both sets start without entries; show fills them. The blue set hides values and gets a
     * transparent highlight color.
     */
    public void initLine() {
        set1 = new LineDataSet(null, "血糖值");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setColor(Color.RED);
        set1.setLineWidth(2f);
        set1.setDrawCircleHole(true);
        set1.setCircleColor(Color.RED);
        set1.setCircleRadius(4f);
        set1.setFillAlpha(65);
        set1.setHighLightColor(Color.BLACK);
        set1.setValueTextColor(Color.RED);
        set1.setValueTextSize(9f);

        set2 = new LineDataSet(null, "胰岛素基础率");
        set2.setAxisDependency(YAxis.AxisDependency.RIGHT);
        set2.setColor(Color.BLUE);
        set2.setLineWidth(2f);

        set2.setDrawCircleHole(true);
        set2.setCircleColor(Color.BLUE);
        set2.setCircleRadius(4f);
        set2.setDrawValues(false);
        set2.setHighLightColor(Color.TRANSPARENT);
    }

    /**
     * 展示界面
     */
    public void show(LineChart mChart) {

        // Every x value is measured from midnight of the first date, e.g. "2020-01-02 08:30" gives
        // 1440 + 510 = 1950.
        String startTime = dateList.get(0) + " 00:00";
        // 左 set1
        List<Entry> values1 = new ArrayList<>();
        for (int i = 0; i < lineList1.size(); i++) {
            String dataTime = lineList1.get(i).getTime();
            Log.d("bobowa", "dataTime=" + dataTime);
            float x = caculateTotalTimeMM(startTime, dataTime);
            Log.d("bobowa", "x=" + x);
            values1.add(new Entry(x, lineList1.get(i).getData()));
        }
        // With no points, a placeholder (0, -1) keeps the set non-empty; -1 is below the axis
        // minimum of 0.
        if (values1.size() == 0) {
            values1.add(new Entry(0, -1));
        }
        Log.d("bobowa", "values1=" + values1.size());
        // When the chart already holds data, the existing sets at index 0 and 1 are reused, so new
        // values update them in place.
        if (mChart.getData() != null && ((LineData) mChart.getData()).getDataSetCount() > 0) {
            set1 = (LineDataSet) ((LineData) mChart.getData()).getDataSetByIndex(0);
        }

        set1.setValues(values1);

        // 右   set2
        List<Entry> values2 = new ArrayList<>();
        // Runs once per day for each template point; with 3 days and 4 points, i=5 gives point 1
        // on day 1. An empty lineList2 makes the bound 0, so the modulo and division never run.
        for (int i = 0; i < dateList.size() * lineList2.size(); i++) {
            int stancePosition = i % lineList2.size();// 位置
            int stanceDatePosition = i / lineList2.size();// 日期

            // The time string needs at least six characters, or substring throws.
            String dataTime = dateList.get(stanceDatePosition) + " " + lineList2.get(stancePosition).getTime().substring(0, 6);
            float x = caculateTotalTimeMM(startTime, dataTime);
            values2.add(new Entry(x, lineList2.get(stancePosition).getData()));

        }
        if (values2.size() == 0) {
            values2.add(new Entry(0, -1));
        }
        if (mChart.getData() != null && ((LineData) mChart.getData()).getDataSetCount() > 0) {
            set2 = (LineDataSet) ((LineData) mChart.getData()).getDataSetByIndex(1);
        }

        set2.setValues(values2);

        // Later calls only notify the chart of changed values; the first call wraps both sets in
        // new LineData.
        if (mChart.getData() != null && ((LineData) mChart.getData()).getDataSetCount() > 0) {
            ((LineData) mChart.getData()).notifyDataChanged();
            mChart.notifyDataSetChanged();
        } else {
            // create a data object with the data sets
            LineData data = new LineData(set1, set2);

            // set data
            mChart.setData(data);
        }
        mChart.invalidate();
    }

    /**
     * 计算总的时间差
     **/
    public int caculateTotalTimeMM(String riqi1, String riqi2) {
        SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Long time1S;
        Long time2S;
        Long mm = 0L;
        try {
            time1S = myFmt.parse(riqi1).getTime();
            time2S = myFmt.parse(riqi2).getTime();
            mm = (time2S - time1S) / (1000 * 60);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return mm.intValue();
    }

    /**
     * 数据
     */
    public void getData() {
        lineList1 = new ArrayList<>();
        lineList2 = new ArrayList<>();
        dateList = new ArrayList<>();
        hm.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = new Date();

        for (long i = 0; i < 24 * 60 * 60 * 1000; i += 60 * 60 * 1000) {
            date.setTime(i);
            String temp = hm.format(date);
            date.setTime(i + 60 * 60 * 1000);
            temp = hm.format(date);
        }

        dateList.add("2020-01-01");
        dateList.add("2020-01-02");
        dateList.add("2020-01-03");
    }

    public void initMark() {
    }
}
