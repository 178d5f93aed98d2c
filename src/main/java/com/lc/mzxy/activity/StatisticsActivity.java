/*
 * Bar chart of a user's answer counts, with a day view and a week view. onCreate sets up the chart
 * and fetches day statistics for the uid stored in AppPrefs; the fetch listeners receive this
 * activity. The tab handler recolours the tabs and redraws from dayData or weekData, and it
 * fetches week data only when none is held yet. Both show methods turn each Entry into one label
 * and two bar values, the error count and the total count, built with the same index.
 */
package com.lc.mzxy.activity;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.lc.mzxy.R;
import com.lc.mzxy.conn.AnadayAsyGet;
import com.lc.mzxy.conn.AnaweekAsyGet;
import com.lc.mzxy.model.Entry;
import com.lc.mzxy.util.AppPrefs;
import com.lc.mzxy.util.IntegerValueFormatter;
import com.lc.mzxy.util.Logger;
import com.lc.mzxy.view.TitleButton;
import com.lc.mzxy.view.ViewTitle;

import java.util.ArrayList;

public class StatisticsActivity extends BaseActivity  implements com.github.mikephil.charting.h.d {
    BarChart chart;
    /**
     * Lists of Entry that the show methods read with a cast on each element. Nothing in this class
     * assigns them, so they are null until filled; onButtonClick checks for null and empty before
     * drawing.
     */
    ArrayList dayData;
    ArrayList weekData;

    private TextView dayTab;
    private TextView weekTab;

    private void loadDayData() {
        AnadayAsyGet asyGet = new AnadayAsyGet(new DayStatListener(this));
        // Concatenation turns the stored uid into its decimal text for the request.
        String userId = AppPrefs.getUid(this)+"";
        asyGet.user_id =  userId;
        asyGet.execute(StatisticsActivity.this);
    }

    private void loadWeekData() {
        AnaweekAsyGet asyGet = new AnaweekAsyGet(new WeekStatListener(this));
        String userId = AppPrefs.getUid(this)+"";
        asyGet.user_id =  userId;
        asyGet.execute(StatisticsActivity.this);
    }

    /**
     * Package-visible, like the data fields. Both values for entry i are built with index i,
     * matching label i in xVals. For example, three entries give three labels and three values in
     * each set, and the sets are added in the order error count, then total count.
     */
    final void showDayChart() {
        ArrayList xVals = new ArrayList();

        ArrayList<com.github.mikephil.charting.d.c> dayDataValues1 = new ArrayList<com.github.mikephil.charting.d.c>();
        ArrayList<com.github.mikephil.charting.d.c> dayDataValues2 = new ArrayList<com.github.mikephil.charting.d.c>();

        for (int i = 0; i < dayData.size(); i++) {
            Entry entry = (Entry) dayData.get(i);
            xVals.add(entry.label);

            // Set 1 ("错题数") is built from errorCount and set 2 ("做题总数") from count; keep this in step
            // with how Entry is filled.
            com.github.mikephil.charting.d.c value1 = new com.github.mikephil.charting.d.c(entry.errorCount, i);
            dayDataValues1.add(value1);
            com.github.mikephil.charting.d.c value2 = new com.github.mikephil.charting.d.c(entry.count, i);
            dayDataValues2.add(value2);
        }
        Logger.info(this.tag, "xVals.toString()", xVals.toString());
        // A single formatter instance is shared by both data sets.
        IntegerValueFormatter vf = new IntegerValueFormatter();

        com.github.mikephil.charting.d.b barDataSet1 = new com.github.mikephil.charting.d.b(dayDataValues1, "错题数");
        barDataSet1.d(Color.rgb(255, 140, 157));
        barDataSet1.a(vf);
        com.github.mikephil.charting.d.b barDataSet2 = new com.github.mikephil.charting.d.b(dayDataValues2, "做题总数");
        barDataSet2.d(Color.rgb(140, 234, 255));
        barDataSet2.a(vf);

        ArrayList dataSets = new ArrayList<>();
        dataSets.add(barDataSet1);
        dataSets.add(barDataSet2);

        com.github.mikephil.charting.d.a_2 data = new com.github.mikephil.charting.d.a_2(xVals, dataSets);
        data.b(15f);
        data.a(50f);

        chart.setData(data);
        chart.a(2500);
    }

