/*
 * Confirm handler for PhoneNumberDialog that checks with CommonUtil.isPhoneNumber the value
 * afterTextChanged last stored. On success it re-reads and trims the field, dismisses and calls
 * the confirm listener; otherwise it shows a toast through the dialog's stored context and keeps
 * the dialog open.
 */
package com.brivivik.ecard.dialog;

import android.view.View;

import com.brivivik.ecard.utils.CommonUtil;
import com.brivivik.ecard.utils.ToastUtils;

class PhoneNumberConfirmListener
        implements View.OnClickListener {
    final PhoneNumberDialog dialog;

    PhoneNumberConfirmListener(PhoneNumberDialog phoneNumberDialog) {
        this.dialog = phoneNumberDialog;
    }

    public void onClick(View v) {
        if (CommonUtil.isPhoneNumber(dialog.phoneNumber)) {
            dialog.phoneNumber = dialog.phoneEdit.getText().toString().trim();
            dialog.dismiss();
            if (dialog.confirmListener != null)
                dialog.confirmListener.onClick(v);
        } else {
            ToastUtils.show(dialog.context, "手机号码不合法，请重新输入！");
        }
    }
}
