/*
 * Shows the holder's card details: name, card type, balance and litres refuelled per fuel grade.
 * It also gives a four-entry menu that opens the related record screens, and a button that asks
 * before logging out. Each resume starts a balance query through ApiRequests when the user is
 * logged in. Its result comes back to onResponse, which fills the litre totals and clears
 * queryTask so a later resume can query again. A successful logout reply ends the session and
 * broadcasts a return to the home page.
 */
package com.brivivik.ecard.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.KeyValuePair;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.dialog.MessageDialog2;
import com.brivivik.ecard.fragments.SecondaryContentItemAdapter;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NewSlaveInfoActivity extends ActivityBase implements View.OnClickListener, AdapterView.OnItemClickListener,ResponseListener{

	public static int pageMode = 1;
    
    /**
     * 账户余额
     */
    private TextView balanceText;
    
    /**
     * 卡持有人姓名
     */
    private TextView nameText;
    
    /**
     * 卡类型
     */
    private TextView cardTypeText;
    
    /**
     * 菜单项
     */
    private ListView menuList;
    
    /**
     * 退出登录按钮
     */
    private Button actionButton;
    
    /**
     * 0号柴油
     */
    private TextView fuel0Text;
    
    /**
     * 93号汽油
     */
    private TextView fuel93Text;
    
    /**
     * 97号汽油
     */
    private TextView fuel97Text;
    
    /**
     * 0号柴油总加油量
     */
    private TextView oilTotal0Text;
    
    /**
     * 93号汽油总加油量
     */
    private TextView oilTotal93Text;
    
    /**
     * 97号汽油总加油量
     */
    private TextView oilTotal97Text;
    
    /**
     * 菜单项适配器
     */
    private SecondaryContentItemAdapter menuAdapter;
    
    private LoadingDialogHelper progressDialog;
    
    
    private SessionRequestTask queryTask;
    
    SessionRequestTask pendingTask;
    
    /**
     * Maps the stored card type code to a label: "1" gives a personal card, "2" an enterprise
     * card, and any other code an empty label; equals is called on the argument, so it must not be
     * null.
     */
    private String cardTypeName(String cardType){
    	if (cardType.equals("1"))
    		return "个人卡";
    	else if (cardType.equals("2"))
    		return "企业卡";	
    	else return "";
    }
    
    /**
     * The queryTask check keeps repeated resumes from starting a second query while one is still
     * outstanding; being logged out starts nothing.
     */
    private void queryOilTotals() {
    	if (ECardApplication.getInstance().isLoggedIn() && queryTask == null) {
			queryTask = ApiRequests.getInstance().queryBalance(this,
					ECardApplication.getInstance().getUserData().userName, this);
		}
    }
    
    /**
     * 初始化界面
     */
    private void initViews() {

    	balanceText = (TextView) findViewById(R.id.balance);
    	nameText = (TextView) findViewById(R.id.card_name);
    	cardTypeText = (TextView) findViewById(R.id.card_type);
    	menuList = (ListView) findViewById(R.id.slave_menu_list);
    	actionButton = (Button) findViewById(R.id.withdraw);
    	actionButton.setOnClickListener(this);
    	fuel0Text = (TextView)findViewById(R.id.fuel_0);
    	fuel93Text = (TextView)findViewById(R.id.fuel_93);
    	fuel97Text = (TextView) findViewById(R.id.fuel_97);
    	
    	oilTotal0Text = (TextView)findViewById(R.id.oil_total_0);
    	oilTotal93Text = (TextView)findViewById(R.id.oil_total_93);
    	oilTotal97Text = (TextView) findViewById(R.id.oil_total_97);
    	
    	// The order the entries are added in fixes their positions, which onItemClick relies on,
    	// so reordering them means changing its switch as well.
    	menuList.setOnItemClickListener(this);
    	menuAdapter = new SecondaryContentItemAdapter(this);
    	menuAdapter.add(new KeyValuePair("账户管理", "", R.drawable.account_manage));
    	menuAdapter.add(new KeyValuePair("加油站加油记录", "", R.drawable.refuel_record));
    	menuAdapter.add(new KeyValuePair("被圈存记录", "", R.drawable.trapped_record));
    	menuAdapter.add(new KeyValuePair("被回拨记录", "", R.drawable.clawback_record));
    	menuList.setAdapter(menuAdapter);
    	int count = menuAdapter.getCount();
    	int itemHeight = getResources().getDimensionPixelOffset(R.dimen.list_item_height);
        int dividerHeight = getResources().getDimensionPixelOffset(R.dimen.list_divider_height);
        // Gives the list the exact height of all its rows, so every entry shows at once; with 4
        // entries, a 48px row and a 1px divider it is (48 + 1) * 4 = 196px.
        menuList.getLayoutParams().height = (itemHeight + dividerHeight) * count;

		// Name, type and balance come from the cached user data when the screen is built; only the
		// balance is refreshed later, by the query reply.
		nameText.setText(getString(R.string.card_holder_format, ECardApplication.getInstance().getUserData().userName));
		cardTypeText.setText(cardTypeName(ECardApplication.getInstance().getUserData().cardType));
		balanceText.setText(ECardApplication.getInstance().getUserData().balance);
		fuel0Text.setText("0#柴油");
		fuel93Text.setText("93#汽油");
		fuel97Text.setText("97#汽油");
		
    }

    @Override
    public void onStatusChanged(final int status) {
    	// Makes a new loading helper each time the status changes and shows it; onResponse then
    	// hides whichever helper was made last.
    	progressDialog = new LoadingDialogHelper(this);
    	progressDialog.setLoading(true);
    }

    @Override
    public void onResponse(int requestCode, int resultCode, String result) {
    	progressDialog.setLoading(false);

    	switch (requestCode) {

		case 66: // 油量查询
			// The balance is redrawn from the user data on every reply to this request, even a
			// failed one.
			balanceText.setText(ECardApplication.getInstance().getUserData().balance);
			if (0 == resultCode) {
				try {
					JSONObject json = new JSONObject(result);
					// getString throws JSONException when a key is missing, so totals already set
					// before that key keep their new text and later ones keep their old text.
					String temp = json.getString("oilTotalNum0");
					oilTotal0Text.setText(temp + "升");
					temp = json.getString("oilTotalNum93");
					oilTotal93Text.setText(temp + "升");
					temp = json.getString("oilTotalNum97");
					oilTotal97Text.setText(temp + "升");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			// Cleared whatever the result code, so the next call to queryOilTotals may send a
			// fresh query.
			queryTask = null;
			break;
			
		case 72: // 退出登录

	    	// Result code 0 means the logout succeeded; any other code shows the returned text as
	    	// a toast.
	    	if (resultCode == 0) {
	    		((ECardApplication) getApplication()).logout();
		    	Intent intent = new Intent(
		    			MainActivity.HOME_PAGE_ACTION);
		    	// The broadcast asks the main screen to show its tab at index 1.
		    	intent.putExtra("TabIndex", 1);
		    	sendBroadcast(intent);
	    	} else {
	    		ToastUtils.show(this, result);
	    	}
			break;
		}
    }
		

    @Override
    public void onFailure(int errorCode) {
    }

    @Override
    public void onClick(View v) {
    	switch (v.getId()) {
		case R.id.withdraw:
			MessageDialog2 dialog = new MessageDialog2(this,
					getString(R.string.logout), getString(R.string.prompt_logout));
			// Logout is only requested from the confirm listener, so cancelling the dialog leaves
			// the session unchanged.
			dialog.setConfirmListener(new SlaveInfoDialogListener(NewSlaveInfoActivity.this));
			dialog.show();

			break;
		}
    }

    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_slave_info);
        initViews();
    }

    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// Both tasks are cancelled so no reply arrives after the screen is gone.
    	if (queryTask != null && !queryTask.isCancelled()) {
    		queryTask.cancel(true);
    	}
    	if (pendingTask != null && !pendingTask.isCancelled()) {
    		pendingTask.cancel(true);
    	}
    	if( progressDialog != null){
    		progressDialog.setLoading(false);
    		progressDialog = null;
    	}
    }

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Positions 0 to 3 follow the order of the menu entries added in initViews.
		switch (position) {
		case 0: // 账户管理
			startActivity(new Intent(this, AccountInfoForSlaveActivity.class));
			break;

		case 1: // 加油站加油记录
			
			startActivity(new Intent(this, RefuelRecordForSlaveActivity.class));
			break;

		case 2: // 被圈存记录
			startActivity(new Intent(this, TrappedFuelForSlaveActivity.class));
			break;
			
		case 3: // 被回拨记录
			startActivity(new Intent(this, ClawbackForSlaveActivity.class));
			break;
		}
	}


	@Override
    public void onResume() {
    	// Hides any loading indicator left over from before the pause, then refreshes the totals.
    	if ( progressDialog != null){
    		progressDialog.setLoading(false);
    	}
    	queryOilTotals();
    	super.onResume();
    }
}
