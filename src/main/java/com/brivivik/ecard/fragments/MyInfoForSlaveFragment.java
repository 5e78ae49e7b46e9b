/*
 * Shows the signed-in account's member number, card type, name and three fuel totals, along with a
 * four-entry menu that opens record activities and a logout button guarded by a confirmation
 * dialog. The fixed details are filled in onActivityCreated from ECardApplication's user data. The
 * fuel totals come from a balance query that loadInfo issues on resume and whenever the fragment
 * is shown again. onResponse expects onStatusChanged to have created loadingDialog first. It
 * handles the balance result, and a second result that, on success, logs out and broadcasts a
 * return to the home page.
 */
package com.brivivik.ecard.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.AccountInfoForSlaveActivity;
import com.brivivik.ecard.activities.ClawbackForSlaveActivity;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.activities.MainActivity;
import com.brivivik.ecard.activities.RefuelRecordForSlaveActivity;
import com.brivivik.ecard.activities.TrappedFuelForSlaveActivity;
import com.brivivik.ecard.content.KeyValuePair;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.dialog.MessageDialog2;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.CommonUtil;
import com.brivivik.ecard.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyInfoForSlaveFragment extends FragmentBase implements View.OnClickListener, AdapterView.OnItemClickListener, ResponseListener {
	
	public static int mode = 1;
	
	private TextView cardText;
	private TextView nameText;
	private TextView typeText;
	private TextView label0Text;
	private TextView label1Text;
	private TextView label2Text;
	private TextView oil0Text;
	private TextView oil93Text;
	private TextView oil97Text;
	private ListView menuList;
	private Button logoutButton;
	
	private SecondaryContentItemAdapter menuAdapter;
	
	private LoadingDialogHelper loadingDialog;
	
	private SessionRequestTask infoTask;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.my_info_for_slave_layout, container, false);
		initViews(root);
		
		return root;
	}
	
	/**
	 * Card type "1" and "2" get personal and enterprise labels; any other value gives an empty
	 * string, and null throws.
	 */
	private String getCardTypeName(String type) {
		if(type.equals("1"))
			return "个人卡";
		else if(type.equals("2"))
			return "企业卡";
		else
			return "";
	}
	
	private void initViews(View root) {
		
		nameText = (TextView) root.findViewById(R.id.root_name);
		cardText = (TextView) root.findViewById(R.id.root_number);
		typeText = (TextView) root.findViewById(R.id.root_type);
		menuList = (ListView) root.findViewById(R.id.menu_list);
		logoutButton = (Button) root.findViewById(R.id.logout);
		logoutButton.setOnClickListener(this);
		label0Text = (TextView) root.findViewById(R.id.label_0);
		label1Text = (TextView) root.findViewById(R.id.label_1);
		label2Text = (TextView) root.findViewById(R.id.label_2);
		oil0Text = (TextView) root.findViewById(R.id.oil_0);
		oil93Text = (TextView) root.findViewById(R.id.oil_93);
		oil97Text = (TextView) root.findViewById(R.id.oil_97);
		
		menuList.setOnItemClickListener(this);
	}
	
	/**
	 * Only one balance request is in flight at a time: infoTask stays non-null until onResponse
	 * clears it. Nothing is sent when no user is logged in.
	 */
	private void loadInfo() {
		if (ECardApplication.getInstance().isLoggedIn()) {
			if (infoTask == null)
				infoTask = ApiRequests.getInstance().queryBalance(getActivity(), ECardApplication.getInstance().getUserData().accountId, this);
		}
	}
	
	SessionRequestTask pendingTask;

	@Override
	public void onStatusChanged(int id) {
		// The loading helper is created only here, so onResponse depends on this call having
		// happened first to have a dialog to close.
		loadingDialog = new LoadingDialogHelper(getActivity());
		loadingDialog.setLoading(true);	
	}

	@Override
	public void onResponse(int requestCode, int status, String data) {
		loadingDialog.setLoading(false);
		switch (requestCode) {
		case 66:
			// The name is refreshed from user data whatever the status.
			nameText.setText(ECardApplication.getInstance().getUserData().userName);
			if (status == 0) {
				// Each total is shown as the server string plus a litre suffix; a missing key
				// leaves that total and the ones after it at their previous text.
				try {
					JSONObject root = new JSONObject(data);
					String oil0 = root.getString("oilTotalNum0");
					oil0Text.setText(oil0 + "升");
					String oil93 = root.getString("oilTotalNum93");
					oil93Text.setText(oil93 + "升");
					String oil97 = root.getString("oilTotalNum97");
					oil97Text.setText(oil97 + "升");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Cleared for any status so the next loadInfo can query again.
			infoTask = null;
			break;
		case 72:
			// On success the application logs out and broadcasts HOME_PAGE_ACTION with TabIndex 1;
			// otherwise the server text is shown as a toast.
			if (status == 0) {
				((ECardApplication)(getActivity().getApplication())).logout();
				Intent intent = new Intent(MainActivity.HOME_PAGE_ACTION);
				intent.putExtra("TabIndex", 1);
				getActivity().sendBroadcast(intent);
			} else {
				ToastUtils.show(getActivity(), data);
			}
			break;
		}		
	}

	@Override
	public void onFailure(int status) {

	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		menuAdapter = new SecondaryContentItemAdapter(getActivity());
		menuAdapter.add(new KeyValuePair("账户管理", "", R.drawable.account_manage_icon));
		menuAdapter.add(new KeyValuePair("加油站加油记录", "", R.drawable.trapped_fuel_icon));
		menuAdapter.add(new KeyValuePair("被圈存记录", "", R.drawable.captured_icon));
		menuAdapter.add(new KeyValuePair("被回拨记录", "", R.drawable.reverse_icon));
		menuList.setAdapter(menuAdapter);
		// Height covers every row plus its divider: with 4 entries, a 48 px row and a 1 px divider
		// it is 4 × 49 = 196 px.
		int height = menuAdapter.getCount() * (getResources().getDimensionPixelOffset(R.dimen.primary_row_item_height) + getResources().getDimensionPixelOffset(R.dimen.divider_dimension));
		menuList.getLayoutParams().height = height;
		
		cardText.setText(getString(R.string.format_member_number, ECardApplication.getInstance().getUserData().accountId));
		typeText.setText(getCardTypeName(ECardApplication.getInstance().getUserData().cardType));
		nameText.setText(ECardApplication.getInstance().getUserData().userName);
		
		// The three labels take their names from CommonUtil for category codes "103", "101" and
		// "102", in that order.
		label0Text.setText(CommonUtil.getOilCategoryName("103"));
		label1Text.setText(CommonUtil.getOilCategoryName("101"));
		label2Text.setText(CommonUtil.getOilCategoryName("102"));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.logout:
			FragmentActivity activity = getActivity();
			MessageDialog2 dialog = new MessageDialog2(getActivity(), getString(R.string.confirm), getString(R.string.confirm_logout));
			// The confirm listener gets this fragment, the activity captured before the dialog
			// shows, and this fragment again as the last argument.
			dialog.setConfirmListener(new MyInfoForSlaveClickListener(this, activity, this));
			dialog.show();			
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		// Cancels a balance request still in flight and closes any open loading dialog.
		if (infoTask != null && !infoTask.isCancelled())
			infoTask.cancel(true);
     	if (loadingDialog != null) {
     		loadingDialog.setLoading(false);
     		loadingDialog = null;
     	}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Showing the fragment again reloads the totals, as onResume does.
		if (!hidden)
			loadInfo();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent;
		// Positions follow the order entries are added in onActivityCreated; any other position
		// does nothing.
		switch (position) {
		case 0:
			intent = new Intent(getActivity(), AccountInfoForSlaveActivity.class);
			getActivity().startActivity(intent);
			break;
			
		case 1:
			intent = new Intent(getActivity(), RefuelRecordForSlaveActivity.class);
			getActivity().startActivity(intent);
			break;
			
		case 2:
			intent = new Intent(getActivity(), TrappedFuelForSlaveActivity.class);
			getActivity().startActivity(intent);
			break;
			
		case 3:
			intent = new Intent(getActivity(), ClawbackForSlaveActivity.class);
			getActivity().startActivity(intent);
			break;
		}		
	}
	
	@Override
	public void onResume() {
		// The balance is queried before super.onResume; loadInfo's guard keeps this from doubling
		// a request already started by onHiddenChanged.
		loadInfo();
		super.onResume();
	}
}
