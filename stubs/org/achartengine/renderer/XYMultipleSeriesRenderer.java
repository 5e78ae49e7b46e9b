// Stand-in for AChartEngine's chart renderer (org.achartengine.renderer.XYMultipleSeriesRenderer):
// axes, labels, margins and colours of one chart, and one XYSeriesRenderer per series. No legend,
// chart title or zoom buttons are drawn here, so their settings are taken and left unused.
package org.achartengine.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {
	final List<XYSeriesRenderer> seriesRenderers = new ArrayList<XYSeriesRenderer>();
	final Map<Double, String> xTextLabels = new TreeMap<Double, String>();
	float axisTitleTextSize = 12;
	float labelsTextSize = 10;
	String xTitle = "";
	String yTitle = "";
	/** top, left, bottom, right */
	int[] margins = { 20, 30, 10, 20 };
	float pointSize = 3;
	int marginsColor = Color.TRANSPARENT;
	int xLabelsColor = Color.LTGRAY;
	int yLabelsColor = Color.LTGRAY;
	boolean showGrid;
	Paint.Align xLabelsAlign = Paint.Align.CENTER;
	Paint.Align yLabelsAlign = Paint.Align.CENTER;
	double xAxisMin = Double.NaN;
	double xAxisMax = Double.NaN;
	double yAxisMin = Double.NaN;
	double yAxisMax = Double.NaN;
	int xLabels = 5;
	int yLabels = 5;
	int backgroundColor = Color.TRANSPARENT;
	boolean applyBackgroundColor;
	boolean displayValues;

	public void setAxisTitleTextSize(float size) {
		axisTitleTextSize = size;
	}

	public void setChartTitleTextSize(float size) {
	}

	public void setLabelsTextSize(float size) {
		labelsTextSize = size;
	}

	public void setXTitle(String title) {
		xTitle = title;
	}

	public void setYTitle(String title) {
		yTitle = title;
	}

	public void setLegendTextSize(float size) {
	}

	public void setShowLegend(boolean show) {
	}

	public void setZoomButtonsVisible(boolean visible) {
	}

	public void setMargins(int[] margins) {
		this.margins = margins;
	}

	public void setPointSize(float size) {
		pointSize = size;
	}

	public void setMarginsColor(int color) {
		marginsColor = color;
	}

	public void setXLabelsColor(int color) {
		xLabelsColor = color;
	}

	public void setShowGrid(boolean show) {
		showGrid = show;
	}

	public void setXLabelsAlign(Paint.Align align) {
		xLabelsAlign = align;
	}

	public void setYLabelsAlign(Paint.Align align) {
		yLabelsAlign = align;
	}

	public void setXAxisMin(double min) {
		xAxisMin = min;
	}

	public void setXAxisMax(double max) {
		xAxisMax = max;
	}

	public void setYAxisMin(double min) {
		yAxisMin = min;
	}

	/** How many evenly spaced X values get a label; 0 leaves only the text labels. */
	public void setXLabels(int count) {
		xLabels = count;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public void setApplyBackgroundColor(boolean apply) {
		applyBackgroundColor = apply;
	}

	/** Chart values are written only when this and the series' own switch are both on. */
	public void setDisplayValues(boolean display) {
		displayValues = display;
	}

	public void addSeriesRenderer(XYSeriesRenderer renderer) {
		seriesRenderers.add(renderer);
	}

	public void addXTextLabel(double x, String text) {
		xTextLabels.put(x, text);
	}

	public void clearXTextLabels() {
		xTextLabels.clear();
	}

	/**
	 * Draws the chart into a width x height area: margins, background, grid, labels, axis titles,
	 * then each series as a polyline with its points and values. X values that are not given a
	 * text label are written as dates in dateFormat.
	 */
	public void draw(Canvas canvas, int width, int height, XYMultipleSeriesDataset dataset, String dateFormat) {
		int left = margins[1];
		int top = margins[0];
		int right = width - margins[3];
		int bottom = height - margins[2] - (int) (labelsTextSize + axisTitleTextSize);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(marginsColor);
		canvas.drawRect(0, 0, width, height, paint);
		if (applyBackgroundColor) {
			paint.setColor(backgroundColor);
			canvas.drawRect(left, top, right, bottom, paint);
		}
		if (right <= left || bottom <= top) {
			return;
		}

		// The ranges: what was set, else what the data spans.
		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE, minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			for (int i = 0; i < series.getItemCount(); i++) {
				minX = Math.min(minX, series.getX(i));
				maxX = Math.max(maxX, series.getX(i));
				minY = Math.min(minY, series.getY(i));
				maxY = Math.max(maxY, series.getY(i));
			}
		}
		if (!Double.isNaN(xAxisMin)) minX = xAxisMin;
		if (!Double.isNaN(xAxisMax)) maxX = xAxisMax;
		if (!Double.isNaN(yAxisMin)) minY = yAxisMin;
		if (!Double.isNaN(yAxisMax)) maxY = yAxisMax;
		if (minX > maxX) { minX = 0; maxX = 1; }
		if (minY > maxY) { minY = 0; maxY = 1; }
		if (minX == maxX) maxX = minX + 1;
		if (minY == maxY) maxY = minY + 1;
		double xScale = (right - left) / (maxX - minX);
		double yScale = (bottom - top) / (maxY - minY);

		// Grid and labels.
		paint.setTextSize(labelsTextSize);
		paint.setStrokeWidth(1);
		paint.setTextAlign(yLabelsAlign);
		for (int i = 0; i <= yLabels; i++) {
			double y = minY + (maxY - minY) * i / Math.max(yLabels, 1);
			float py = (float) (bottom - (y - minY) * yScale);
			if (showGrid) {
				paint.setColor(Color.LTGRAY);
				canvas.drawLine(left, py, right, py, paint);
			}
			paint.setColor(yLabelsColor);
			canvas.drawText(String.format("%.2f", y), left - 4, py + labelsTextSize / 3, paint);
		}
		paint.setTextAlign(xLabelsAlign);
		Map<Double, String> labels = new TreeMap<Double, String>(xTextLabels);
		SimpleDateFormat format = new SimpleDateFormat(dateFormat == null ? "yyyy/MM/dd" : dateFormat);
		for (int i = 0; i < xLabels; i++) {
			double x = minX + (maxX - minX) * i / Math.max(xLabels - 1, 1);
			if (!labels.containsKey(x)) {
				labels.put(x, format.format(new Date((long) x)));
			}
		}
		for (Map.Entry<Double, String> label : labels.entrySet()) {
			double x = label.getKey();
			if (x < minX || x > maxX) {
				continue;
			}
			float px = (float) (left + (x - minX) * xScale);
			if (showGrid) {
				paint.setColor(Color.LTGRAY);
				canvas.drawLine(px, top, px, bottom, paint);
			}
			paint.setColor(xLabelsColor);
			canvas.drawText(label.getValue(), px, bottom + labelsTextSize + 2, paint);
		}

		// Axes and their titles.
		paint.setColor(Color.GRAY);
		canvas.drawLine(left, bottom, right, bottom, paint);
		canvas.drawLine(left, top, left, bottom, paint);
		paint.setTextSize(axisTitleTextSize);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(xTitle, (left + right) / 2f, height - margins[2] / 2f, paint);
		canvas.save();
		canvas.rotate(-90, axisTitleTextSize, (top + bottom) / 2f);
		canvas.drawText(yTitle, axisTitleTextSize, (top + bottom) / 2f, paint);
		canvas.restore();

		// The series, kept inside the plot area.
		canvas.save();
		canvas.clipRect(left - pointSize, top - pointSize, right + pointSize, bottom + pointSize);
		for (int s = 0; s < dataset.getSeriesCount() && s < seriesRenderers.size(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			XYSeriesRenderer r = seriesRenderers.get(s);
			Path line = new Path();
			for (int i = 0; i < series.getItemCount(); i++) {
				float px = (float) (left + (series.getX(i) - minX) * xScale);
				float py = (float) (bottom - (series.getY(i) - minY) * yScale);
				if (i == 0) {
					line.moveTo(px, py);
				} else {
					line.lineTo(px, py);
				}
			}
			paint.setColor(r.color);
			paint.setStrokeWidth(r.lineWidth);
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawPath(line, paint);
			for (int i = 0; i < series.getItemCount(); i++) {
				float px = (float) (left + (series.getX(i) - minX) * xScale);
				float py = (float) (bottom - (series.getY(i) - minY) * yScale);
				if (r.pointStyle == PointStyle.CIRCLE) {
					paint.setStyle(r.fillPoints ? Paint.Style.FILL : Paint.Style.STROKE);
					canvas.drawCircle(px, py, pointSize, paint);
				}
			}
			paint.setStyle(Paint.Style.FILL);
		}
		canvas.restore();

		// The values go above their points, outside the clip so the top ones stay whole.
		paint.setTextAlign(Paint.Align.CENTER);
		for (int s = 0; displayValues && s < dataset.getSeriesCount() && s < seriesRenderers.size(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			XYSeriesRenderer r = seriesRenderers.get(s);
			if (!r.displayChartValues) {
				continue;
			}
			paint.setColor(r.color);
			paint.setTextSize(r.chartValuesTextSize);
			for (int i = 0; i < series.getItemCount(); i++) {
				if (series.getX(i) < minX || series.getX(i) > maxX) {
					continue;
				}
				float px = (float) (left + (series.getX(i) - minX) * xScale);
				float py = (float) (bottom - (series.getY(i) - minY) * yScale);
				canvas.drawText(String.valueOf(series.getY(i)), px, py - r.chartValuesSpacing, paint);
			}
		}
	}
}
