// Stand-in for AChartEngine's time series (org.achartengine.model.TimeSeries): a series whose X
// values stand for times; the chart formats X labels as dates.
package org.achartengine.model;

public class TimeSeries extends XYSeries {
	public TimeSeries(String title) {
		super(title);
	}
}
