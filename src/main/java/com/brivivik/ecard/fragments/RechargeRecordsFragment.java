/*
 * Shows the logged-in user's recharge records in a list. onCreateView inflates the layout and
 * sends queryAccountStatus with the user's account id at once. onActivityCreated attaches the
 * RechargeRecordAdapter that the reply later fills. onStatusChanged shows a progress dialog, and
 * onResponse turns the record array of a request-52 reply into adapter entries, or shows the empty
 * image, before hiding the dialog.
 */
package com.brivivik.ecard.fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.content.RechargeRecord;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值记录页面
 */
public class RechargeRecordsFragment extends FragmentBase implements ResponseListener {

    /**
     * Shown instead of the list when the reply holds no records. It starts hidden and gets another
     * drawable when the request fails.
     */
    private ImageView emptyView;
    private ListView recordList;

    /**
     * Kept so that onDestroy can cancel the request if it is still running.
     */
    SessionRequestTask requestTask;
    /** 充值记录列表适配器 */
    private RechargeRecordAdapter adapter;
    /** 进度框 */
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_recharge_records, container, false);
        bindViews(rootView);

        // Sent from onCreateView, before onActivityCreated creates the adapter that onResponse
        // adds to.
        requestTask = ApiRequests.getInstance().queryAccountStatus(getActivity(), ECardApplication.getInstance()
                .getUserData().accountId, this);
        
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter receives both this fragment and the activity.
        adapter = new RechargeRecordAdapter(this, getActivity());
        recordList.setAdapter(adapter);
    }

    private void bindViews(View view) {
        emptyView = (ImageView) view.findViewById(R.id.networkError);
        emptyView.setVisibility(View.GONE);

        recordList = (ListView) view.findViewById(R.id.recordList);
    }

    @Override
    public void onFailure(int requestId) {
    }

    @Override
    public void onStatusChanged(int statusCode) {
        showProgress();
    }

    @Override
    public void onResponse(int requestId, int statusCode, String responseBody) {
        if (requestId == 52) {
            if (statusCode == 0) {
                try {
                    JSONObject recordObject = new JSONObject(responseBody);
                    JSONArray ajaxResult = recordObject.getJSONArray("rechargeRecordList");

                    // An empty array swaps the list for the empty image, and the loop below then
                    // adds nothing.
                    if (ajaxResult.length() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        recordList.setVisibility(View.GONE);
                    }

                    for (int i = 0; i < ajaxResult.length(); i++) {
                        JSONObject aRecord = ajaxResult.getJSONObject(i);
                        // Each JSON object becomes one RechargeRecord, with keys copied into its
                        // fields as assigned below. A missing key or a non-numeric payNumber
                        // throws JSONException and ends the loop, and records added before that
                        // stay in the adapter.
                        RechargeRecord anOrder = new RechargeRecord();
                        anOrder.orderId = aRecord.getString("cardId");
                        anOrder.status = aRecord.getString("oilCode");
                        anOrder.cardNo = aRecord.getString("oilName");
                        anOrder.amount = aRecord.getDouble("payNumber");
                        anOrder.createTime = aRecord.getString("rechargeTime");
                        adapter.add(anOrder);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // On a non-zero status the empty image gets another drawable, its visibility is
                // not changed here, and the response body is shown as a toast.
                emptyView.setImageResource(R.drawable.cheshui);
                ToastUtils.showToast(this.getActivity(), responseBody);
            }
        }
        // Runs for every request id, so any reply closes the dialog.
        hideProgress();
    }

    @Override
    public void onResume() {
        // Closes any dialog still showing when the fragment returns to the foreground.
        hideProgress();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (requestTask != null && !requestTask.isCancelled()) {
            requestTask.cancel(true);
        }
    }

    /**
     * Builds the dialog once and reuses it until hideProgress clears it. Back can cancel it, but a
     * touch outside cannot, and cancelling calls RecordsCancelListener with this fragment. Any
     * exception while building or showing it is printed and ignored.
     */
    private void showProgress() {
        try {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this.getActivity());
                progressDialog.setMessage(getResources().getText(R.string.message_loading));
                progressDialog.setCancelable(true);
                progressDialog.setIndeterminate(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setOnCancelListener(new RecordsCancelListener(this));
            }

            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the dialog only if it is showing, then drops it so the next showProgress builds a
     * fresh one. A dialog that exists but is not showing is kept.
     */
    private void hideProgress() {
        try {
            if ((progressDialog != null) && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
