// Stand-in for AChartEngine's chart renderer (org.achartengine.renderer.XYMultipleSeriesRenderer):
// a plain drawing of each series (lines between its points, a dot and the value at each), the X text
// labels and the axis titles, within the margins and text sizes set. Its other settings (grid, axis
// ranges, label colours and alignment, background, legend, zoom) are taken and left unused.
package org.achartengine.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;

import java.util.ArrayList;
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
	}

	public void setXLabelsColor(int color) {
	}

	public void setShowGrid(boolean show) {
	}

	public void setXLabelsAlign(Paint.Align align) {
	}

	public void setYLabelsAlign(Paint.Align align) {
	}

	public void setXAxisMin(double min) {
	}

	public void setXAxisMax(double max) {
	}

	public void setYAxisMin(double min) {
	}

	public void setXLabels(int count) {
	}

	public void setBackgroundColor(int color) {
	}

	public void setApplyBackgroundColor(boolean apply) {
	}

	public void setDisplayValues(boolean display) {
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
	 * Draws the chart into a width x height area, the points spread over what the data spans: the X
	 * text labels under their places, the axis titles, then each series.
	 */
	public void draw(Canvas canvas, int width, int height, XYMultipleSeriesDataset dataset) {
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
		// The plot area: inside the margins, above a line of labels and a line of axis title.
		float left = margins[1];
		float bottom = height - margins[2] - labelsTextSize - axisTitleTextSize;
		float plotWidth = width - margins[1] - margins[3];
		float plotHeight = bottom - margins[0];
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(labelsTextSize);
		for (Map.Entry<Double, String> label : xTextLabels.entrySet()) {
			canvas.drawText(label.getValue(), left + at(label.getKey(), minX, maxX) * plotWidth,
					bottom + labelsTextSize, paint);
		}
		paint.setTextSize(axisTitleTextSize);
		canvas.drawText(xTitle, left + plotWidth / 2, height - margins[2], paint);
		canvas.drawText(yTitle, 0, axisTitleTextSize, paint);
		paint.setTextSize(labelsTextSize);
		for (int s = 0; s < dataset.getSeriesCount() && s < seriesRenderers.size(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			paint.setColor(seriesRenderers.get(s).color);
			paint.setStrokeWidth(seriesRenderers.get(s).lineWidth);
			float lastX = 0;
			float lastY = 0;
			for (int i = 0; i < series.getItemCount(); i++) {
				float x = left + at(series.getX(i), minX, maxX) * plotWidth;
				float y = bottom - at(series.getY(i), minY, maxY) * plotHeight;
				if (i > 0) {
					canvas.drawLine(lastX, lastY, x, y, paint);
				}
				canvas.drawCircle(x, y, pointSize, paint);
				canvas.drawText(String.valueOf(series.getY(i)), x, y - pointSize - 2, paint);
				lastX = x;
				lastY = y;
			}
		}
	}

	/** Where v lies from min (0) to max (1); 0 when they are the same. */
	private static float at(double v, double min, double max) {
		return max > min ? (float) ((v - min) / (max - min)) : 0;
	}
}
