/*
 * Loads the purchasable card products for the user's area and shows them in three grids grouped by
 * oil code. onCreateView starts the request with the user's area code, or the current city's
 * oilGrade when no user data is held. onResponse parses the cardList array into OilOrder items and
 * sorts them into the 103, 101 and other lists, and refreshLists copies each list into its
 * adapter. onStatusChanged shows a progress dialog that onResponse dismisses, and onDestroy
 * cancels the request if it is still running.
 */
package com.brivivik.ecard.fragments;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.content.OilOrder;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.respondata.UserInfo;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.NoScrollGridView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买加油卡
 */
public class BuyOilCard1Fragment extends FragmentBase implements View.OnClickListener, ResponseListener
{

	private TextView cardTitle103;
	private TextView cardTitle101;
	private TextView cardTitleOther;
	private Button buyButton;
	private NoScrollGridView grid103;
	private NoScrollGridView grid101;
	private NoScrollGridView gridOther;

	private OilCardAdapter adapter103;
	private OilCardAdapter adapter101;
	private OilCardAdapter adapterOther;
	/**
	 * Raw lists that onResponse appends to and that are never cleared here, so a second response
	 * adds to the earlier items; refreshLists rebuilds the adapters from them.
	 */
	private ArrayList cards103;
	private ArrayList cards101;
	private ArrayList cardsOther;
	OilOrder selectedCard;
	private DisplayImageOptions imageOptions;

	private ProgressDialog progressDialog;
	SessionRequestTask loadTask;

	/**
	 * 显示Loading...
	 */
	private void showProgress() {
		// Failures building or showing the dialog are printed rather than thrown; the dialog can
		// be cancelled with back but not by touching outside it.
		try {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(getActivity());
				progressDialog.setMessage(getResources().getText(R.string.wait_with_dots));
				progressDialog.setCancelable(true);
				progressDialog.setIndeterminate(true);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setOnCancelListener(new BuyOilCardCancelListener(this));
			}
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (loadTask != null && !loadTask.isCancelled()) {
			loadTask.cancel(true);
		}
	}

