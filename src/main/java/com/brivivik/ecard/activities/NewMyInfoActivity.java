/*
 * Shows the "me" screen: the user's name, account and area from the application user data, three
 * oil totals with their costs, an avatar and a menu grid. Oil names come from cached price JSON
 * when initViews runs. Account numbers come from a query that requestAccountInfo starts from both
 * onCreate and onResume. The infoTask field allows only one query at a time, and the id 26
 * response fills in the figures and refreshes the menu adapter. A menu tap only records its
 * position; the screen opens in onRippleComplete, which switches on that recorded index.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OilData;
import com.brivivik.ecard.content.OilPriceArea;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.data.PreferenceStore;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.CircleImageView;
import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * "我"页面
 */
public class NewMyInfoActivity extends ActivityBase implements View.OnClickListener, AdapterView.OnItemClickListener, ResponseListener, OnRippleCompleteListener {

    /**
     * Created by onStatusChanged and assumed to exist when onResponse hides it.
     */
    private LoadingDialogHelper loadingDialog;
    /**
     * 个人信息查询任务
     */
    private SessionRequestTask infoTask;

    /**
     * 菜单描述数组
     */
    private String[] menuTitles = new String[]{"储油管理    ", "储油记录   ", "售油记录   ", "购物车       ", "卡关联记录", "易油宝记录"};
    /**
     * 菜单图片数组
     */
    private int[] menuIcons = new int[]{R.drawable.menu_storage_manage,
            R.drawable.menu_storage_records, R.drawable.menu_sale_records,
            R.drawable.menu_cart,
            R.drawable.menu_records, R.drawable.menu_records};

    /**
     * Item clicks go to onItemClick, which records the position.
     */
    private GridView menuGrid; // 菜单单元格
    private TextView nameView; // 显示姓名的视图
    /**
     * Filled with the user's areaName, not a phone number.
     */
    private TextView phoneView;
    private TextView accountView; // 显示账户ID的视图
    /**
     * Each count view shows a total to two decimals; the cost view beside it shows total times
     * unit cost.
     */
    private TextView oil0CountView;
    private TextView oil0CostView; // 0号油
    private TextView oil93CountView;
    private TextView oil93CostView; // 93号油
    private TextView oil97CountView;
    private TextView oil97CostView; // 97号油

    private MyInfoMenuAdapter menuAdapter;

    private CircleImageView avatarView; // 个人圆形头像

    /**
     * Defaults are "0" and are replaced from the id 26 response.
     */
    String orderCount = "0";
    String sellBillCount = "0";
    String cartCount = "0";

    /**
     * -1 means no item has been tapped yet, so onRippleComplete matches no case and opens nothing.
     */
    private int selectedMenuIndex = -1;

