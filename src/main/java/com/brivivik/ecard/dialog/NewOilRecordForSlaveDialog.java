/*
 * Fetches one page of the account's records from the server and shows them in a pull-to-refresh
 * list inside a dialog that covers most of the screen. onCreateView builds the views and reads the
 * account. onActivityCreated then wraps the shared records list in an OilTradeAdapter and sends
 * the query for recordType, with this dialog as the ResponseListener. onStatusChanged opens a
 * progress dialog. onResponse parses the JSON array picked by the access type into OilRecord rows,
 * toggles between the list and the empty or error picture, and finally closes the progress dialog
 * and any running refresh.
 */
package com.brivivik.ecard.dialog;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.activities.LoginActivity;
import com.brivivik.ecard.activities.QRActivity;
import com.brivivik.ecard.data.PreferenceStore;
import com.brivivik.ecard.fragments.OilTradeAdapter;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.respondata.OilRecord;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.FileLogger;
import com.brivivik.ecard.utils.ToastUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bottom-sheet style list dialog that loads one kind of oil or cash record for the logged-in
 * account, 20 per page, and shows them in a pull-to-refresh list. The constructor argument picks
 * the record kind; a dialog that the framework recreates shows kind 4, the kind that its callers
 * pass.
 */
public class NewOilRecordForSlaveDialog extends DialogFragment implements AdapterView.OnItemClickListener, ResponseListener {

    /**
     * Found in initViews, so it exists before onActivityCreated attaches the adapter and before
     * any response is handled.
     */
    PullToRefreshListView listView;

    /**
     * The request returned by ApiRequests in onActivityCreated, kept so onDestroy can cancel it
     * while it is still running.
     */
    SessionRequestTask task;

    /**
     * Account id read from the application's user data in initViews and passed to each of the four
     * queries; an empty id starts the login screen.
     */
    String account;

    /**
     * One-based page number sent as a string with each query; page 1 makes a response replace the
     * rows instead of appending, and a page below 2 with no rows shows the empty picture.
     */
    int page = 1;
    
    /**
     * Set when a response brings fewer than 20 rows, the page size every query asks for.
     */
    boolean noMoreData = false;

    // 记录类型：1 个人加油、2 被圈存、3 被回拨、4 现金账户、5 集团客户
    int recordType = 1;

    /**
     * Created lazily by showProgress and set back to null by dismissProgress, so each load that
     * follows a dismiss builds a new dialog.
     */
    private ProgressDialog progressDialog;

    /**
     * Built in onActivityCreated over records; each response that adds rows calls
     * notifyDataSetChanged on it after editing records.
     */
    private OilTradeAdapter adapter;

    /**
     * Raw list of OilRecord rows, created in initViews and handed to the adapter; onItemClick
     * casts its elements back to OilRecord.
     */
    private ArrayList records;

    /**
     * Shown in place of the list when the first page is empty or a request fails; on failure its
     * picture is swapped for the connection-error image.
     */
    private ImageView emptyImage;
    
    public NewOilRecordForSlaveDialog() {
        this(4);
    }

    /**
     * Kind 1 to 5 picks the title, the query sent in onActivityCreated and the value passed to the
     * adapter; kind 5 gets a title, but no query is sent for it.
     */
    public NewOilRecordForSlaveDialog(int type) {
        super();
        recordType = type;
    }
    
