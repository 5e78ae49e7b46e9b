/*
 * Shows the signed-in user's profile (account, region, name, bound phone, avatar) and lets the
 * user change each part through dialogs, picker activities and server requests. Clicks open
 * dialogs or start activities. Picker results come back through onActivityResult, and server
 * replies arrive through the ResponseListener callbacks onStatusChanged and onResponse. onResponse
 * dispatches on the request type and copies accepted changes into the application's shared
 * UserInfo. onCreateView must run initViews before onResume, which reads userAccount. Every
 * request handle is kept in a field so onDestroy can cancel it.
 */
package com.brivivik.ecard.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.ChangeEmailActivity;
import com.brivivik.ecard.activities.CheckPhotoActivity;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.activities.LoginActivity;
import com.brivivik.ecard.activities.NewSelectHeadPortraitActivity;
import com.brivivik.ecard.activities.SelectRegionActivity;
import com.brivivik.ecard.content.StationFilter;
import com.brivivik.ecard.data.PreferenceStore;
import com.brivivik.ecard.dialog.FourFieldDialog;
import com.brivivik.ecard.dialog.InputDialog;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.dialog.NewModifyLoginPassDialog;
import com.brivivik.ecard.dialog.NewModifyTradePassDialog;
import com.brivivik.ecard.dialog.PhoneNumberDialog;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.respondata.UserInfo;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.CommonUtil;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.CircleImageView;
import com.brivivik.ecard.widget.FButton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment for User information
 */