    /**
     * Runs the same steps as showDayChart over weekData, with the same set labels and colours so
     * the two views match. A change to how one method maps Entry fields should be made in the
     * other too.
     */
    final void showWeekChart() {
        ArrayList xVals = new ArrayList();

        ArrayList<com.github.mikephil.charting.d.c> weekDataValues1 = new ArrayList<com.github.mikephil.charting.d.c>();
        ArrayList<com.github.mikephil.charting.d.c> weekDataValues2 = new ArrayList<com.github.mikephil.charting.d.c>();

        for (int i = 0; i < weekData.size(); i++) {
            Entry entry = (Entry) weekData.get(i);
            xVals.add(entry.label);

            com.github.mikephil.charting.d.c value1 = new com.github.mikephil.charting.d.c(entry.errorCount, i);
            weekDataValues1.add(value1);
            com.github.mikephil.charting.d.c value2 = new com.github.mikephil.charting.d.c(entry.count, i);
            weekDataValues2.add(value2);
        }

        Logger.info(this.tag, "xVals.toString()", xVals.toString());
        IntegerValueFormatter vf = new IntegerValueFormatter();

        com.github.mikephil.charting.d.b set1 = new com.github.mikephil.charting.d.b(weekDataValues1, "错题数");
        set1.d(Color.rgb(255, 140, 157));
        set1.a(vf);
        com.github.mikephil.charting.d.b set2 = new com.github.mikephil.charting.d.b(weekDataValues2, "做题总数");
        set2.d(Color.rgb(140, 234, 255));
        set2.a(vf);

        ArrayList dataSets = new ArrayList<>();
        dataSets.add(set1);
        dataSets.add(set2);

        com.github.mikephil.charting.d.a_2 data = new com.github.mikephil.charting.d.a_2(xVals, dataSets);
        data.b(15f);
        data.a(50f);

        chart.setData(data);
        chart.a(2500);
    }

    @Override
    public void a() {
    }

    @Override
    public void a(com.github.mikephil.charting.d.h e, int dataSetIndex, com.github.mikephil.charting.f.c h) {
        // Only logs; nothing on screen changes. A null e skips all three log calls.
        if (e != null) {
            RectF bounds = this.chart.a((com.github.mikephil.charting.d.c) e);
            PointF position = this.chart.a(e, com.github.mikephil.charting.c.m.LEFT);
            Logger.info("bounds", bounds.toString());
            Logger.info("position", position.toString());
            Logger.info("x-index",
                    "low: " + this.chart.getLowestVisibleXIndex() + ", high: " + this.chart.getHighestVisibleXIndex());
        }
    }

    public void onButtonClick(View view) {
        if (view.getId() == R.id.day_textview) {
            dayTab.setTextColor(getResources().getColor(R.color.text_green));
            weekTab.setTextColor(getResources().getColor(R.color.text_normal));
            // Day data is fetched once, in onCreate. While dayData is still null or empty, this
            // branch only recolours the tabs.
            if (dayData != null && dayData.size() > 0) {
                showDayChart();
            }
        } else if (view.getId() == R.id.week_textview) {
            dayTab.setTextColor(getResources().getColor(R.color.text_normal));
            weekTab.setTextColor(getResources().getColor(R.color.text_green));
            // Week data is fetched on the first week tap and not again while weekData holds
            // entries; later taps redraw from the held list.
            if (weekData != null && weekData.size() > 0) {
                showWeekChart();
            } else {
                loadWeekData();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_statistics);

        titleView = (ViewTitle) findViewById(R.id.title);
        titleView.setTitleName(R.string.statistics);
        titleView.setButtons(new TitleButton[]{TitleButton.BACK}).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both references are whatever setButtons returns, cast to TextView; onButtonClick
        // recolours them directly.
        dayTab = (TextView) titleView.setButtons(new TitleButton[]{TitleButton.DAY});
        weekTab = (TextView) titleView.setButtons(new TitleButton[]{TitleButton.WEEK});

        chart = (BarChart) findViewById(R.id.bar_chart);
        // The empty no-data text keeps the chart blank until a show method sets data.
        chart.setNoDataText("");
        chart.setOnChartValueSelectedListener(this);
        chart.setDrawBarShadow(false);
        chart.setDrawValueAboveBar(true);
        chart.setDescription("");
        chart.setHighlightEnabled(false);
        chart.setTouchEnabled(true);

        chart.setDragEnabled(true); // 是否可以拖拽
        chart.setScaleEnabled(true); // 是否可以缩放
        chart.setMaxVisibleValueCount(60);
        chart.setPinchZoom(true);
        chart.setDrawGridBackground(true);

        com.github.mikephil.charting.c.j xAxis = this.chart.getXAxis();
        xAxis.a(com.github.mikephil.charting.c.k.BOTTOM);
        xAxis.a(false);
        xAxis.a(2);
        xAxis.a(15f);

        com.github.mikephil.charting.c.l leftAxis = this.chart.getAxisLeft();
        leftAxis.a(8, false);
        leftAxis.a(false);
        leftAxis.a(com.github.mikephil.charting.c.n.OUTSIDE_CHART);
        leftAxis.b(15f);

        com.github.mikephil.charting.c.l rightAxis = this.chart.getAxisRight();
        rightAxis.b(false);

        com.github.mikephil.charting.c.c legend = this.chart.getLegend();
        legend.a(com.github.mikephil.charting.c.f.BELOW_CHART_LEFT);
        legend.a(com.github.mikephil.charting.c.e.SQUARE);
        legend.b(15f);
        legend.a(15f);
        legend.c(4f);

        // Started last, after chart and the tabs are assigned, because the show methods and
        // onButtonClick use them.
        loadDayData();
    }
}
