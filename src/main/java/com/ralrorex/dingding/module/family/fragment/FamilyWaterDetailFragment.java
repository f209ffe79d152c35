/*
 * Shows revenue figures for a family's rooms or guilds: a horizontal strip of rooms or guilds, a
 * strip of daily totals, and a week or month line chart. onActivityCreated copies the "id" and
 * "type" arguments into the presenter and requests the room or guild list. Results come back
 * through refreshRoomOrGuildList, which picks an item and requests its entries, and refreshWater,
 * which fills the day strip and cuts the entries into this/last week and this/last month slices.
 * Every chart redraw runs setChartDataBean, then setChartBg, then setChartData. Each step reads
 * state that the step before it leaves in dataBean and maxYValue.
 */
package com.ralrorex.dingding.module.family.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralrorex.dingding.R;
import com.ralrorex.dingding.base.BaseNewFragment;
import com.ralrorex.dingding.model.bean.guild.Guild;
import com.ralrorex.dingding.model.bean.guild.Water;
import com.ralrorex.dingding.module.family.FamilyInfoActivity;
import com.ralrorex.dingding.module.family.adapter.FamilyDayAdapter;
import com.ralrorex.dingding.module.family.adapter.FamilyRoomWaterAdapter;
import com.ralrorex.dingding.module.family.presenter.FamilyWaterDetailPresenter;
import com.ralrorex.dingding.module.family.view.IViewFamilyWaterDetail;
import com.ralrorex.dingding.utils.DateUtil;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.module.tools.util.StringUtil;
import com.module.tools.util.TimeUtils;
import com.module.tools.util.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the IViewFamilyWaterDetail callbacks. The fields below hold the bound views and the
 * chart state that the click handlers and the presenter callbacks share.
 */