public class UserInfoForSlaveFragment extends FragmentBase implements View.OnClickListener,
        ResponseListener {
    private TextView regionView;// 地区显示框

    private TextView accountView;// 帐号显示框

    private TextView nameView;// 用户名显示框

    private TextView phoneView;// 绑定手机的显示框

    private FButton loginPassButton;// 修改登入密码

    private FButton tradePassButton;// 修改交易密码

    private LoadingDialogHelper loadingDialog;

    /**
     * Request handles are kept so onDestroy can cancel any that are still pending.
     */
    SessionRequestTask emailTask;

    private SessionRequestTask regionTask;

    private SessionRequestTask profileTask;

    AsyncTask<?, ?, ?> avatarTask;

    private SessionRequestTask tradePassTask;

    SessionRequestTask loginPassTask;

    /**
     * Seeded with the user's current station when the region button is clicked and replaced by the
     * picked region. onResponse reads it to update the view and user data, so it must hold the new
     * region before the update request is sent.
     */
    private StationFilter selectedRegion;

    private String email;

    private Button regionButton;

    private TextView nameButton;

    private Button applyCardButton;//申请实物卡

    private TextView bindPhoneButton;//绑定手机号码

    private int modifyType = 1;

    private CircleImageView avatarView;

    /**
     * These fields are package-visible and the confirm listeners receive this fragment. newPhone
     * and newName are read back in onResponse when the change succeeds.
     */
    PhoneNumberDialog bindPhoneDialog;
    InputDialog promptDialog;
    FourFieldDialog tipDialog;

    String boundPhone;
    String userAccount;
    String newPhone;
    String newName;

    private String photoUrl;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The switch tests the result code, not the request code. The RESULT_OK branch serves both
        // the region picker (request 100) and the image picker (request 1). The avatar branch runs
        // only when the picker activity returns the result code 10012.
        switch (resultCode) {
            case Activity.RESULT_OK:  //请求成功
                //如果请求结果无效直接跳过，不继续进行后续处理
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                //如果是选择区域的请求
                if (requestCode == 100) {
                    // The region's oilGrade is compared with the current one; the click handler
                    // builds selectedRegion with the station id in that slot. Picking the same
                    // region sends no request.
                    StationFilter region = (StationFilter) intent.getSerializableExtra("dataRegion");
                    if (!region.oilGrade.equals(selectedRegion.oilGrade)) {

                        // Assigned before the request so the type-65 reply writes this region, not
                        // the old one, into the view and UserInfo.
                        selectedRegion = region;
                        regionTask = ApiRequests.getInstance().updateArea(getActivity(), userAccount, region.oilGrade, this);
                    }
                    break;
                }
                //取得图片路径
                Uri uri = intent.getData();
                String path = "";
                try {
                    String[] pojo = {MediaStore.Images.Media.DATA};
                    // Resolves the content Uri to a file path through the MediaStore DATA column.
                    // A null cursor gets its own toast instead of an exception.
                    Cursor cursor = getActivity().managedQuery(uri, pojo, null, null, null);
                    if (cursor != null) {
                        int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                        cursor.moveToFirst();
                        path = cursor.getString(columnIndex);
                        // endsWith is case-sensitive, so "a.png" passes while "a.PNG" or "b.jpeg"
                        // is rejected with the toast.
                        if (path.endsWith("jpg") || path.endsWith("png")) {
                            String newPath = CommonUtil.encodeFile(path);
                            avatarTask = ApiRequests.getInstance().queryTaskList(getActivity(), newPath, this);
                        } else {
                            ToastUtils.showToast(getActivity(), "需要选择的是图片!");
                            break;
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), "图片管理中的数据异常");
                    }
                } catch (Exception e) {
                    ToastUtils.showToast(getActivity(), e.toString());
                }
                break;
            case 10012:
                //请求头像
                int keyParam = intent.getIntExtra("keyparam", -1);
                if (avatarView != null && keyParam > -1) {
                    avatarView.setImageResource(NewSelectHeadPortraitActivity.headPortraitIds[keyParam]);
                    //设置到首选项
                    PreferenceStore.setUserHeadPortraitId(PreferenceStore.getAccount(), keyParam);
                    PreferenceStore.commitChanges();
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_region_setting:
                String mStationId = ECardApplication.getInstance().getUserData().stationId;
                String mStationName = ECardApplication.getInstance().getUserData().stationName;
                // Seeds the picker with the current station so onActivityResult can tell whether
                // the choice changed.
                selectedRegion = new StationFilter(mStationId, mStationName, true);
                Intent intent = new Intent(getActivity(), SelectRegionActivity.class);
                intent.putExtra("dataRegion", selectedRegion);
                // Started through the activity on the fragment's behalf with request code 100, so
                // the result is delivered to this fragment's onActivityResult.
                getActivity().startActivityFromFragment(UserInfoForSlaveFragment.this, intent, 100);
                break;
            case R.id.button_user_name:
                FragmentActivity activity = getActivity();
                promptDialog = new InputDialog(getActivity(), "提示", "");
                promptDialog.setConfirmListener(new NameChangeConfirmListener(this, activity, this));
                promptDialog.show();
                break;
            case R.id.button_bind_phone:
                FragmentActivity bindActivity = getActivity();
                bindPhoneDialog = new PhoneNumberDialog(getActivity(), "绑定手机号码", "");
                bindPhoneDialog.getWindow().setWindowAnimations(R.style.UpComDialog);
                bindPhoneDialog.setConfirmListener(new PhoneChangeConfirmListener(this, bindActivity, this));
                // Touching outside does not dismiss the phone dialog, so it closes only through
                // its own buttons.
                bindPhoneDialog.setCanceledOnTouchOutside(false);
                bindPhoneDialog.show();
                break;
            case R.id.button_emall:
                Intent emailIntent = new Intent(getActivity(), ChangeEmailActivity.class);
                emailIntent.putExtra("Email", email);
                getActivity().startActivity(emailIntent);
                break;
            case R.id.button_change_login_pass:
                NewModifyLoginPassDialog dialog = new NewModifyLoginPassDialog(1);
                dialog.show(getFragmentManager(), "NewModifyLoginPassDialog");
                break;
            case R.id.button_change_trade_pass:
                NewModifyTradePassDialog dialogTrade = new NewModifyTradePassDialog(2);
                dialogTrade.show(getFragmentManager(), "NewModifyTradePassDialog");
                break;
            case R.id.button_apply:
                //申请实物卡
                FragmentActivity applyActivity = getActivity();
                tipDialog = new FourFieldDialog(getActivity(), "提示", "");
                tipDialog.setConfirmListener(new ApplyCardConfirmListener(this, applyActivity, this));
                tipDialog.show();
                break;
            case R.id.picturemanageTaskBtn:
                // Opens any app that can supply an image. Request code 1 routes the result into
                // the image branch of onActivityResult.
                Intent sharedPhoto = new Intent();
                sharedPhoto.setType("image/*");
                sharedPhoto.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(sharedPhoto, 1);
                break;

            case R.id.departmentButton5:
                Intent intentPhoto = new Intent(getActivity(), CheckPhotoActivity.class);
                intentPhoto.putExtra("PhotoUrl", photoUrl);
                startActivity(intentPhoto);
                break;
            case R.id.user_photo:
                Intent intentAvatar = new Intent(this.getActivity(), NewSelectHeadPortraitActivity.class);
                // The avatar picker's result is matched by its result code in onActivityResult,
                // not by this request code.
                startActivityForResult(intentAvatar, 10012);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_info_for_slave, container, false);
        // Fields must be bound before onResume, which reads userAccount and accountView.
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Each pending task is cancelled with interruption allowed. A task still null because its
        // request never ran is skipped.
        if (loginPassTask != null && !loginPassTask.isCancelled()) {
            loginPassTask.cancel(true);
        }
        if (regionTask != null && !regionTask.isCancelled()) {
            regionTask.cancel(true);
        }
        if (profileTask != null && !profileTask.isCancelled()) {
            profileTask.cancel(true);
        }
        if (avatarTask != null && !avatarTask.isCancelled()) {
            avatarTask.cancel(true);
        }
        if (emailTask != null && !emailTask.isCancelled()) {
            emailTask.cancel(true);
        }
        if (tradePassTask != null && !tradePassTask.isCancelled()) {
            tradePassTask.cancel(true);
        }
        // Hides the loading dialog and drops the reference so a later status change builds a fresh
        // one.
        if (loadingDialog != null) {
            loadingDialog.setLoading(false);
            loadingDialog = null;
        }
    }

    @Override
    public void onFailure(int requestType) {

    }

    @Override
    public void onResponse(int requestType, int errorCode, String desc) {
        // Hides the spinner first, for every request type, before the reply is dispatched.
        loadingDialog.setLoading(false);
        switch (requestType) {
            case 65://修改区域结果返回
                if (errorCode == 0) {
                    // Only on success are the view and the shared UserInfo updated. The station id
                    // receives oilGrade and the station name receives city, matching how the click
                    // handler built the filter.
                    regionView.setText(selectedRegion.city);
                    UserInfo info = ECardApplication.getInstance().getUserData();
                    info.stationId = selectedRegion.oilGrade;
                    info.stationName = selectedRegion.city;

                    ECardApplication.getInstance().setUserData(info);
                } else {
                    ToastUtils.showToast(getActivity(), desc);
                }
                break;
            case 67://查询用户信息结果返回

                try {
                    if (errorCode == 0) {
                        // desc is parsed as JSON only when errorCode is 0; otherwise it is shown
                        // as an error message. A null or missing name or phone is displayed as an
                        // empty string.
                        JSONObject response = new JSONObject(desc);
                        String name = response.isNull("name") ? "" : response.getString("name");
                        nameView.setText(name);
                        String phoneNo = response.isNull("phoneNo") ? "" : response.getString("phoneNo");
                        // The phone number is passed through ToastUtils.formatInfo before display.
                        phoneView.setText(ToastUtils.formatInfo(phoneNo));
                    } else {
                        ToastUtils.showToast(getActivity(), desc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 50://修改绑定手机结果返回
                if (errorCode == 0) {
                    // boundPhone and the shared UserInfo both take the new number. The second
                    // setText replaces the formatted text, so the raw number ends up shown.
                    boundPhone = newPhone;
                    phoneView.setText(ToastUtils.formatInfo(newPhone));
                    //同步显示
                    ECardApplication.getInstance().getUserData().phoneNo = newPhone;
                    phoneView.setText(newPhone);
                    ToastUtils.showToast(getActivity(), "修改绑定手机成功！");
                } else {
                    ToastUtils.showToast(getActivity(), desc);
                }
                break;
            case 71://修改用户名结果返回
                if (errorCode == 0) {
                    nameView.setText(newName);
                    UserInfo info = ECardApplication.getInstance().getUserData();
                    // The shared UserInfo is updated and set back on the application so other
                    // screens see the new name.
                    info.userName = newName;
                    ECardApplication.getInstance().setUserData(info);
                } else {
                    ToastUtils.showToast(getActivity(), desc);
                }
                break;
            case 48://申请实物卡结果返回
                if (errorCode == 0) {
                    try {
                        // On success the apply button is hidden. The server's "msg" is shown, with
                        // a fixed success text when msg is null. Parsing errors are swallowed
                        // after the button is already hidden.
                        applyCardButton.setVisibility(View.INVISIBLE);
                        JSONObject json = new JSONObject(desc);
                        String message = json.isNull("msg") ? "申领实卡成功" : json.getString("msg");
                        ToastUtils.showToast(this.getActivity(), message);

                    } catch (Exception e) {

                    }
                } else {
                    ToastUtils.showToast(this.getActivity(), "申请实物卡失败");
                }

            default:

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // userAccount comes from initViews. An empty account sends the user to LoginActivity;
        // otherwise the account is shown and a fresh request is started on every resume, and its
        // handle is kept for onDestroy.
        if (userAccount.isEmpty()) {//如果帐号为空，需要重新登入
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            getActivity().startActivity(intent);
        } else {
            accountView.setText(userAccount);
            profileTask = ApiRequests.getInstance().queryOilPrice(getActivity(), this);
        }
    }


    @Override
    public void onStatusChanged(int changedStatus) {
        // A new loading helper is created only when none is currently showing, so repeated status
        // callbacks do not stack dialogs.
        if (loadingDialog == null || !loadingDialog.isLoading()) {
            loadingDialog = new LoadingDialogHelper(getActivity());
            loadingDialog.setLoading(true);
        }
    }

    /**
     * 初始化view
     *
     * @param view
     */
    private void initViews(View view) {
        // Binds every view and registers this fragment as the click handler for each action
        // button. The email, picture and photo-view buttons are looked up without keeping a field.
        regionView = (TextView) view.findViewById(R.id.textview_area);
        accountView = (TextView) view.findViewById(R.id.textview_account);
        nameView = (TextView) view.findViewById(R.id.textview_name);
        phoneView = (TextView) view.findViewById(R.id.textview_phone);
        regionButton = (Button) view.findViewById(R.id.button_region_setting);
        regionButton.setOnClickListener(this);
        nameButton = (TextView) view.findViewById(R.id.button_user_name);
        nameButton.setOnClickListener(this);
        applyCardButton = (Button) view.findViewById(R.id.button_apply);
        bindPhoneButton = (TextView) view.findViewById(R.id.button_bind_phone);
        applyCardButton.setOnClickListener(this);
        bindPhoneButton.setOnClickListener(this);
        loginPassButton = (FButton) view.findViewById(R.id.button_change_login_pass);
        loginPassButton.setOnClickListener(this);
        tradePassButton = (FButton) view.findViewById(R.id.button_change_trade_pass);
        tradePassButton.setOnClickListener(this);
        view.findViewById(R.id.button_emall).setOnClickListener(this);
        view.findViewById(R.id.picturemanageTaskBtn).setOnClickListener(this);
        view.findViewById(R.id.departmentButton5).setOnClickListener(this);
        // Both values are read once here from the shared UserInfo; later changes reach boundPhone
        // only through a successful phone reply.
        boundPhone = ECardApplication.getInstance().getUserData().phoneNo;//boundPhone用于保存绑定手机
        userAccount = ECardApplication.getInstance().getUserData().accountId;
        //显示已经保存的区域
        regionView.setText(ECardApplication.getInstance().getUserData().stationName);
        //显示头像图片控件
        avatarView = (CircleImageView) view.findViewById(R.id.user_photo);
        //绑定一个点击监听器
        avatarView.setOnClickListener(this);
        //头像背景设置，根据选择初始化
        if (PreferenceStore.getUserHeadPortraitId() > -1) {
            avatarView.setImageResource(NewSelectHeadPortraitActivity.headPortraitIds[PreferenceStore.getUserHeadPortraitId()]);
        } else {
            avatarView.setImageResource(R.drawable.ic_mine_avatar);
        }
    }
}
