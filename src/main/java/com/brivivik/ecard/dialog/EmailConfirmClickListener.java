/*
 * Checks EmailDialog's input before closing it. In mode 1 a single trimmed field is stored in
 * email; in any other mode the new field and the confirmation field must be non-empty and equal
 * after trimming, and the result is stored in value. On failure a toast is shown and the dialog
 * stays open.
 */
package com.brivivik.ecard.dialog;

import android.view.View;

import com.brivivik.ecard.utils.ToastUtils;

class EmailConfirmClickListener implements View.OnClickListener{
	final EmailDialog dialog;
	EmailConfirmClickListener(EmailDialog dialog){
		this.dialog = dialog;
	}
		
	@Override
	public void onClick(View view){
		if (dialog.mode == 1) {
			dialog.email = dialog.emailEdit.getText().toString().trim();
			if(dialog.email != null && !"".equals(dialog.email)){
				dialog.email = dialog.emailEdit.getText().toString().trim();
				dialog.dismiss();
				if (null != dialog.confirmListener) {
					dialog.confirmListener.onClick(view);
				}
			}else{
				ToastUtils.show(dialog.context, "邮箱地址不能为空，请重新输入！");
			}
		} else {
			if(!"".equals(dialog.newEmailEdit.getText().toString().trim()) && dialog.newEmailEdit.getText().toString().trim().equals(dialog.confirmEmailEdit.getText().toString().trim())){
				dialog.value = dialog.newEmailEdit.getText().toString().trim();
				dialog.dismiss();
				if (null != dialog.confirmListener) {
					dialog.confirmListener.onClick(view);
				}
			}else{
				ToastUtils.show(dialog.context, "邮箱地址不正确，请重新输入！");
			}
		}
		
	}
}
