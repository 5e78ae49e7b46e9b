// Stand-in for AChartEngine's series renderer (org.achartengine.renderer.XYSeriesRenderer): the
// colour and line width of one series. The chart draws every point as a dot with its value, so the
// point and value settings are taken and left unused.
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {
	int color = Color.BLUE;
	float lineWidth = 1;

	public void setColor(int color) {
		this.color = color;
	}

	public void setPointStyle(PointStyle style) {
	}

	public void setFillPoints(boolean fill) {
	}

	public void setLineWidth(float width) {
		lineWidth = width;
	}

	public void setDisplayChartValues(boolean display) {
	}

	public void setChartValuesSpacing(float spacing) {
	}

	public void setChartValuesTextSize(float size) {
	}
}