public class FamilyWaterDetailFragment extends BaseNewFragment<FamilyWaterDetailPresenter>
        implements IViewFamilyWaterDetail {

    @BindView(R.id.tv_current_week)
    TextView tv_current_week;
    @BindView(R.id.tv_last_week)
    TextView tv_last_week;
    @BindView(R.id.tv_current_month)
    TextView tv_current_month;
    @BindView(R.id.tv_last_month)
    TextView tv_last_month;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_week)
    TextView tv_week;
    @BindView(R.id.tv_month)
    TextView tv_month;
    @BindView(R.id.vv_day)
    View vv_day;
    @BindView(R.id.vv_week)
    View vv_week;
    @BindView(R.id.vv_month)
    View vv_month;
    @BindView(R.id.page_refreshLayout)
    SmartRefreshLayout page_refreshLayout;
    @BindView(R.id.tv_total_water)
    TextView tv_total_water;
    @BindView(R.id.ry_day_select)
    RecyclerView ry_day_select;
    @BindView(R.id.ll_chart)
    LinearLayout ll_chart;
    @BindView(R.id.ll_day)
    LinearLayout ll_day;
    @BindView(R.id.ll_week)
    LinearLayout ll_week;
    @BindView(R.id.ll_month)
    LinearLayout ll_month;
    @BindView(R.id.ll_day_content)
    LinearLayout ll_day_content;
    @BindView(R.id.ll_month_select)
    LinearLayout ll_month_select;
    @BindView(R.id.ll_week_select)
    LinearLayout ll_week_select;
    @BindView(R.id.iv_daily)
    ImageView iv_daily;
    @BindView(R.id.ll_water_detail_content)
    LinearLayout ll_water_detail_content;
    @BindView(R.id.ry_family_room)
    RecyclerView ry_family_room;
    @BindView(R.id.tv_check_name)
    TextView tv_check_name;
    @BindView(R.id.tv_month_total)
    TextView tv_month_total;

    /**
     * Stores "id" and "type" in the arguments. doInitViews and onActivityCreated read them back
     * without a null check, so instances must come from here. A type of 1 selects guild ids and
     * names in the callbacks below; any other value selects room ids and names.
     */
    public static FamilyWaterDetailFragment newInstance(String id, int type) {
        FamilyWaterDetailFragment fragment = new FamilyWaterDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View doInflateContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_family_water_detail, container, false);
        // ButterKnife.bind fills every @BindView field above from this inflated view.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Adapter for the room or guild strip. Its selectPos is the highlighted index, and the click
     * handler and refreshRoomOrGuildList both read and move it.
     */
    FamilyRoomWaterAdapter mAdapter;
    List<Guild> mGuildList = new ArrayList<>();
    /**
     * Only the starting backing list for the day strip; refreshWater replaces the adapter data
     * with setNewData.
     */
    List<Water> mWaters = new ArrayList<>();
    FamilyDayAdapter mFamilyDayAdapter;
    @Override
    public void doInitViews() {
        page_refreshLayout.setEnableHeaderTranslationContent(true);
        page_refreshLayout.setEnableLoadMore(false);
        page_refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The header closes after 300 ms, whenever the reload finishes. The list is then
                // reloaded, and when the host is FamilyInfoActivity its presenter's getIsTip is
                // called as well.
                page_refreshLayout.finishRefresh(300);
                getPresenter().getRoomOrGuildList();
                if (getActivity_() instanceof FamilyInfoActivity){
                    ((FamilyInfoActivity) getActivity_()).getPresenter().getIsTip();
                }
            }
        });

        ry_family_room.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Passes the "type" argument to the adapter so it can render guild or room items.
        mAdapter = new FamilyRoomWaterAdapter(R.layout.family_room_water_item, mGuildList, getArguments().getInt("type"));
        ry_family_room.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the highlighted item does nothing. Otherwise both the old and the new
                // rows are rebound to move the highlight, and the entries are requested again for
                // guildId when type is 1, or roomId otherwise.
                if (mAdapter.selectPos != position) {
                    int old = mAdapter.selectPos;
                    mAdapter.selectPos = position;
                    mAdapter.notifyItemChanged(position);
                    mAdapter.notifyItemChanged(old);
                    getPresenter().getWater(getPresenter().type == 1 ? mAdapter.getData().get(position).guildId : mAdapter.getData().get(position).roomId);
                    tv_check_name.setText(getPresenter().type == 1 ? mAdapter.getData().get(position).guildName : mAdapter.getData().get(position).name);
                }
            }
        });


        ry_day_select.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mFamilyDayAdapter = new FamilyDayAdapter(R.layout.family_day_water_item, mWaters);
        ry_day_select.setAdapter(mFamilyDayAdapter);
        mFamilyDayAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Switching days sends no request. The total is recomputed from the tapped day's
                // totalPrice in the same "w" format refreshWater uses.
                if (mFamilyDayAdapter.selectPos != position) {
                    int old = mFamilyDayAdapter.selectPos;
                    mFamilyDayAdapter.selectPos = position;
                    mFamilyDayAdapter.notifyItemChanged(position);
                    mFamilyDayAdapter.notifyItemChanged(old);
                    tv_total_water.setText("总计：" + StringUtil.DecimalFormat("#.00", mFamilyDayAdapter.getData().get(mFamilyDayAdapter.selectPos).totalPrice / 10000d) + "w");
                }
            }
        });

        // Starts in week mode (checkType 2), with the current week and current month sub-tabs
        // already selected, so the first chart shows the current week.
        setCheckSelect();
        tv_current_week.setSelected(true);
        tv_current_month.setSelected(true);
        // Weekday labels for the x axis in week mode. Index i labels the i-th entry of the plotted
        // slice.
        weekArray = getContext().getResources().getStringArray(R.array.week_name);
    }

    String[] weekArray;

    @Override
    public void doSetPresenter() {
        setPresenter(new FamilyWaterDetailPresenter(getActivity_(), this));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter's id and type are set before the first load; the click and refresh
        // callbacks read type to choose between guild and room fields.
        getPresenter().id = getArguments().getString("id");
        getPresenter().type = getArguments().getInt("type");
        getPresenter().getRoomOrGuildList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * checkType 1 is day, 2 is week, 3 is month. Underlines use INVISIBLE so the tab row keeps its
     * layout, while selectors and content use GONE. The chart is hidden in day mode.
     */
    private void setCheckSelect() {
        tv_week.setSelected(checkType == 2);
        tv_day.setSelected(checkType == 1);
        tv_month.setSelected(checkType == 3);
        vv_day.setVisibility(checkType == 1 ? View.VISIBLE : View.INVISIBLE);
        vv_week.setVisibility(checkType == 2 ? View.VISIBLE : View.INVISIBLE);
        vv_month.setVisibility(checkType == 3 ? View.VISIBLE : View.INVISIBLE);

        ll_month_select.setVisibility(checkType == 3 ? View.VISIBLE : View.GONE);
        ll_week_select.setVisibility(checkType == 2 ? View.VISIBLE : View.GONE);
        ll_day_content.setVisibility(checkType == 1 ? View.VISIBLE : View.GONE);
        ll_chart.setVisibility(checkType <= 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Current tab. Any value other than 2 makes setChartDataBean plot a month slice.
     */
    int checkType = 2;

    /**
     * Filled by refreshWater. allData points at the latest list so the date picker can look days
     * up by index.
     */
    List<Water> currentWeek = new ArrayList<>();
    List<Water> lastWeek = new ArrayList<>();
    List<Water> currentMonth = new ArrayList<>();
    List<Water> lastMonth = new ArrayList<>();
    List<Water> allData = new ArrayList<>();
    @OnClick({R.id.tv_current_week, R.id.ll_month, R.id.iv_daily, R.id.ll_day, R.id.ll_week, R.id.tv_last_week, R.id.tv_current_month, R.id.tv_last_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_current_month:
                // The two month sub-tabs exclude each other. Each acts only when it is not already
                // selected, so repeated taps cause no redraw.
                if (!tv_current_month.isSelected()) {
                    tv_current_month.setSelected(true);
                    tv_last_month.setSelected(false);
                    setChartDataBean();
                    setChartBg();
                    setChartData();
                }
                break;
            case R.id.tv_last_month:
                // Last month is picked only while current month is selected, which is the same as
                // last month not being selected yet.
                if (tv_current_month.isSelected()) {
                    tv_current_month.setSelected(false);
                    tv_last_month.setSelected(true);
                    setChartDataBean();
                    setChartBg();
                    setChartData();
                }
                break;

            case R.id.tv_current_week:
                if (!tv_current_week.isSelected()) {
                    tv_current_week.setSelected(true);
                    tv_last_week.setSelected(false);
                    setChartDataBean();
                    setChartBg();
                    setChartData();
                }
                break;
            case R.id.tv_last_week:
                // Same exclusive toggle as the month sub-tabs, driven by tv_current_week's state.
                if (tv_current_week.isSelected()) {
                    tv_current_week.setSelected(false);
                    tv_last_week.setSelected(true);
                    setChartDataBean();
                    setChartBg();
                    setChartData();
                }
                break;

            case R.id.ll_day:
                // Day mode only swaps visible views. The day strip and total are already filled by
                // refreshWater, and no chart is drawn.
                checkType = 1;
                setCheckSelect();
                break;
            case R.id.ll_week:
                // Week and month redraw in the required order: choose the slice and axis maximum,
                // then configure axes and marker, then build the line.
                checkType = 2;
                setCheckSelect();
                setChartDataBean();
                setChartBg();
                setChartData();
                break;
            case R.id.ll_month:
                checkType = 3;
                setCheckSelect();
                setChartDataBean();
                setChartBg();
                setChartData();
                break;
            case R.id.iv_daily:
                // A new picker is built on each tap. The chosen date is matched as a "yyyy-MM-dd"
                // string against each entry's date in allData.
                TimePickerView pvCustomLunar = new TimePickerBuilder(getActivity_(), new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Dates after the current moment are ignored without a message.
                        if (date.getTime() > System.currentTimeMillis()) {
                            return;
                        }
                        String stDate = DateUtil.getStringByFormat(date, "yyyy-MM-dd");
                        for (int i = 0; i < allData.size(); i++) {
                            if (stDate.equals(allData.get(i).date)) {
                                // When the matching day is already selected, nothing changes and
                                // the method still returns before the toast.
                                if (mFamilyDayAdapter.selectPos != i) {
                                    int old = mFamilyDayAdapter.selectPos;
                                    mFamilyDayAdapter.selectPos = i;
                                    mFamilyDayAdapter.notifyItemChanged(i);
                                    mFamilyDayAdapter.notifyItemChanged(old);
                                    tv_total_water.setText("总计：" + StringUtil.DecimalFormat("#.00", mFamilyDayAdapter.getData().get(mFamilyDayAdapter.selectPos).totalPrice / 10000d) + "w");
                                    ry_day_select.scrollToPosition(i);
                                }
                                return;
                            }
                        }
                        // Reached only when no loaded entry has the chosen date; the message says
                        // only about the last two months can be queried.
                        ToastUtil.show("只支持近两个月月的流水查询");
                    }
                }).build();
                if (!pvCustomLunar.isShowing()) {
                    pvCustomLunar.show();
                }
                break;
        }
    }

    @Override
    public void doRegisterSubViews() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void refreshRoomOrGuildList(List<Guild> list) {
        // The adapter keeps its current selectPos across reloads. An index past the end of the
        // new list falls back to the first item.
        mAdapter.setNewData(list);
        // No items hide the content with INVISIBLE, and no entries are requested.
        if (list == null || list.size() == 0) {
            ll_water_detail_content.setVisibility(View.INVISIBLE);
        } else {
            ll_water_detail_content.setVisibility(View.VISIBLE);
            if (mAdapter.selectPos >= list.size()) {
                mAdapter.selectPos = 0;
            }
            // The name label and the entry request both follow the item at selectPos, after it has
            // been brought back into range.
            tv_check_name.setText(getPresenter().type == 1 ? list.get(mAdapter.selectPos).guildName : list.get(mAdapter.selectPos).name);
            getPresenter().getWater(getPresenter().type == 1 ? mAdapter.getData().get(mAdapter.selectPos).guildId : mAdapter.getData().get(mAdapter.selectPos).roomId);
        }
    }

    @Override
    public void refreshWater(List<Water> waterList) {
        // A null list is ignored, so the day strip, slices and chart keep the previous load.
        if (waterList == null) {
            return;
        }
        allData = waterList;
        mFamilyDayAdapter.setNewData(waterList);
        // selectPos -1 means no day is chosen yet. It then defaults to the last entry, which the
        // week and month split treats as the newest, and the strip scrolls to it. Later loads keep
        // the earlier choice.
        if (mFamilyDayAdapter.selectPos == -1) {
            mFamilyDayAdapter.selectPos = waterList.size() - 1;
            ry_day_select.scrollToPosition(mFamilyDayAdapter.selectPos);
        }
        // totalPrice is divided by 10000 and shown with the "w" suffix. For example, 123456 shows
        // as 12.35w. An empty waterList leaves selectPos at -1, so this lookup is skipped.
        if (waterList.size() > 0) {
            tv_total_water.setText("总计：" + StringUtil.DecimalFormat("#.00", mFamilyDayAdapter.getData().get(mFamilyDayAdapter.selectPos).totalPrice / 10000d) + "w");
        }

        //按本周一和本月一日的位置划分本周、上周、本月、上月
        String dateWeek = TimeUtils.getTimesWeekMonday();
        String dateMonth = TimeUtils.getTimesMonthFirstDay();

        // Scanning runs from the newest entry backwards, and the first match of this week's Monday
        // splits the list. Everything from that index onward is the current week. The seven
        // entries before it are last week, or as many as exist when fewer than seven precede it.
        for (int i = waterList.size() - 1; i > -1; i--) {
            // Dates are compared with String.equals, so entry dates must match TimeUtils' format
            // exactly. The slices are cleared only on a match; with no match they keep an earlier
            // load's contents.
            if (waterList.get(i).date.equals(dateWeek)) {
                currentWeek.clear();
                currentWeek.addAll(waterList.subList(i, waterList.size()));
                lastWeek.clear();
                lastWeek.addAll(waterList.subList(Math.max(0, i - 7), i));
                break;
            }
        }

        // The first day of the month splits the list the same way, but everything before it
        // becomes last month, with no length cap. For example, 40 entries with the 1st at index 30
        // give currentMonth indexes 30 to 39 and lastMonth indexes 0 to 29.
        for (int i = waterList.size() - 1; i > -1; i--) {
            if (waterList.get(i).date.equals(dateMonth)) {
                currentMonth.clear();
                currentMonth.addAll(waterList.subList(i, waterList.size()));
                lastMonth.clear();
                lastMonth.addAll(waterList.subList(0, i));
                break;
            }
        }
        setChartDataBean();
        setChartBg();
        setChartData();
    }

    /**
     * Rebuilt on every setChartData call.
     */
    LineDataSet set1;

    /**
     * Set by setChartDataBean and read by setChartBg as the left axis maximum.
     */
    double maxYValue = 0;
    /**
     * The slice currently plotted. The selection listener and the x axis formatter index it by
     * entry x, because setChartData makes each entry's x its index here.
     */
    List<Water> dataBean = new ArrayList<>();

    private void setChartDataBean() {
        if (checkType == 2) {
            if (tv_current_week.isSelected()) {
                dataBean.clear();
                dataBean.addAll(currentWeek);
            } else {
                dataBean.clear();
                dataBean.addAll(lastWeek);
            }
        } else {
            if (tv_current_month.isSelected()) {
                dataBean.clear();
                dataBean.addAll(currentMonth);
            } else {
                dataBean.clear();
                dataBean.addAll(lastMonth);
            }
        }
        //Y轴最大值：按最大流水向上取整到5或10开头的整数，至少5万
        maxYValue = 0;
        for (int i = 0; i < dataBean.size(); i++) {
            if (maxYValue < dataBean.get(i).totalPrice) {
                maxYValue = dataBean.get(i).totalPrice;
            }
        }
        // The first character of the double's text gives the leading digit, and the digits of its
        // int part set the magnitude. For 123456.0, firstPrice is 1 and p is 5, so n becomes
        // "500000". For 73000.0, firstPrice is 7 and p is 4, giving "100000". An empty slice gives
        // "5", which the floor below lifts to 50000.
        int firstPrice = Integer.parseInt((maxYValue + "").substring(0, 1));
        int p = ((int) maxYValue + "").length() - 1;
        String n = firstPrice >= 5 ? "10" : "5";
        for (int i = 0; i < p; i++) {
            n += "0";
        }
        maxYValue = Double.parseDouble(n);
        if (maxYValue < 50000)
            maxYValue = 50000;

    }

    private void setChartData() {
        ArrayList<Entry> values = new ArrayList<>();
        // Sums whichever slice is plotted, week or month, into tv_month_total.
        double totalMonthPrice = 0;
        for (int i = 0; i < dataBean.size(); i++) {
            values.add(new Entry(i, (float) dataBean.get(i).totalPrice));
            totalMonthPrice += dataBean.get(i).totalPrice;
        }
        tv_month_total.setText("总计：" + StringUtil.DecimalFormat("#.00", totalMonthPrice / 10000d) + "w");
        String[] xValues = new String[dataBean.size()];
        for (int i = 0; i < dataBean.size(); i++) {
            xValues[i] = dataBean.get(i).date.substring(5);
        }
        set1 = new LineDataSet(values, "流水");
        set1.setColor(Color.parseColor("#FFD180FF"));
        set1.setCircleColor(Color.parseColor("#FFAF6EFF"));
        set1.setDrawValues(false);
        set1.setLineWidth(1f);
        set1.setCircleRadius(3f);
        set1.setDrawFilled(true);
        set1.setFillColor(getResources().getColor(R.color.purple_chart_bg));
        set1.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        set1.setDrawCircleHole(false);
        set1.setValueTextColor(Color.parseColor("#FFD180FF"));
        set1.setHighLightColor(getActivity_().getResources().getColor(R.color.transparent));
        // Clears the values of the chart's current data before new LineData replaces it.
        if (chart.getLineData() != null) {
            chart.getLineData().clearValues();
        }
        LineData data = new LineData(set1);
        chart.setData(data);
        chart.notifyDataSetChanged();
        chart.invalidate();
    }


    MarkerView mv;
    TextView tv_mv_value;

    private void setChartBg() {
        // On the first call the chart has no marker yet, so mv is never read before it is assigned
        // below. On later calls an open highlight is cleared so the marker does not stay on a
        // point from the old slice.
        if (chart.getMarker() != null && mv.getVisibility() == View.VISIBLE)
            chart.highlightValue(null);
        chart.setBackgroundResource(getResources().getColor(R.color.transparent));
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(true);
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                // e.getX() is used directly as an index into dataBean, which holds because entry x
                // values run from 0 in setChartData.
                tv_mv_value.setText(StringUtil.DecimalFormat("#.00", dataBean.get((int) e.getX()).totalPrice / 10000d) + "w");
            }

            @Override
            public void onNothingSelected() {

            }
        });
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(false);
        chart.setHighlightPerTapEnabled(true);
        // A fresh marker is created on each redraw. The listener reads the tv_mv_value field, so
        // it always writes into the newest marker.
        mv = new MarkerView(getContext(), R.layout.custom_market_view);
        tv_mv_value = mv.findViewById(R.id.tv_value);
        tv_mv_value.setBackgroundResource(R.drawable.shape_water_id_r_10);
        mv.setChartView(chart); // For bounds control
        mv.setOffset(10, -60);
        chart.setMarker(mv); // Set the marker to the chart
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);

        YAxis leftAxis = chart.getAxisLeft();
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        leftAxis.setStartAtZero(true);// 从零开始
        // 轴线
        leftAxis.setDrawAxisLine(false);
        // 网格线
        leftAxis.setDrawGridLines(true);
        // 网格线颜色
        leftAxis.setGridColor(Color.parseColor("#339381FF"));
        // 轴上文字颜色
        leftAxis.setTextColor(Color.parseColor("#FFB9ADFF"));
        // 轴上文字字体大小
        leftAxis.setTextSize(10f);

        leftAxis.setAxisMaxValue((float) maxYValue);
        // Six forced labels split 0 to maxYValue into five equal steps. For 500000 they show 0w,
        // 10w, 20w, 30w, 40w and 50w.
        leftAxis.setLabelCount(6, true);
        leftAxis.mAxisRange = (float) (maxYValue / 5);

        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(Color.parseColor("#FFB9ADFF"));
        xAxis.setAxisMinimum(0);
        // The axis runs from 0 to the slice size with a step of 1. Only 6 units are visible at
        // once, so a month slice is scrolled by dragging.
        xAxis.setAxisMaximum(dataBean.size());
        xAxis.setGranularity(1f);
        chart.setVisibleXRange(0, 6);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                value = value < 0 ? 0 : value;
                // Week labels come from weekArray by index. Month labels turn a "yyyy-MM-dd" date
                // into "MM.dd". Positions past the end, including the axis maximum itself, get an
                // empty label.
                if (checkType == 2) {
                    return ((int) value > weekArray.length - 1) ? "" : weekArray[(int) value > weekArray.length - 1 ? 0 : (int) value];
                } else {
                    return ((int) value > dataBean.size() - 1) ? "" : dataBean.get((int) value > dataBean.size() - 1 ? 0 : (int) value).date.substring(5).replace('-','.');
                }
            }
        });

        leftAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                value = value < 0 ? 0 : value;
                // Integer division truncates, so 250000 shows as "25w" and 15000 as "1w".
                return ((int) value / 10000) + "w";
            }
        });
    }

}