    // 隐藏progressDialog
    private void dismissProgress() {
        // Failures while dismissing are caught and printed, so the response callback that calls
        // this still goes on to end the refresh.
        try {
            if ((progressDialog != null) && progressDialog.isShowing()) {
                progressDialog.dismiss();
                // Clearing the field makes the next showProgress build a fresh dialog instead of
                // reshowing this one.
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews(View view) {
        TextView titleView = (TextView)view.findViewById(R.id.carddialog_header_tv);
        TextView newDetailtital = (TextView)view.findViewById(R.id.new_detail_title);
        newDetailtital.setVisibility(View.INVISIBLE);
        // Kind 4 leaves the header without a click listener and instead shows the second title
        // view with its own listener; every other kind keeps that view invisible and puts a
        // listener of its own class on the header.
        if (recordType == 1) {
            titleView.setText("个人加油记录");
            titleView.setOnClickListener(new OilRecordCloseListener(this));
        } else if (recordType == 2){
            titleView.setText("被圈存记录");
            titleView.setOnClickListener(new OilRecordCloseListenerTwo(this));
        } else if (recordType == 3){
            titleView.setText("被回拨记录");
            titleView.setOnClickListener(new OilRecordCloseListenerThree(this));
        } else if (recordType == 4){
            titleView.setText("现金账户明细");
            newDetailtital.setVisibility(View.VISIBLE);
            newDetailtital.setOnClickListener(new OilRecordCloseListenerFour(this));
        }else if (recordType == 5){
            titleView.setText("集团客户加油记录");
            titleView.setOnClickListener(new OilRecordCloseListenerFive(this));
        }
        // Item taps come back to onItemClick; pulls go to OilRecordRefreshListener, which is given
        // this dialog.
        listView = (PullToRefreshListView)view.findViewById(R.id.oilrecord_list_view);
        listView.setOnItemClickListener(this);
        listView.setOnRefreshListener(new OilRecordRefreshListener(this));
        // A new list each time the view is built; onActivityCreated builds the adapter over this
        // instance, so it depends on this method having run first.
        records = new ArrayList<OilRecord>();

        // Only an empty id is tested; the login screen is started, but the method carries on and
        // still sets up the remaining views.
        account = ECardApplication.getInstance().getUserData().accountId;
        if (account.isEmpty()) {
            //转跳到登录的页面
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
        }

        // Starts hidden with the empty-record picture; onResponse shows it, or swaps in the error
        // picture.
        emptyImage = (ImageView)view.findViewById(R.id.inapp_oil_record_image);
        emptyImage.setImageResource(R.drawable.nullrecord);
        emptyImage.setVisibility(View.GONE);

    }

    @Override
    public void onStatusChanged(int accessType) {
        // Any status change from a request shows the progress dialog; onResponse closes it when
        // the answer arrives.
        showProgress();
    }

    // 显示progressDialog
    private void showProgress() {
        try {
            // Built once and reused while it stays open; the back key can cancel it but an outside
            // touch cannot, and a cancel goes to OilRecordCancelListener with this dialog.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(getActivity());
                progressDialog.setMessage(getResources().getText(R.string.processing_text));
                progressDialog.setCancelable(true);
                progressDialog.setIndeterminate(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setOnCancelListener(new OilRecordCancelListener(this));
            }
            // Also reached when the dialog already exists, so a second status change reshows the
            // same instance.
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onResponse(int accessType, int result, String data) {
        // Each access type names the JSON array that holds the rows and the keys read from each
        // row: 68, 69 and 70 read oil fields and 73 reads cash-account fields. Any other type only
        // runs the closing steps after the switch.
        switch (accessType) {
            case 68: {

                try {
                    // A result of 0 means success; any other value has data used as the toast text
                    // and the error picture shown.
                    if (result == 0) {
                        JSONObject json = new JSONObject(data);
                        // isNull is true for a missing key as well as a JSON null, and either case
                        // leaves records and the views unchanged.
                        JSONArray recordArray = ((json.isNull("gasRecordsByTimeList")) ? null :
                                json.getJSONArray("gasRecordsByTimeList"));

                        if (recordArray != null) {
                            // The first page replaces the old rows; later pages are appended after
                            // them.
                            if (page == 1) {
                                records.clear();
                            }
                            // A short page, such as 12 rows against the page size of 20, marks the
                            // end of the data.
                            if (recordArray.length() < 20) {
                                noMoreData = true;
                            }
                            int length = recordArray.length();
                            // An element that is not a JSON object makes getJSONObject throw, and
                            // the catch below then shows the error picture instead of the list.
                            if (length > 0){
                                for (int i = 0; i < length; i ++) {
                                    JSONObject recordJsonOBJ = recordArray.getJSONObject(i);
                                    if (recordJsonOBJ != null) {

                                        OilRecord oilRecord = new OilRecord();
                                        // oilName, oilSubtractionNumber, oilMoney, createTime and
                                        // oilStationName must be present or getString throws and
                                        // the catch takes over; oilPrice and the later fields may
                                        // be JSON null and become null.
                                        oilRecord.oilName = recordJsonOBJ.getString("oilName");
                                        oilRecord.oilAmount = recordJsonOBJ.getString("oilSubtractionNumber");
                                        oilRecord.oilPrice = recordJsonOBJ.isNull("oilPrice") ? null : recordJsonOBJ.getString("oilPrice");
                                        oilRecord.oilMoney = recordJsonOBJ.getString("oilMoney");
                                        oilRecord.createTime = recordJsonOBJ.getString("createTime");
                                        oilRecord.stationName = recordJsonOBJ.getString("oilStationName");

                                        oilRecord.money = recordJsonOBJ.isNull("backMoney") ? null : recordJsonOBJ.getString("backMoney");
                                        oilRecord.orderCode = recordJsonOBJ.isNull("posOrderCode") ? null : recordJsonOBJ.getString("posOrderCode");
                                        oilRecord.gasStatus = recordJsonOBJ.isNull("gasStatus") ? null : recordJsonOBJ.getString("gasStatus");
                                        // This second assignment replaces the createTime set
                                        // above, so a JSON null ends up as null rather than as
                                        // text.
                                        oilRecord.createTime = recordJsonOBJ.isNull("createTime") ? null : recordJsonOBJ.getString("createTime");

                                        records.add(oilRecord);

                                    }
                                }
                                // Rows arrived, so the list is shown, the empty picture is hidden
                                // and the adapter is told that records changed.
                                listView.setVisibility(View.VISIBLE);
                                emptyImage.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                            } else {
                                // 无数据
                                if (page < 2) {
                                    // An empty later page keeps the rows already shown; only an
                                    // empty first page hides the list.
                                    listView.setVisibility(View.GONE);
                                    emptyImage.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        // 请求失败
                        ToastUtils.show(getActivity(), data);
                        // The data string is used as the toast text above, and the
                        // connection-error picture replaces the list.
                        listView.setVisibility(View.GONE);
                        emptyImage.setImageResource(R.drawable.connectionerror);
                        emptyImage.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any JSON or parsing failure is logged through FileLogger and shown as the
                    // connection-error picture, even if some rows were added before it.
                    FileLogger.logError("catch", e.getMessage());
                    listView.setVisibility(View.GONE);
                    emptyImage.setImageResource(R.drawable.connectionerror);
                    emptyImage.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Same flow as type 68 over givenRecordsByTimeList; the amount comes from
            // oilAddNumber, and no station, order or status fields are read.
            case 69: {

                try {
                    if (result == 0) {
                        JSONObject json = new JSONObject(data);
                        JSONArray recordArray = ((json.isNull("givenRecordsByTimeList")) ? null :
                                json.getJSONArray("givenRecordsByTimeList"));

                        if (recordArray != null) {
                            if (page == 1) {
                                records.clear();
                            }
                            if (recordArray.length() < 20) {
                                noMoreData = true;
                            }
                            int length = recordArray.length();
                            if (length > 0){
                                for (int i = 0; i < length; i ++) {
                                    JSONObject recordJsonOBJ = recordArray.getJSONObject(i);
                                    if (recordJsonOBJ != null) {

                                        OilRecord oilRecord = new OilRecord();
                                        oilRecord.oilName = recordJsonOBJ.getString("oilName");
                                        oilRecord.oilAmount = recordJsonOBJ.getString("oilAddNumber");
                                        oilRecord.oilPrice = recordJsonOBJ.isNull("oilPrice") ? null : recordJsonOBJ.getString("oilPrice");
                                        oilRecord.oilMoney = recordJsonOBJ.getString("oilMoney");
                                        oilRecord.createTime = recordJsonOBJ.getString("createTime");

                                        records.add(oilRecord);

                                    }
                                }
                                listView.setVisibility(View.VISIBLE);
                                emptyImage.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                            } else {
                                // 无数据
                                if (page < 2) {
                                    listView.setVisibility(View.GONE);
                                    emptyImage.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        // 请求失败
                        ToastUtils.show(getActivity(), data);
                        listView.setVisibility(View.GONE);
                        emptyImage.setImageResource(R.drawable.connectionerror);
                        emptyImage.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FileLogger.logError("catch", e.getMessage());
                    listView.setVisibility(View.GONE);
                    emptyImage.setImageResource(R.drawable.connectionerror);
                    emptyImage.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Same flow as type 68 over recoverRecordsByTimeList, with the same required keys
            // except the station name and without the optional extras.
            case 70: {

                try {
                    if (result == 0) {
                        JSONObject json = new JSONObject(data);
                        JSONArray recordArray = ((json.isNull("recoverRecordsByTimeList")) ? null :
                                json.getJSONArray("recoverRecordsByTimeList"));

                        if (recordArray != null) {
                            if (page == 1) {
                                records.clear();
                            }
                            if (recordArray.length() < 20) {
                                noMoreData = true;
                            }
                            int length = recordArray.length();
                            if (length > 0){
                                for (int i = 0; i < length; i ++) {
                                    JSONObject recordJsonOBJ = recordArray.getJSONObject(i);
                                    if (recordJsonOBJ != null) {

                                        OilRecord oilRecord = new OilRecord();
                                        oilRecord.oilName = recordJsonOBJ.getString("oilName");
                                        oilRecord.oilAmount = recordJsonOBJ.getString("oilSubtractionNumber");
                                        oilRecord.oilPrice = recordJsonOBJ.isNull("oilPrice") ? null : recordJsonOBJ.getString("oilPrice");
                                        oilRecord.oilMoney = recordJsonOBJ.getString("oilMoney");
                                        oilRecord.createTime = recordJsonOBJ.getString("createTime");

                                        records.add(oilRecord);

                                    }
                                }
                                listView.setVisibility(View.VISIBLE);
                                emptyImage.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                            } else {
                                // 无数据
                                if (page < 2) {
                                    listView.setVisibility(View.GONE);
                                    emptyImage.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        // 请求失败
                        ToastUtils.show(getActivity(), data);
                        listView.setVisibility(View.GONE);
                        emptyImage.setImageResource(R.drawable.connectionerror);
                        emptyImage.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FileLogger.logError("catch", e.getMessage());
                    listView.setVisibility(View.GONE);
                    emptyImage.setImageResource(R.drawable.connectionerror);
                    emptyImage.setVisibility(View.VISIBLE);
                }
                break;
            }
            // Cash-account rows from myAccountCashByTimeList; every key is optional here, and a
            // JSON null gives null except for shareName, which gives an empty string.
            case 73: {

                try {
                    if (result == 0) {
                        JSONObject json = new JSONObject(data);
                        JSONArray recordArray = ((json.isNull("myAccountCashByTimeList")) ? null :
                                json.getJSONArray("myAccountCashByTimeList"));

                        if (recordArray != null) {
                            if (page == 1) {
                                records.clear();
                            }
                            if (recordArray.length() < 20) {
                                noMoreData = true;
                            }
                            int length = recordArray.length();
                            if (length > 0){
                                for (int i = 0; i < length; i ++) {
                                    JSONObject recordJsonOBJ = recordArray.getJSONObject(i);
                                    if (recordJsonOBJ != null) {
                                        OilRecord oilRecord = new OilRecord();
                                        oilRecord.type = recordJsonOBJ.isNull("type") ? null : recordJsonOBJ.getString("type");
                                        oilRecord.stationName = recordJsonOBJ.isNull("gasStationName") ? null : recordJsonOBJ.getString("gasStationName");
                                        oilRecord.stationPrice = recordJsonOBJ.isNull("gasStationPrice") ? null : recordJsonOBJ.getString("gasStationPrice");
                                        // The ecardPrice value is stored in oilPrice, next to the
                                        // station price kept in stationPrice.
                                        oilRecord.oilPrice = recordJsonOBJ.isNull("ecardPrice") ? null : recordJsonOBJ.getString("ecardPrice");
                                        oilRecord.payNumber = recordJsonOBJ.isNull("payNumber") ? null : recordJsonOBJ.getString("payNumber");
                                        oilRecord.money = recordJsonOBJ.isNull("money") ? null : recordJsonOBJ.getString("money");
                                        oilRecord.createTime = recordJsonOBJ.isNull("createTime") ? null : recordJsonOBJ.getString("createTime");
                                        oilRecord.shareName = recordJsonOBJ.isNull("shareName") ? "" : recordJsonOBJ.getString("shareName");

                                        records.add(oilRecord);
                                    }
                                }
                                listView.setVisibility(View.VISIBLE);
                                emptyImage.setVisibility(View.GONE);
                                adapter.notifyDataSetChanged();
                            } else {
                                // 无数据
                                if (page < 2) {
                                    listView.setVisibility(View.GONE);
                                    emptyImage.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } else {
                        // 请求失败
                        ToastUtils.show(getActivity(), data);
                        listView.setVisibility(View.GONE);
                        emptyImage.setImageResource(R.drawable.connectionerror);
                        emptyImage.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FileLogger.logError("catch", e.getMessage());
                    listView.setVisibility(View.GONE);
                    emptyImage.setImageResource(R.drawable.connectionerror);
                    emptyImage.setVisibility(View.VISIBLE);
                }
                break;
            }
            default: {
                break;
            }
        }
        // Runs after every access type, including failures and unknown types, so the progress
        // dialog and the pull-to-refresh spinner are closed after each response.
        dismissProgress();
        if (listView != null && listView.isRefreshing()) {
            listView.onRefreshComplete();
        }
    }

    @Override
    public void onFailure(int errorType) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so listView and records already exist; the adapter also
        // receives recordType.
        adapter = new OilTradeAdapter(getActivity(), records, recordType);
        listView.setAdapter(adapter);

        // Each query asks for the current page with 20 rows and this dialog as listener; kinds 1
        // to 3 also pass two empty strings, and kind 5 sends nothing, so its list stays empty.
        if (recordType == 1) {
            task = ApiRequests.getInstance()
                    .queryRecords(getActivity(), account, String.valueOf(page), 20, "", "", this);
        } else if (recordType == 2) {
            task = ApiRequests.getInstance()
                    .queryPayRecords(getActivity(), account, String.valueOf(page), 20, "", "", this);
        } else if (recordType == 3) {
            task = ApiRequests.getInstance()
                    .queryConsumeRecords(getActivity(), account, String.valueOf(page), 20, "", "", this);
        } else if (recordType == 4) {
            task = ApiRequests.getInstance()
                    .queryTransactions(getActivity(), account, String.valueOf(page), 20, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_oilrecord,container,false);

        // The title bar is removed before the view is returned, and outside touches do not close
        // the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);

        // initViews has to run here, because onActivityCreated later uses the fields it sets.
        initViews(view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When the dialog is destroyed, a query that is still pending is cancelled with
        // interruption and the reference is dropped.
        if (task != null && !task.isCancelled()) {
            task.cancel(true);
            task = null;
        }
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Only rows of kind 1 react to a tap.
        if (recordType == 1) {
            // The reported position is one past the records index: a tap reported at position 1
            // reads records.get(0).
            OilRecord record = (OilRecord)records.get(position - 1);
            try {
                JSONObject json = new JSONObject();
                json.put("orderid", record.orderCode);
                // The checks run in order: a name containing 93 gives 93 even if it also holds 97
                // or 0. A name with neither 93 nor 97 but with a 0 gives 00, and a name with none
                // of them leaves out oilcode.
                if (record.oilName.contains("93")) {
                    json.put("oilcode", "93");
                } else if (record.oilName.contains("97")) {
                    json.put("oilcode", "97");
                } else if (record.oilName.contains("0")) {
                    json.put("oilcode", "00");
                }
                json.put("oilamount", record.oilAmount);
                // This account comes from PreferenceStore, not from the account field that the
                // queries use.
                json.put("account", PreferenceStore.getAccount());
                json.put("qrflag", "flushesqr");
                // QRActivity receives qrtype 1 and the JSON above as a string under jsoninfo, with
                // qrflag set to flushesqr.
                Intent intent = new Intent(getActivity(), QRActivity.class);
                intent.putExtra("qrtype", 1);
                intent.putExtra("jsoninfo", json.toString());
                getActivity().startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    // 设置对话框大小
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume and sizes the window to 80% of the display height and 95% of its
        // width; a 1080 by 1920 display gives 1026 by 1536.
        Display display = getDialog().getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        double heightPercent = 0.8;
        double withPercent = 0.95;
        lp.height = (int)(display.getHeight() * heightPercent);
        lp.width = (int)(display.getWidth() * withPercent);
        getDialog().getWindow().setAttributes(lp);
    }
}
