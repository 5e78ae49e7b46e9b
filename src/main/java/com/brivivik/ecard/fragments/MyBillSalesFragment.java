/*
 * Lists the signed-in account's sales records in a pull-to-refresh list, 20 per page, and opens
 * either an invoice screen or a detail dialog when a row is tapped. onCreateView reads the account
 * id, shows a loading dialog and requests page 1. Pull-down and pull-up re-query through the inner
 * listener. Every result arrives in onResponse, which parses it into the shared sales list and
 * refreshes the adapter. page and allLoaded are shared by the listener and onResponse: page
 * decides whether a result replaces or extends the list, and allLoaded stops pull-up requests once
 * a short page arrives.
 */
package com.brivivik.ecard.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.activities.InvoiceSettlementActivity;
import com.brivivik.ecard.activities.LoginActivity;
import com.brivivik.ecard.activities.MyBillSaleDetailActivity;
import com.brivivik.ecard.content.TransactionInfo;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.dialog.NewMyBillSaleDetailDialog;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.respondata.CategoryInfo;
import com.brivivik.ecard.respondata.RangeInfo;
import com.brivivik.ecard.respondata.ShopInfo;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.FileLogger;
import com.brivivik.ecard.utils.PageTarget;
import com.brivivik.ecard.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的账单（销售记录）
 */
public class MyBillSalesFragment extends FragmentBase implements View.OnClickListener,AdapterView.OnItemClickListener,ResponseListener{

    /**
     * Page of the latest list request, starting at 1; onResponse clears the list when it is 1 and
     * shows the empty picture only below 2.
     */
    int page=1;
    /**
     * Set once a page returns fewer than 20 rows; while true, pull-up sends no request.
     */
    boolean allLoaded=false;
    
    PullToRefreshListView salesListView;
    private MyBillSalesAdapter salesAdapter;
    /**
     * ShopInfo rows, filled only by onResponse and read by onItemClick through index - 1.
     */
    ArrayList sales;
	String cardNumber;
	private ImageView statusImage;
	SessionRequestTask salesTask;
	private SessionRequestTask detailTask;
	
