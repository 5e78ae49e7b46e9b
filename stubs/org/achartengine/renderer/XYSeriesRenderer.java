// Stand-in for AChartEngine's series renderer (org.achartengine.renderer.XYSeriesRenderer): how one
// series is drawn.
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {
	int color = Color.BLUE;
	PointStyle pointStyle;
	boolean fillPoints;
	float lineWidth = 1;
	boolean displayChartValues;
	float chartValuesSpacing;
	float chartValuesTextSize = 10;

	public void setColor(int color) {
		this.color = color;
	}

	public void setPointStyle(PointStyle style) {
		pointStyle = style;
	}

	public void setFillPoints(boolean fill) {
		fillPoints = fill;
	}

	public void setLineWidth(float width) {
		lineWidth = width;
	}

	public void setDisplayChartValues(boolean display) {
		displayChartValues = display;
	}

	public void setChartValuesSpacing(float spacing) {
		chartValuesSpacing = spacing;
	}

	public void setChartValuesTextSize(float size) {
		chartValuesTextSize = size;
	}
}
