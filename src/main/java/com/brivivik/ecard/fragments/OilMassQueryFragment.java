/*
 * Shows the account id and a three-row oil table, in which each row holds a name and five figures,
 * and opens the storage, sell, recharge and region screens. buildOilList fills the rows with
 * placeholder values under a single key of oilGroups, and each onResume sends queryCardInfo. The
 * id 32 branch of onResponse rewrites the matching rows in the same list object the adapter holds,
 * then refreshes the adapter. onStatusChanged shows a loading dialog that onResponse and onResume
 * hide.
 */
package com.brivivik.ecard.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.activities.LoginActivity;
import com.brivivik.ecard.activities.OnlineSellOilActivity;
import com.brivivik.ecard.activities.OnlineStorageOilActivity;
import com.brivivik.ecard.activities.RechargeActivity;
import com.brivivik.ecard.activities.SelectRegionActivity;
import com.brivivik.ecard.content.OilData;
import com.brivivik.ecard.content.OilPriceArea;
import com.brivivik.ecard.content.StationFilter;
import com.brivivik.ecard.data.PreferenceStore;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.dialog.MessageDialog2;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.respondata.ProductSpec;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.PageTarget;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.FButton;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OilMassQueryFragment extends FragmentBase implements
		View.OnClickListener, ResponseListener {

	/**
	 * Shows the account id, not a balance, as set in onActivityCreated.
	 */
	private TextView balanceText;
	private ListView oilListView;
	private FButton storageButton;
	private FButton sellButton;
	private FButton rechargeButton;

	private StationFilter regionData;
	private OilRecordSectionAdapter oilAdapter;
	/**
	 * The same list object is stored in oilGroups, so replacing entries here changes what the
	 * adapter reads.
	 */
	private ArrayList oilRows = new ArrayList();
	private LinkedHashMap oilGroups;

	private LoadingDialogHelper loadingDialog;
	private String accountName;

	private SessionRequestTask requestTask;

	/**
	 * Trims the code and maps "101" and "102" to their resource labels. Every other code gets the
	 * default label, so the result never comes from stored price names.
	 */
	private String getOilTypeName(String code) {
		String result;
		code = code.trim();
		result = code.equals("101") ? getString(R.string.str_92_oil)
				: (code.equals("102") ? getString(R.string.str_95_oil)
						: getString(R.string.str_0_oil));

		return result;
	}

	@SuppressWarnings("unchecked")
	private void buildOilList() {
		oilGroups = new LinkedHashMap();
		String oil0 = getString(R.string.str_0_oil);
		String oil92 = getString(R.string.str_92_oil);
		String oil95 = getString(R.string.str_95_oil);
		// Stored prices rename the rows: "101" and "102" set their own rows, and any other code
		// renames the first row, with the last such code winning.
		String oilPrices = PreferenceStore.getOilPrice();
		// With no stored prices, all names keep their default labels from the string resources.
		if ((oilPrices != null) && (!"".equals(oilPrices))) {
			OilPriceArea oilPriceArea = new OilPriceArea();
			oilPriceArea.parseJson(oilPrices);
			for (int i = 0; i < oilPriceArea.oilPrices.size(); i++) {
				if ("101".equals(oilPriceArea.oilPrices.get(i).oilCode))
					oil92 = oilPriceArea.oilPrices.get(i).oilName;
				else if ("102".equals(oilPriceArea.oilPrices.get(i).oilCode))
					oil95 = oilPriceArea.oilPrices.get(i).oilName;
				else {
					oil0 = oilPriceArea.oilPrices.get(i).oilName;
				}
			}
		}
		// Each row has six fields, each followed by "&": the name, then five "--" placeholders
		// that onResponse replaces with figures.
		String oil0Info = String.format("%s&%s&%s&%s&%s&%s&", oil0, "--", "--",
				"--", "--", "--");
		String oil92Info = String.format("%s&%s&%s&%s&%s&%s&", oil92, "--",
				"--", "--", "--", "--");
		String oil95Info = String.format("%s&%s&%s&%s&%s&%s&", oil95, "--",
				"--", "--", "--", "--");
		// A new list is created on each call and put into oilGroups, which keeps the map and this
		// field pointing at the same list.
		oilRows = new ArrayList();
		oilRows.add(oil0Info);
		oilRows.add(oil92Info);
		oilRows.add(oil95Info);
		oilGroups.put("oil", oilRows);

		oilAdapter = new OilRecordSectionAdapter(this, getActivity(),
				oilGroups);
		oilAdapter.setItems(oilGroups);
		oilListView.setAdapter(oilAdapter);
	}

	private void initViews(View container) {
		balanceText = (TextView) container
				.findViewById(R.id.adapterTextViewTitle);
		oilListView = (ListView) container.findViewById(R.id.frmOilPriceList);
		oilListView.setVisibility(View.VISIBLE);
		storageButton = (FButton) container
				.findViewById(R.id.buttonOilStatementStorage);
		storageButton.setOnClickListener(this);
		sellButton = (FButton) container
				.findViewById(R.id.buttonOilStatementCash);
		sellButton.setOnClickListener(this);
		rechargeButton = (FButton) container.findViewById(R.id.buttonRecharge);
		rechargeButton.setOnClickListener(this);
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);

		// Builds the rows before any request reply can update them.
		buildOilList();
		// Fixed region passed to SelectRegionActivity when the region button is clicked.
		regionData = new StationFilter("1", "重庆", false);

		accountName = ECardApplication.getInstance().getUserData().accountId;

		// Without an account id, LoginActivity is started with this page as the target and the
		// host activity is finished.
		if (accountName.isEmpty()) {
			Intent i = new Intent(getActivity(), LoginActivity.class);
			i.putExtra("enum", PageTarget.OilMassQueryActivity);
			getActivity().startActivity(i);
			getActivity().finish();
		} else {
			balanceText.setText(accountName);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.buttonOilStatementStorage:// 在线加油
		{
			Intent intent = new Intent(getActivity(),
					OnlineStorageOilActivity.class);
			getActivity().startActivity(intent);
			break;
		}

		case R.id.buttonOilStatementCash:// 在线卖油
		{
			// Only bindCardFlag "0" opens selling. Any other value prompts the user to bind a
			// bank card first.
			if (ECardApplication.getInstance().getUserData().bindCardFlag.equals("0")) {
				Intent intent = new Intent(getActivity(),
						OnlineSellOilActivity.class);
				getActivity().startActivity(intent);
			} else {
				MessageDialog2 messageDialog = new MessageDialog2(
						getActivity(), "提示",
						"您尚未绑定银行卡，无法进行加油交易。请先绑定一张银联卡作为收款账户。",
						"取消", "绑定银行卡");
				messageDialog.setCanceledOnTouchOutside(false);
				messageDialog.getWindow().setWindowAnimations(
						R.style.dialogWindowAnim);
				messageDialog
						.setConfirmListener(new BindBankCardClickListener(this));
				messageDialog.show();
			}

			break;
		}

		case R.id.buttonRecharge:// 余额充值
		{
			Intent intent = new Intent(getActivity(),
					RechargeActivity.class);
			getActivity().startActivity(intent);
			break;
		}

		case R.id.buttonRegion:
		{
			Intent intent = new Intent(getActivity(),
					SelectRegionActivity.class);
			intent.putExtra("dataRegion", regionData);
			// Request code 100 routes the chosen region back to this fragment.
			getActivity().startActivityFromFragment(this, intent, 100);
			break;
		}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_oil_mass_query, container,
				false);
		initViews(v);
		
		return v;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels the last stored request and hides any loading dialog.
		if ((requestTask != null) && (!requestTask.isCancelled()))
			requestTask.cancel(true);
		if (loadingDialog != null) {
			loadingDialog.setLoading(false);
			loadingDialog = null;
		}
	}

	@Override
	public void onFailure(int requestId) {
	}

	@Override
	public void onResponse(int requestId, int result, String responseContent) {
		// Hides the dialog that onStatusChanged created, before any id is handled.
		loadingDialog.setLoading(false);

		switch (requestId) {
		case 32:
			try {
				// The reply is parsed before result is checked, so a reply that is not JSON goes
				// to the catch even when result is non-zero.
				JSONObject data = new JSONObject(responseContent);
				if (result == 0) {
					JSONArray dataArray = data.getJSONArray("oilManageInfo");

					int infoList = dataArray.length();
					JSONObject item;
					if (infoList > 0) {
						for (int i = 0; i < infoList; i++) {
							ProductSpec card = new ProductSpec();
							item = dataArray.getJSONObject(i);
							card.name = item.getString("oilCode");
							card.type = item.getString("oilName");
							card.length = (float) item.getDouble("price");
							card.weight = (float) item.getDouble("costPrice");
							// The field names do not match their content: price holds the total
							// quantity, weight the cost price, length the sale price, width the
							// assets and height the profit or loss.
							card.price = item.getDouble("oilTotalNumber");
							card.width = (float) item.getDouble("assets");
							card.height = (float) item
									.getDouble("profitAndLoss");

							// Oils with a total of zero or less keep their placeholder row.
							if (card.price > 0) {
								// Example: a total of 12.5 becomes "12.50". The row then lists the
								// name, total, cost, sale price, assets and profit, in that order.
								String price = String.format("%.2f", card.price);
								String cost = String.format("%.2f", card.weight);
								String sale = String.format("%.2f", card.length);
								String storage = String.format("%.2f",
										card.width);
								String profit = String.format("%.2f",
										card.height);

								String info = String.format(
										"%s&%s&%s&%s&%s&%s&", card.type, price,
										cost, sale, storage, profit);
								// 替换名称相符的油品行
								int position;
								// Every row that contains the resource label for the code is
								// replaced, so a row renamed from stored prices matches only if
								// its name still contains that label.
								for (position = 0; position < oilRows.size(); position++) {
									if (((String) oilRows.get(position))
											.contains(getOilTypeName(card.name))) {
										oilRows.set(position, info);
									}
								}
							}
						}
						// Refreshes only when the reply held at least one oil.
						oilAdapter.setItems(oilGroups);
						oilAdapter.notifyDataSetChanged();
					}
				} else {
					// A non-zero result shows the raw reply as a toast.
					ToastUtils.show(getActivity(), responseContent);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	public void onResume() {
		if (loadingDialog != null) {
			loadingDialog.setLoading(false);
		}

		// Sent on every resume, so returning from a launched screen reloads the figures.
		requestTask = ApiRequests.getInstance().queryCardInfo(getActivity(),
				accountName, this);

		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStatusChanged(int status) {
		// Each call makes a new helper, and only the latest one is kept for hiding.
		loadingDialog = new LoadingDialogHelper(getActivity());
		loadingDialog.setLoading(true);
	}

}