    /**
     * 初始化视图数据
     */
    private void initViews() {
        menuGrid = (GridView) findViewById(R.id.grid_menu);
        menuGrid.setOnItemClickListener(this);
        nameView = (TextView) findViewById(R.id.tv_my_name);
        phoneView = (TextView) findViewById(R.id.tv_my_phone);
        accountView = (TextView) findViewById(R.id.tv_my_account);
        oil0CountView = (TextView) findViewById(R.id.tv_61);
        oil0CostView = (TextView) findViewById(R.id.tv_63);
        oil93CountView = (TextView) findViewById(R.id.tv_71);
        oil93CostView = (TextView) findViewById(R.id.tv_73);
        oil97CountView = (TextView) findViewById(R.id.tv_81);
        oil97CostView = (TextView) findViewById(R.id.tv_83);

        TextView oil0Name = (TextView) findViewById(R.id.tv_62);
        TextView oil93Name = (TextView) findViewById(R.id.tv_72);
        TextView oil97Name = (TextView) findViewById(R.id.tv_82);

        // Oil names come from cached price JSON; when nothing is cached the layout's own text
        // stays.
        String oilPriceJson = PreferenceStore.getOilPrice();

        if (oilPriceJson != null && !"".equals(oilPriceJson)) {
            OilPriceArea oilPriceArea = new OilPriceArea();
            oilPriceArea.parseJson(oilPriceJson);
            // Code "101" names the first row and "102" the second; any other code names the third
            // row, so later entries overwrite it. Example: codes 101, 102, 103, 104 leave the
            // third row with 104's name.
            for (int i = 0; i < oilPriceArea.oilPrices.size(); i++) {
                if ("101".equals(oilPriceArea.oilPrices.get(i).oilCode)) {
                    oil0Name.setText(oilPriceArea.oilPrices.get(i).oilName);
                } else if ("102".equals(oilPriceArea.oilPrices.get(i).oilCode)) {
                    oil93Name.setText(oilPriceArea.oilPrices.get(i).oilName);
                } else {
                    oil97Name.setText(oilPriceArea.oilPrices.get(i).oilName);
                }
            }
        }

        // The application must already hold user data, since its fields are read directly.
        nameView.setText(ECardApplication.getInstance().getUserData().userName);
        accountView.setText(ECardApplication.getInstance().getUserData().accountId);
        phoneView.setText(ECardApplication.getInstance().getUserData().areaName);

        // The adapter receives this activity twice, along with the titles and icons arrays.
        menuAdapter = new MyInfoMenuAdapter(this, this, menuTitles, menuIcons);
        menuGrid.setAdapter(menuAdapter);


        avatarView = (CircleImageView) findViewById(R.id.iv_my_avatar);
        // A stored id of 0 or more indexes NewSelectHeadPortraitActivity.headPortraitIds; -1 or
        // below shows the default avatar.
        if (PreferenceStore.getUserHeadPortraitId() > -1) {
            avatarView.setImageResource(NewSelectHeadPortraitActivity.headPortraitIds[PreferenceStore.getUserHeadPortraitId()]);
        } else {
            avatarView.setImageResource(R.drawable.default_avatar);
        }
    }

    /**
     * 已登录且没有进行中的查询时，查询账户信息
     */
    private void requestAccountInfo() {
        // Runs only when logged in and no query is pending; infoTask is cleared only by the id 26
        // response.
        if (ECardApplication.getInstance().isLoggedIn() && infoTask == null) {
            infoTask = ApiRequests.getInstance().queryAccount(NewMyInfoActivity.this, ECardApplication.getInstance().getUserData().accountId, this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinfonew);

        initViews();
        // onResume calls this again on first start, but the pending infoTask makes that second
        // call do nothing.
        requestAccountInfo();
    }

    @Override
    protected void onDestroy() {
        // A pending query is cancelled, and the dialog is hidden and dropped.
        super.onDestroy();
        if (infoTask != null && !infoTask.isCancelled()) {
            infoTask.cancel(true);
        }
        if (loadingDialog != null) {
            loadingDialog.setLoading(false);
            loadingDialog = null;
        }
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * 初始化Actionbar
     */
    @Override
    @SuppressLint("InflateParams")
    protected void initActionBar() {
        // Same custom bar as the other screens: the back control finishes and the right control is
        // hidden.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.titlebar_bg));
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View actionbarView = inflater.inflate(R.layout.custom_action_bar_layout, null);

        leftButton = (ImageButton) actionbarView.findViewById(R.id.btn_actionbar_title_left);
        leftButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_back));
        RippleView leftRippleView = (RippleView) actionbarView.findViewById(R.id.rv_actionbar_title_left);
        leftRippleView.setOnRippleCompleteListener(new OnRippleCompleteListener() {
            @Override
            public void onRippleComplete(RippleView rippleView) {
                finish();
            }
        });

        rightButton = (ImageButton) actionbarView.findViewById(R.id.btn_actionbar_title_right);
        rightButton.setVisibility(View.INVISIBLE);
        RippleView rightRippleView = (RippleView) actionbarView.findViewById(R.id.rv_actionbar_title_right);
        rightRippleView.setVisibility(View.INVISIBLE);

        actionBar.setCustomView(actionbarView);
        actionBar.show();
    }