	/**
	 * 隐藏Loading
	 */
	private void dismissProgress() {
		try {
			// Dropping the reference makes the next showProgress build a new dialog.
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化控件
	 * 
	 * @param view
	 */
	private void initViews(View view) {
		cardTitle103 = (TextView) view.findViewById(R.id.tv_title_103);
		grid103 = (NoScrollGridView) view.findViewById(R.id.gv_list_103);
		buyButton = (Button) view.findViewById(R.id.btn_buy_oil_card);
		buyButton.setOnClickListener(this);

		grid101 = (NoScrollGridView) view.findViewById(R.id.gv_list_101);
		cardTitle101 = (TextView) view.findViewById(R.id.tv_title_101);

		gridOther = (NoScrollGridView) view.findViewById(R.id.gv_list_other);
		cardTitleOther = (TextView) view.findViewById(R.id.tv_title_other);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Images use ic_empty while loading, for an empty URI and on failure, are cached in memory
		// and on disk, and decode as RGB_565 at two bytes per pixel.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_empty).showImageForEmptyUri(R.drawable.ic_empty)
				.showImageOnFail(R.drawable.ic_empty).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The lists and adapters created here must exist before onResponse runs, because the
		// request is already started in onCreateView.
		try {
			cards103 = new ArrayList();
			adapter103 = new OilCardAdapter(this, getActivity());
			grid103.setAdapter(adapter103);
			cards101 = new ArrayList();
			adapter101 = new OilCardAdapter(this, getActivity());
			grid101.setAdapter(adapter101);
			cardsOther = new ArrayList();
			adapterOther = new OilCardAdapter(this, getActivity());
			gridOther.setAdapter(adapterOther);
		} catch (Exception e) {
			System.out.println("aa");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_buy_oil_card1, container, false);
		initViews(view);
		UserInfo userInfo = ECardApplication.getInstance().getUserData();
		// With no UserInfo, the city's oilGrade is sent in the same argument slot as the area
		// code.
		String account = (userInfo != null) ? userInfo.areaCode
				: ECardApplication.getInstance().getCity().oilGrade;
		loadTask = ApiRequests.getInstance().queryOilRecords(getActivity(),
				"1", "2", account, this);
		return view;
	}

	/**
	 * 刷新页列表
	 */
	private void refreshLists() {
		// Each section is cleared and refilled from its list, and its title takes oilName from the
		// first item. An empty list hides the title and grid, and nothing here makes them visible
		// again.
		adapter103.clear();
		if (cards103.size() > 0) {
			for (int i = 0; i < cards103.size(); i++) {
				adapter103.add((OilOrder) cards103.get(i));
			}
			cardTitle103.setText(((OilOrder) cards103.get(0)).oilName);
		} else {
			cardTitle103.setVisibility(View.GONE);
			grid103.setVisibility(View.GONE);
		}
		adapter101.clear();
		if (cards101.size() > 0) {
			for (int i = 0; i < cards101.size(); i++) {
				adapter101.add((OilOrder) cards101.get(i));
			}
			cardTitle101.setText(((OilOrder) cards101.get(0)).oilName);
		} else {
			cardTitle101.setVisibility(View.GONE);
			grid101.setVisibility(View.GONE);
		}
		adapterOther.clear();
		if (cardsOther.size() > 0) {
			for (int i = 0; i < cardsOther.size(); i++) {
				adapterOther.add((OilOrder) cardsOther.get(i));
			}
			cardTitleOther.setText(((OilOrder) cardsOther.get(0)).oilName);
		} else {
			cardTitleOther.setVisibility(View.GONE);
			gridOther.setVisibility(View.GONE);
		}
		adapter103.notifyDataSetChanged();
		adapter101.notifyDataSetChanged();
		adapterOther.notifyDataSetChanged();
	}

	@Override
	public void onDestroyView() {
		// Stops the shared ImageLoader singleton, which affects every display it is running, not
		// only these grids.
		ImageLoader.getInstance().stop();
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_buy_oil_card:
			break;
		}
	}

	@Override
	public void onStatusChanged(int status) {
		showProgress();
	}

	@Override
	public void onResponse(int requestCode, int requestErrorCode, String result) {
		switch (requestCode) {
		case 56:
			// A null result skips parsing but still dismisses the progress dialog.
			if (result != null) {
				try {
					if (requestErrorCode == 0) {
						JSONObject response = new JSONObject(result);
						JSONArray recordsItems = response
								.getJSONArray("cardList");
						// getString, getLong and getDouble throw JSONException for a missing or
						// unconvertible field; items parsed before that stay in the lists, but
						// refreshLists is then skipped.
						for (int i = 0; i < recordsItems.length(); ++i) {
							JSONObject itemObj = recordsItems.getJSONObject(i);
							OilOrder order = new OilOrder();
							order.productName = itemObj.getString("productName");
							order.oilCode = itemObj.getString("oilCode");
							order.singleCardOilNumber = itemObj.getLong("singleCardOilNumber");
							// Narrowed from double to float, so values keep only about seven
							// significant digits.
							order.moneyDiscount = (float) itemObj.getDouble("moneyDiscount");
							order.price = (float) itemObj.getDouble("price");
							order.oilName = itemObj.getString("oilName");
							order.imageUrl = itemObj.getString("url");
							// Codes are compared as strings; anything other than exactly 103 or
							// 101 goes to the other group.
							if ("103".equals(order.oilCode)) {
								cards103.add(order);

							} else if ("101".equals(order.oilCode)) {
								cards101.add(order);
							} else {
								cardsOther.add(order);
							}
						}
						refreshLists();

					} else {
						ToastUtils.showToast(getActivity(), result);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			dismissProgress();
			break;
		}
	}

	@Override
	public void onFailure(int requestCode) {
	}


}
