/*
 * Lets a logged-in user set or change the account email. The "Email" extra picks the mode in
 * initViews: with an address, the old field is filled and locked and the new and confirm fields
 * are used; without one, only the first field is used. onClick sends the address through
 * ApiRequests.updateEmail with this activity as listener; onStatusChanged shows a loading dialog
 * and onResponse hides it. The task is kept so onDestroy can cancel it.
 */
package com.brivivik.ecard.activities;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.brivivik.ecard.R;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeEmailActivity extends ActivityBase implements
        OnClickListener, ResponseListener {
    private EditText         emailInput;
    private EditText         newEmailInput;
    private EditText         confirmEmailInput;
    private Button           submitButton;
    /**
     * Null or empty means no current address, which switches the screen to single-field mode.
     */
    private String           email;
    private SessionRequestTask       requestTask;
    private LoadingDialogHelper loadingDialog;
    
    private void initViews() {
        emailInput = (EditText) findViewById(R.id.old_email);
        newEmailInput = (EditText) findViewById(R.id.new_email);
        confirmEmailInput = (EditText) findViewById(R.id.confirm_email);
        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);
        if (email != null && !"".equals(email)) {
            emailInput.setText(email);
            emailInput.setEnabled(false);
            newEmailInput.setHint("请输入电子邮件地址");
            confirmEmailInput.setHint("请再次输入电子邮件地址");
        } else {
            // onClick reads this visibility as the mode flag, so these views and the branch there
            // must stay in step.
            newEmailInput.setVisibility(View.INVISIBLE);
            confirmEmailInput.setVisibility(View.INVISIBLE);
            emailInput.setHint("请输入电子邮件地址");
        }
    }
    
    @Override
    public void onStatusChanged(int status) {
        // A new helper is made on each status change and replaces the one in the field.
        loadingDialog = new LoadingDialogHelper(this);
        loadingDialog.setLoading(true);
    }
    
    @Override
    public void onResponse(int requestCode, int responseCode, String response) {
        switch (requestCode) {
        // Only responses tagged 63 are handled; any other tag just hides the dialog below.
        case 63:
            // On code 0 the "note" text, or a fallback message, is shown and the screen closes; on
            // other codes or a parse error it stays open.
            if (responseCode == 0) {
                try {
                    JSONObject object = new JSONObject(response);
                    ToastUtils.show(
                            ChangeEmailActivity.this,
                            object.isNull("note") ? "返回数据错误" : object
                                    .getString("note"));
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
        }
        // Hides the dialog from onStatusChanged whatever the request code was.
        loadingDialog.setLoading(false);
    }
    
    @Override
    public void onFailure(int requestCode) {
    }    
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_submit:
            // Invisible means there was no current address, so the first field holds the address
            // to send.
            if (newEmailInput.getVisibility() == View.INVISIBLE) {
                // If not logged in, no request is sent and nothing is shown.
                if (ECardApplication.getInstance().isLoggedIn() == true) {
                    requestTask = ApiRequests
                            .getInstance()
                            .updateEmail(
                                    this,
                                    ECardApplication.getInstance().getUserData().accountId,
                                    emailInput.getText().toString().trim(),
                                    this);
                }
            } else {
                // Both sides are trimmed first, so values that differ only in surrounding spaces
                // match, while values that differ in letter case do not.
                if (confirmEmailInput.getText().toString().trim()
                        .equals(newEmailInput.getText().toString().trim())) {
                    if (ECardApplication.getInstance().isLoggedIn() == true) {
                        // The confirm field is sent; after trimming it equals the new-address
                        // field.
                        requestTask = ApiRequests
                                .getInstance()
                                .updateEmail(
                                        this,
                                        ECardApplication.getInstance().getUserData().accountId,
                                        confirmEmailInput.getText().toString()
                                                .trim(), this);
                    }
                } else {
                    ToastUtils.show(
                            this, "您输入的二次电子邮件地址不匹配，请重新输入！");
                }
            }
            break;
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_email);
        email = getIntent().getStringExtra("Email");
        initViews();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestTask != null) {
            // cancel(true) interrupts the task if it is running; a task already cancelled is left
            // alone.
            if (!requestTask.isCancelled()) {
                requestTask.cancel(true);
            }
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        // Hides any dialog still showing when the activity comes back to the front.
        if (loadingDialog != null)
            loadingDialog.setLoading(false);
    }
}