    @Override
    public void onStatusChanged(int code) {
        // One dialog is reused for the whole life of the activity; onResponse hides it but keeps
        // it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogHelper(this);
        }
        loadingDialog.setLoading(true);
    }

    @Override
    public void onResponse(int apiId, int returnCode, String returnValue) {
        // Hidden before the api id is checked, so any response clears the loading state.
        loadingDialog.setLoading(false);
        switch (apiId) {
            case 26: // 个人信息
                // On code 0 the name, account and area are shown again from the application data
                // before the numbers are parsed.
                if (returnCode == 0) {
                    nameView.setText(ECardApplication.getInstance().getUserData().userName);
                    accountView.setText(ECardApplication.getInstance().getUserData().accountId);
                    phoneView.setText(ECardApplication.getInstance().getUserData().areaName);
                    if (returnCode == 0) {
                        try {
                            JSONObject json = new JSONObject(returnValue);
                            // Each cost is the total times the unit price; example: oilTotalNum0
                            // "12.5" and costPrice0 "6.4" show "12.50" and "80.00".
                            double oilTotalNum0 = Double.parseDouble(json.getString("oilTotalNum0"));
                            oil0CountView.setText(String.format("%.2f", oilTotalNum0));
                            double costPrice0 = oilTotalNum0 * Double.parseDouble(json.getString("costPrice0"));
                            oil0CostView.setText(String.format("%.2f", costPrice0));
                            double oilTotalNum93 = Double.parseDouble(json.getString("oilTotalNum93"));
                            oil93CountView.setText(String.format("%.2f", oilTotalNum93));
                            double costPrice93 = oilTotalNum93 * Double.parseDouble(json.getString("costPrice93"));
                            oil93CostView.setText(String.format("%.2f", costPrice93));
                            double oilTotalNum97 = Double.parseDouble(json.getString("oilTotalNum97"));
                            oil97CountView.setText(String.format("%.2f", oilTotalNum97));
                            double costPrice97 = oilTotalNum97 * Double.parseDouble(json.getString("costPrice97"));
                            oil97CostView.setText(String.format("%.2f", costPrice97));

                            // Missing or null counts fall back to "0".
                            orderCount = json.isNull("orderNum") ? "0" : json.getString("orderNum");
                            sellBillCount = json.isNull("sailBillNum") ? "0" : json.getString("sailBillNum");
                            cartCount = json.isNull("shoppingCarCount") ? "0" : json.getString("shoppingCarCount");

                            // Tells the grid to redraw its items.
                            menuAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            // A missing key or a non-numeric value stops the parse; views already
                            // updated keep their new text.
                            e.printStackTrace();
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtils.showToast(ECardApplication.getInstance(), returnValue);
                    }
                }
                // Cleared for any return code, which lets the next onResume start a new query.
                infoTask = null;
                break;
        }
    }

    @Override
    public void onResume() {
        // The dialog is hidden before a new query starts, and super.onResume runs last.
        if (loadingDialog != null) {
            loadingDialog.setLoading(false);
        }

        requestAccountInfo();
        super.onResume();
    }

    @Override
    public void onFailure(int apiId) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only records the position; navigation waits for the ripple to finish.
        selectedMenuIndex = position;
    }

    @Override
    public void onRippleComplete(RippleView rippleView) {
        // Opens the screen for the last recorded menu index; indexes 0 to 5 match the six titles.
        Intent intent;
        switch (selectedMenuIndex) {
            case 0:
                startActivity(new Intent(NewMyInfoActivity.this,
                        OilMassQueryActivity.class));
                break;
            case 1: //订单记录页面
                intent = new Intent(NewMyInfoActivity.this, MyOrderActivity.class);
                startActivity(intent);
                break;
            case 2: // 售油记录页面
                intent = new Intent(NewMyInfoActivity.this, MyBillSalesActivity.class);
                startActivity(intent);
                break;
            case 3: //购物车页面
                intent = new Intent(NewMyInfoActivity.this, ShoppingCartActivity.class);
                startActivity(intent);
                break;
            case 4:
                intent = new Intent(this, RechargeConsumptionRecordsActivity.class);
                startActivity(intent);
                break;
            case 5: //易油宝记录页面
                intent = new Intent(NewMyInfoActivity.this, YiyoubaoRecordActivity.class);
                startActivity(intent);
                break;
        }
    }

}
