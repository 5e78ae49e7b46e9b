/*
 * Phone number dialog whose confirm button is enabled only when the trimmed entry is exactly 11
 * characters long, with a format check left to PhoneNumberConfirmListener. onCreate inflates the
 * layout, registers the dialog as the field's TextWatcher and wires both handlers;
 * afterTextChanged keeps phoneNumber and the button state current. The public context field lets
 * the confirm handler show its error toast.
 */
package com.brivivik.ecard.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.widget.FButton;

public class PhoneNumberDialog extends ButtonDialog implements TextWatcher {
    /**
     * Set on every constructor path so PhoneNumberConfirmListener has a Context for its toast.
     */
    public Context context;
    FButton cancelButton;
    FButton confirmButton;
    /**
     * Trimmed field text shared with the confirm handler; null before the first edit.
     */
    String phoneNumber;
    EditText phoneEdit;
    private String message;
    private String title;

    private PhoneNumberDialog(Context context) {
        super(context, R.style.common_dialog_style);
        this.context = context;
    }

    public PhoneNumberDialog(Context context, String message, String title) {
        this(context, message, title, context.getString(R.string.cancel), context.getString(R.string.ok));
        this.context = context;
    }

    public PhoneNumberDialog(Context context, String message, String title, String cancelText, String confirmText) {
        this(context, message, title, cancelText, confirmText, 0);
        this.context = context;
    }

    /**
     * Stores the message and captions until onCreate can apply them to the views.
     */
    public PhoneNumberDialog(Context context, String message, String title, String cancelText, String confirmText, int style) {
        this(context);
        this.context = context;
        this.message = message;
        this.title = title;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public void afterTextChanged(Editable s) {
        // Trim removes only outer spaces, so " 12345678901 " passes with 11 characters while "123
        // 4567 8901" keeps 13 and fails.
        this.phoneNumber = this.phoneEdit.getText().toString().trim();
        // confirm is only enabled for an 11-digit entry
        if (this.phoneNumber.isEmpty() || this.phoneNumber.length() != 11)
            this.confirmButton.setEnabled(false);
        else
            this.confirmButton.setEnabled(true);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_phonenumber);
        TextView title_text = (TextView) findViewById(R.id.title);
        this.cancelButton = ((FButton) findViewById(R.id.cancel));
        this.confirmButton = ((FButton) findViewById(R.id.confirm));
        // Confirm stays disabled until an edit produces an entry of the required length.
        this.confirmButton.setEnabled(false);
        this.confirmButton.setShadowEnabled(true);
        this.phoneEdit = ((EditText) findViewById(R.id.phoneNum));
        this.cancelButton.setText(this.cancelText);
        this.confirmButton.setText(this.confirmText);
        this.phoneEdit.addTextChangedListener(this);
        // A non-null message is shown in the title view; this layout has no divider to reveal.
        if (this.message != null) {
            title_text.setVisibility(View.VISIBLE);
            title_text.setText(this.message);
        }
        this.cancelButton.setOnClickListener(new PhoneNumberCancelListener(this));
        this.confirmButton.setOnClickListener(new PhoneNumberConfirmListener(this));
    }


    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
