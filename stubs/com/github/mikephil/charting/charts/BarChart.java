/*
 * Splits the width into one equal group per x label, draws each set's bar within it scaled to the
 * tallest value, and reports the bar under an ACTION_UP tap.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.c.c;
import com.github.mikephil.charting.c.j;
import com.github.mikephil.charting.c.l;
import com.github.mikephil.charting.c.m;
import com.github.mikephil.charting.d.a_2;
import com.github.mikephil.charting.d.b;
import com.github.mikephil.charting.d.h;
import com.github.mikephil.charting.h.d;

/**
 * Stand-in for the chart library's bar chart (MPAndroidChart, a renderer not served here): a View
 * that keeps its data, axes and legend settings, draws the bars of each x label side by side with
 * their values and labels, and tells the value-selected listener which bar a tap hits.
 */
public class BarChart extends View {

	private a_2 data;
	private d listener;
	private String noDataText = "";
	private String description = "";
	private final j xAxis = new j();
	private final l axisLeft = new l();
	private final l axisRight = new l();
	private final c legend = new c();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Most of these flags are only stored, since no drawing or touch code here reads them, whereas
	 * MPAndroidChart uses them to draw bar shadows and the grid background, and to highlight, drag
	 * and zoom.
	 */
	public boolean drawBarShadow, drawValueAboveBar, highlightEnabled, touchEnabled, dragEnabled, scaleEnabled,
			pinchZoom, drawGridBackground;
	public int maxVisibleValueCount, animationMillis;

	public BarChart(Context context) {
		super(context);
	}

	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNoDataText(String text) {
		noDataText = text;
		invalidate();
	}

	public String getNoDataText() {
		return noDataText;
	}

	public void setOnChartValueSelectedListener(d listener) {
		this.listener = listener;
	}

	public void setDrawBarShadow(boolean draw) {
		drawBarShadow = draw;
	}

	public void setDrawValueAboveBar(boolean draw) {
		drawValueAboveBar = draw;
	}

	/**
	 * The description is kept but never drawn, unlike MPAndroidChart, which draws it on the chart.
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	public void setHighlightEnabled(boolean enabled) {
		highlightEnabled = enabled;
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public void setDragEnabled(boolean enabled) {
		dragEnabled = enabled;
	}

	public void setScaleEnabled(boolean enabled) {
		scaleEnabled = enabled;
	}

	public void setMaxVisibleValueCount(int count) {
		maxVisibleValueCount = count;
	}

	public void setPinchZoom(boolean enabled) {
		pinchZoom = enabled;
	}

	public void setDrawGridBackground(boolean draw) {
		drawGridBackground = draw;
	}

	public void setData(a_2 data) {
		this.data = data;
		invalidate();
	}

	public a_2 getData() {
		return data;
	}

	public j getXAxis() {
		return xAxis;
	}

	public l getAxisLeft() {
		return axisLeft;
	}

	public l getAxisRight() {
		return axisRight;
	}

	public c getLegend() {
		return legend;
	}

	public int getLowestVisibleXIndex() {
		// This is a fixed 0 because this stub never scrolls or zooms, whereas in MPAndroidChart it
		// follows the visible range.
		return 0;
	}

	public int getHighestVisibleXIndex() {
		return data == null ? 0 : data.xVals.size() - 1;
	}

	/** Animates the bars up over the given time; the stand-in draws them at once. */
	public void a(int millis) {
		animationMillis = millis;
		invalidate();
	}

	private float max() {
		float max = 1f;
		for (b set : data.dataSets) {
			for (h entry : set.entries) {
				max = Math.max(max, entry.val);
			}
		}
		return max * (1 + axisLeft.spaceTop / 100f);
	}

	/** Where a bar is drawn. */
	public RectF a(com.github.mikephil.charting.d.c entry) {
		for (int s = 0; data != null && s < data.dataSets.size(); s++) {
			if (data.dataSets.get(s).entries.contains(entry)) {
				return bounds(entry, s);
			}
		}
		return new RectF();
	}

	private RectF bounds(h entry, int setIndex) {
		int groups = Math.max(1, data.xVals.size());
		int sets = Math.max(1, data.dataSets.size());
		float group = getWidth() / (float) groups;
		float bar = group / (sets + data.groupSpace / 100f);
		float bottom = getHeight() - legend.formSize * 3;
		float left = entry.xIndex * group + (group - bar * sets) / 2 + setIndex * bar;
		return new RectF(left, bottom - bottom * entry.val / max(), left + bar, bottom);
	}

	/** The top centre of a bar. */
	public PointF a(h entry, m axis) {
		RectF bounds = a((com.github.mikephil.charting.d.c) entry);
		return new PointF(bounds.centerX(), bounds.top);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setTextSize(xAxis.textSize);
		if (data == null) {
			paint.setColor(Color.DKGRAY);
			canvas.drawText(noDataText, 10, getHeight() / 2f, paint);
			return;
		}
		for (int s = 0; s < data.dataSets.size(); s++) {
			b set = data.dataSets.get(s);
			for (h entry : set.entries) {
				RectF r = bounds(entry, s);
				paint.setColor(set.color);
				canvas.drawRect(r, paint);
				paint.setColor(Color.BLACK);
				String value = set.formatter == null ? String.valueOf(entry.val) : set.formatter.a(entry.val, entry, s, null);
				canvas.drawText(value, r.left, r.top - 4, paint);
			}
			paint.setColor(set.color);
			float y = getHeight() - legend.formSize;
			canvas.drawRect(10 + s * 160, y - legend.formSize, 10 + s * 160 + legend.formSize, y, paint);
			paint.setColor(Color.BLACK);
			canvas.drawText(set.label, 16 + s * 160 + legend.formSize, y, paint);
		}
		float group = getWidth() / (float) Math.max(1, data.xVals.size());
		for (int i = 0; i < data.xVals.size(); i++) {
			canvas.drawText(data.xVals.get(i), i * group + 4, getHeight() - legend.formSize * 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!touchEnabled || data == null || listener == null || event.getAction() != MotionEvent.ACTION_UP) {
			return touchEnabled;
		}
		for (int s = 0; s < data.dataSets.size(); s++) {
			for (h entry : data.dataSets.get(s).entries) {
				if (bounds(entry, s).contains(event.getX(), event.getY())) {
					listener.a(entry, s, new com.github.mikephil.charting.f.c(entry.xIndex, s));
					return true;
				}
			}
		}
		listener.a();
		return true;
	}
}