	private LoadingDialogHelper loadingDialog;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.my_bill_sales_layout, container, false);
        
        initViews(root);
        sales = new ArrayList();
        
        salesAdapter=new MyBillSalesAdapter(this, getActivity());
        salesListView.setAdapter(salesAdapter);
        showLoading();
        // The page size 20 here must match the short-page check in onResponse.
        salesTask = ApiRequests.getInstance().queryOrderList(getActivity(),cardNumber,page,20,1,this);
        return root;
	}

	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
	@Override
	public void onClick(View v) {
	}
	
    private void initViews(View root) {
        salesListView = (PullToRefreshListView)root.findViewById(R.id.sales_list);
        salesListView.setOnRefreshListener(new MyBillSalesFragment.MyBillSalesRefreshListener(this));
        cardNumber = ECardApplication.getInstance().getUserData().accountId;
        // An empty account id starts LoginActivity with PageTarget.MyBillSalesActivity under the
        // key "enum" and finishes the host activity.
        if(cardNumber.isEmpty()){
			Intent i= new Intent(getActivity(), LoginActivity.class);
			i.putExtra("enum",PageTarget.MyBillSalesActivity);
			getActivity().startActivity(i);
			getActivity().finish();
        }
        salesListView.setOnItemClickListener(this);

        statusImage=(ImageView)root.findViewById(R.id.status_image);
        statusImage.setImageResource(R.drawable.no_view);
        statusImage.setVisibility(View.GONE);
    }

    private void showLoading(){
    	// Each call builds a new helper and overwrites the field, so hideLoading reaches only the
    	// dialog from the latest showLoading.
    	loadingDialog = new LoadingDialogHelper(getActivity());
    	loadingDialog.setLoading(true);
    }
    
    private void hideLoading(){
    	loadingDialog.setLoading(false);
    }
    
	@Override
	public void onStatusChanged(int id) {

	}

	/**
	 * Maps sailStatus codes "1" to "6" onto fixed Chinese labels; any other value yields "未知", and
	 * a null status throws.
	 */
	String getStatusText(String status){
    	if(status.equals("1")){
    		return "未结算";
    	}else if(status.equals("2")){
    		return "已结算";
    	}else if(status.equals("3")){
    		return "已失效";
    	}else if(status.equals("4")){
    		return "结算异常";
    	}else if(status.equals("5")){
    		return "结算中";
    	}else if(status.equals("6")){
    		return "加油站已撤单";
    	}else
    		return "未知";
    }
	
	@Override
	public void onFailure(int status) {
	}

	@Override
    public void onDestroy() {
		super.onDestroy();
		if(salesTask!=null && !salesTask.isCancelled())
			salesTask.cancel(true);
    	if (loadingDialog != null) {
    		loadingDialog.setLoading(false);
    		loadingDialog = null;
    	}
	}

	/**
	 * Keeps the fragment as ResponseListener so its requests report to onResponse, and changes
	 * page and allLoaded on the outer fragment.
	 */
	class MyBillSalesRefreshListener implements OnRefreshListener2<ListView> {

		ResponseListener rl;
		
		public MyBillSalesRefreshListener(ResponseListener rl) {
			this.rl=rl;
		}

		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

			// Resetting to page 1 makes onResponse clear the list before adding the new rows.
			page=1;
			allLoaded=false;
			showLoading();
			salesTask = ApiRequests.getInstance().queryOrderList(getActivity(),cardNumber,page,20,1,rl);
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			if(!allLoaded){
				// Example: after pages 1 and 2 returned 20 rows each, a pull-up asks for page 3;
				// if it returns 7 rows they are appended and allLoaded becomes true.
				page=page+1;
				showLoading();
				salesTask = ApiRequests.getInstance().queryOrderList(getActivity(),cardNumber,page,20,1,rl);
			}else{
				// When every page is already loaded, a pull-up sends no request and ends the pull,
				// keeping the list shown.
				hideLoading();
				salesListView.onRefreshComplete();
			}
			
		}
	}
	
	@Override
	public void onResume() {
		if (loadingDialog != null)
			loadingDialog.setLoading(false);
		super.onResume();
	}

	@Override
	public void onResponse(int requestCode, int status, String data) {
		// Hiding before the switch ends the loading state for every response, including codes the
		// switch ignores.
		hideLoading();
		switch (requestCode) {
		case 42:{
			try {
				if(status==0){
					JSONObject root=new JSONObject(data);
					// A missing or null sailHeadInfo leaves the list and views as they were, apart
					// from ending the pull below.
					JSONArray arr = root.isNull("sailHeadInfo")?null:root.getJSONArray("sailHeadInfo");
					if(arr!=null){
						if(page==1)
							sales.clear();
						// Exactly 20 rows leaves allLoaded false even if no more exist, so the
						// next pull-up gets an empty page and takes the len 0 branch.
						if(arr.length()<20)
							allLoaded=true;
						int len = arr.length();
						if(len>0){
							for(int i=0;i<len;i++){
								JSONObject o = arr.getJSONObject(i);
								// name holds sailCode, weight the deal amount, code the creation
								// time and remark the sailStatus that onItemClick tests.
								ShopInfo info = new ShopInfo();
								info.name = o.getString("sailCode");
								info.weight = (float)o.getDouble("dealTotalMoney"); //交易金额
								info.code = o.getString("orderCreateTime"); //交易时间
								info.remark = o.getString("sailStatus");
								sales.add(info);
							}
							statusImage.setVisibility(View.GONE);
							salesListView.setVisibility(View.VISIBLE);
							salesAdapter.notifyDataSetChanged();
						}else{
							// An empty later page keeps the rows already loaded on screen.
							if(page<2){
								salesListView.setVisibility(View.GONE);
								statusImage.setVisibility(View.VISIBLE);
							}
						}
					}
				}else{
					// A nonzero status shows the server text as a toast and replaces the list with
					// the error picture.
					ToastUtils.show(getActivity(), data);
					salesListView.setVisibility(View.GONE);
					statusImage.setImageResource(R.drawable.network_error);
					statusImage.setVisibility(View.VISIBLE);
				}
	    	}catch (JSONException e) {
				e.printStackTrace();
				FileLogger.logError("catch", e.getMessage());
				salesListView.setVisibility(View.GONE);
				statusImage.setImageResource(R.drawable.network_error);
				statusImage.setVisibility(View.VISIBLE);
			}
			// Runs after every outcome of this branch so the pull-to-refresh header always stops.
			salesListView.onRefreshComplete();
			hideLoading();
		}
		break;
		case 46: {
			try {
				if (status == 0) {
					// Header fields go into a TransactionInfo and each detail line becomes one
					// string in oilList for InvoiceSettlementActivity.
					ArrayList<String> list = new ArrayList<String>();
					CategoryInfo titleInfo = new CategoryInfo();
					JSONObject root = new JSONObject(data);
					titleInfo.title = root.getString("sailID"); // 销售id
					titleInfo.score = (float) root.getDouble("totleprice");
					titleInfo.code = root.getString("orderCreateTime");

					JSONArray arr = root.getJSONArray("sailDetailInfo");
					for (int i = 0; i < arr.length(); i++) {
						JSONObject o = arr.getJSONObject(i);
						RangeInfo info = new RangeInfo();
						info.title = o.getString("oilCode"); // 油品id
						info.unit = o.getString("oilName"); // 油品名称
						info.rate = (float) o.getDouble("price"); // 单价
						info.minValue = o.getDouble("payNumber"); // 购买数量
						// Example: oilCode "X", payNumber 30, price 7.5 give total 225.0 and the
						// string "X&30&7.5&225.00&"; quantity is rounded to a whole number.
						double total = info.rate * info.minValue;
						String params = String
								.format("%s&%s&%s&%s&", info.title,
										String.format("%.0f", info.minValue),
										Float.toString(info.rate),
										String.format("%.2f", total)); 
						list.add(params);
					}
					Intent i = new Intent(getActivity(),
							InvoiceSettlementActivity.class);
					TransactionInfo tts = new TransactionInfo();
					tts.amount = titleInfo.score;
					tts.transactionNo = titleInfo.title;
					tts.transactionTime = titleInfo.code;
					i.putExtra("dataTransactionInfo", tts);
					i.putStringArrayListExtra("oilList", list);
					getActivity().startActivity(i);
				} else {
					ToastUtils.show(getActivity(), data);
				}
			} catch (JSONException e) {

				// A parse failure here is only printed; no activity starts and no message is
				// shown.
				e.printStackTrace();
			}
		}
			break;
		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index,
			long id) {

		ShopInfo info = (ShopInfo) ((Adapter) adapterView.getAdapter())
				.getItem(index);
		// Rows with sailStatus "1" request the sale detail with this fragment as listener; all
		// other statuses open NewMyBillSaleDetailDialog with the sale code and status.
		if ("1".equals(info.remark)) {
			showLoading();
			detailTask = ApiRequests.getInstance().querySaleDetail(
					getActivity(), info.name, this);
		} else {
			Intent intent = new Intent(getActivity(),
					MyBillSaleDetailActivity.class);
			Bundle bundle = new Bundle();
			// This path reads sales at index - 1, treating list position 0 as a row ahead of the
			// first sale, while the branch above takes the row from the view's adapter at index.
			String sailId = ((ShopInfo) sales.get(index - 1)).name.trim();
			NewMyBillSaleDetailDialog saleDialog = new NewMyBillSaleDetailDialog(
					getActivity(), sailId, ((ShopInfo) sales.get(index - 1)).remark.trim());
			saleDialog.show(getFragmentManager(),"NewMyBillSaleDetailDialog");
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}
}
