/*
 * Plots the price history of one oil category for the region passed in the host activity's intent.
 * onCreate reads the category from the fragment arguments and uses "103" if none is given.
 * onCreateView labels the screen, builds an empty chart and then requests the history with the
 * region's oil grade and that category. onResponse parses the points into the parallel dates and
 * prices lists and passes them to updateChart. updateChart refills the single series on the
 * renderer and dataset that createChart built. A loading dialog covers the request, and onDestroy
 * cancels the request and closes the dialog.
 */
package com.brivivik.ecard.fragments;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.StationFilter;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.CommonUtil;
import com.brivivik.ecard.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.TimeSeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OilPricesTrendFragment extends FragmentBase implements View.OnClickListener, ResponseListener {

	private LinearLayout chartContainer;
	private TextView placeholderView;
	private TextView categoryView;

	private String category;
	private String datePattern = "yyyy/MM/dd";
	private XYMultipleSeriesRenderer renderer;
	private TimeSeries series;
	private XYMultipleSeriesDataset dataset;
	private GraphicalView chartView;
	/**
	 * dates and prices are parallel lists, so entry i of each describes the same chart point.
	 */
	private ArrayList dates;
	private ArrayList prices;
	private SimpleDateFormat dateFormat;
	private LoadingDialogHelper progressDialog;
	private SessionRequestTask queryTask;
	
	private void initViews(View v) {
		chartContainer = (LinearLayout) v
				.findViewById(R.id.chart_container);
		placeholderView = (TextView) v
				.findViewById(R.id.chart_container_status_tip);
		categoryView = (TextView) v.findViewById(R.id.tipCategory);
		
		placeholderView.setVisibility(View.GONE);
		// Only "103" and "101" get their own names, and any other category value is labelled with
		// the name for "102".
		if (category.equals("103")) {
			categoryView.setText(getString(R.string.fmt_tip_query_trend,
					CommonUtil.getOilCategoryName("103")));
		} else if (category.equals("101")) {
		    categoryView.setText(getString(R.string.fmt_tip_query_trend,
					CommonUtil.getOilCategoryName("101")));
		} else {
		    categoryView.setText(getString(R.string.fmt_tip_query_trend,
		            CommonUtil.getOilCategoryName("102")));
		}
		
		dates = new ArrayList();
		prices = new ArrayList();
		dateFormat = new SimpleDateFormat(datePattern);
		// createChart also fills the renderer, series and dataset fields that updateChart reuses,
		// so it must run before the query below is sent.
		chartView = createChart();
		chartContainer.addView(chartView);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(
				R.layout.fragment_oil_price_trend, container, false);
		
		initViews(v);

		// The region is read under "dataRegion", the key the query screen puts on its trend
		// intent.
		StationFilter region = (StationFilter)getActivity().getIntent().getSerializableExtra("dataRegion");
	
		queryTask = ApiRequests.getInstance().queryOilStock(getActivity(),
				region.oilGrade, category, this);
		
		return v;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		category = getArguments().getString("dataOilCatagory", "103");
	}

	private GraphicalView createChart() {
		renderer = new XYMultipleSeriesRenderer();
		renderer.setAxisTitleTextSize(16);
		renderer.setChartTitleTextSize(20);
		renderer.setLabelsTextSize(15);
		renderer.setXTitle("日期");
		renderer.setYTitle("油价");
		renderer.setLegendTextSize(15);
		renderer.setMargins(new int[] { 20, 30, 15, 20 });
		renderer.setPointSize((float) 5);
		renderer.setMarginsColor(Color.WHITE);
		renderer.setXLabelsColor(Color.BLACK);
		renderer.setShowGrid(true);
		renderer.setXLabelsAlign(Paint.Align.LEFT);
		renderer.setYLabelsAlign(Paint.Align.RIGHT);
		// Points sit at x = 1, 2, 3 and so on, one per date, so this range first shows the first
		// five dates, and the zoom buttons reveal the rest.
		renderer.setYAxisMin(1.0);
		renderer.setXAxisMin(1.0);
		renderer.setXAxisMax(5.0);
		renderer.setZoomButtonsVisible(true);
		renderer.setBackgroundColor(getResources().getColor(R.color.bg_tab_main)); // 设置绘图背景色
		renderer.setApplyBackgroundColor(true);
		renderer.setShowLegend(false);
		renderer.setPointSize(5);
		renderer.setDisplayValues(true);

		XYSeriesRenderer _renderer = new XYSeriesRenderer(); /* 设置图标颜色 */
		_renderer.setColor(Color.parseColor("#00868B"));
		_renderer.setPointStyle(PointStyle.CIRCLE);
		_renderer.setFillPoints(true);
		_renderer.setLineWidth(5);
		_renderer.setDisplayChartValues(true);
		_renderer.setChartValuesSpacing(10);
		_renderer.setChartValuesTextSize(25);
		renderer.addSeriesRenderer(_renderer);
		dataset = createDataset();
		// A time chart is used, but the x values are point indexes, not timestamps, and the
		// visible dates come from the text labels added in updateChart.
		return ChartFactory.getTimeChartView(getActivity(), dataset, renderer,
				datePattern);
	}

	private void updateChart(ArrayList dateList, ArrayList priceList) {
		/* 设定数据集合 */
		series.clear();
		// After filling, the series is added back, so the dataset holds just this one series.
		dataset.removeSeries(series);
		renderer.clearXTextLabels();
		
		for (int i = 0; i < dateList.size(); i++) {
			// For example, three entries give points at x = 1, 2 and 3, each labelled with its
			// yyyy/MM/dd date, and each price string is parsed back to a double.
			series.add(i + 1, Double.parseDouble((String) priceList.get(i)));
			renderer.addXTextLabel(i + 1, dateFormat.format((Date)dateList.get(i)));
		}
		/* 防止横坐标重复显示 */
		renderer.setXLabels(0);
		dataset.addSeries(series);
		
		chartView.invalidate();
		chartView.repaint();
	}

	private XYMultipleSeriesDataset createDataset() {
		dataset = new XYMultipleSeriesDataset();
		series = new TimeSeries("");
		dataset.addSeries(series);
		return dataset;
	}
	
	@Override
	public void onStatusChanged(int status) {
		progressDialog = new LoadingDialogHelper(getActivity());
		progressDialog.setLoading(true);
	}
	
	@Override
	public void onResponse(int requestId, int error, String responseText) {
		progressDialog.setLoading(false);
		
		switch (requestId) {
		case 44:
			try {
				JSONObject root = new JSONObject(responseText);
				if (error == 0) {
					JSONObject item;
					JSONArray content = root.getJSONArray("oilPriceChart");
					
					dates.clear();
					prices.clear();
					
					for (int i = 0; i < content.length(); i++) {
						item = content.getJSONObject(i);
						
						try {
							// An item with a bad date or price is skipped whole, because both adds
							// come after both values are read, so the two lists keep the same
							// length.
							Date date = dateFormat.parse(item.getString("priceDate"));
							// Locale.US keeps a dot as the decimal separator so that
							// Double.parseDouble in updateChart can read the value, e.g. 7.456
							// becomes "7.46" and is plotted at 7.46.
							prices.add(String.format(Locale.US, "%.2f", item.getDouble("price")));
							dates.add(date);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// An empty oilPriceChart array still reaches this call and leaves the chart
					// with no points.
					updateChart(dates, prices);
				} else {
					ToastUtils.show(getActivity(), responseText);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onFailure(int requestId) {
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// A request that is still pending is cancelled with interruption allowed, and an already
		// cancelled task is left alone.
		if (queryTask != null && !queryTask.isCancelled())
			queryTask.cancel(true);
		if (progressDialog != null) {
			progressDialog.setLoading(false);
			progressDialog = null;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}
}
