/*
 * Shows a dialog for entering an email address in one of two layouts picked by mode: mode 1 shows
 * a single editable email field, any other mode shows the current email read-only above new and
 * confirmation fields. Button labels come from the constructors; cancel dismisses and calls back,
 * and confirm is wired to its own listener class, which reaches the package-visible edit fields.
 */
package com.brivivik.ecard.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.widget.FButton;

/**
 * 电子邮件设置或修改对话框
 *
 */
public class EmailDialog extends ButtonDialog {
    private String title, message;
    String value;
    public Context context;
    FButton cancelButton, confirmButton;
    EditText emailEdit, newEmailEdit, confirmEmailEdit;
    String email;
    /**
     * 1 selects the set-email layout; any other value, including the default 0, selects the
     * change-email layout.
     */
    int mode;

    private EmailDialog(Context context) {
        super(context, R.style.AppDialog);
        this.context = context;
    }

    /**
     * The authCode argument is stored as the message and no title is passed; mode and email are
     * assigned after the chain returns, before onCreate reads them.
     */
    public EmailDialog(Context context, String authCode, int mode, String email) {
        this(context, null, authCode, context.getString(R.string.cancel), context.getString(R.string.confirm));
        this.context = context;
        this.mode = mode;
        this.email = email;
    }

    public EmailDialog(Context context, String title, String message, String cancel, String confirm) {
        this(context, title, message, cancel, confirm, 0);
        this.context = context;
    }

    public EmailDialog(Context context, String title, String message, String cancel, String confirm, int style) {
        this(context);
        this.context = context;
        this.title = title;
        this.message = message;
        this.cancelText = cancel;
        this.confirmText = confirm;
    }

    public String getValue() {
        return value;
    }

    public String getEmail() {
        return email;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_set_email);

        TextView title = (TextView) findViewById(R.id.title);
        cancelButton = (FButton) findViewById(R.id.cancel);
        confirmButton = (FButton) findViewById(R.id.ok);
        emailEdit = (EditText) findViewById(R.id.email);
        newEmailEdit = (EditText) findViewById(R.id.new_email);
        confirmEmailEdit = (EditText) findViewById(R.id.confirm_email);

        cancelButton.setText(cancelText);
        confirmButton.setText(confirmText);

        // In set mode the extra fields are hidden and the single field stays editable, showing
        // only a hint.
        if (mode == 1) {
            newEmailEdit.setVisibility(View.GONE);
            confirmEmailEdit.setVisibility(View.GONE);
            title.setVisibility(View.VISIBLE);
            title.setText("设置电子邮件");
            emailEdit.setHint("请输入电子邮件地址");
        } else {
            title.setVisibility(View.VISIBLE);
            title.setText("修改邮箱");
            emailEdit.setText(email);
            emailEdit.setEnabled(false);
            newEmailEdit.setVisibility(View.VISIBLE);
            newEmailEdit.setHint("请输入电子邮件地址");
            confirmEmailEdit.setVisibility(View.VISIBLE);
            confirmEmailEdit.setHint("请再次输入电子邮件地址");
        }

        cancelButton.setOnClickListener(new EmailCancelListener(this));
        confirmButton.setOnClickListener(new EmailConfirmClickListener(this));
    }
}
