/*
 * Phone number entry dialog: confirm is enabled while the trimmed field is non-empty, and
 * PhoneInputConfirmListener validates the number when pressed. onCreate inflates the layout,
 * registers the dialog as the field's TextWatcher and wires both handlers; afterTextChanged keeps
 * phoneNumber and the button state current. The public context field gives the confirm handler a
 * Context for its error toast.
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

public class PhoneInputDialog extends ButtonDialog implements TextWatcher {
    /**
     * Set on every constructor path so PhoneInputConfirmListener can show its toast.
     */
    public Context context;
    FButton cancelButton;
    FButton confirmButton;
    /**
     * Trimmed field text shared with the confirm handler, which checks it and then re-captures it;
     * null before the first edit.
     */
    String phoneNumber;
    EditText phoneEdit;
    private String message;
    private String title;

    private PhoneInputDialog(Context context) {
        super(context, R.style.common_dialog_style);
        this.context = context;
    }

    public PhoneInputDialog(Context context, String message, String title) {
        this(context, message, title, context.getString(R.string.cancel), context.getString(R.string.ok));
        this.context = context;
    }

    public PhoneInputDialog(Context context, String message, String title, String cancelText, String confirmText) {
        this(context, message, title, cancelText, confirmText, 0);
        this.context = context;
    }

    /**
     * Stores the message and captions for onCreate, which applies them once the views exist.
     */
    public PhoneInputDialog(Context context, String message, String title, String cancelText, String confirmText, int style) {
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
        this.phoneNumber = this.phoneEdit.getText().toString().trim();
        // Only emptiness is checked here, so for example "123" enables confirm; the format check
        // happens in the confirm handler.
        if (this.phoneNumber.isEmpty()  )
            this.confirmButton.setEnabled(false);
        else
            this.confirmButton.setEnabled(true);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_phonenumber);
        TextView title_text = (TextView) findViewById(R.id.title);
        View line_view = findViewById(R.id.line_view);
        this.cancelButton = ((FButton) findViewById(R.id.cancel));
        this.confirmButton = ((FButton) findViewById(R.id.confirm));
        // Disabled until the first edit supplies non-blank text.
        this.confirmButton.setEnabled(false);
        this.confirmButton.setShadowEnabled(true);
        this.phoneEdit = ((EditText) findViewById(R.id.phoneNum));
        this.cancelButton.setText(this.cancelText);
        this.confirmButton.setText(this.confirmText);
        this.phoneEdit.addTextChangedListener(this);
        // A non-null message is shown in the title view along with the divider.
        if (this.message != null) {
            title_text.setVisibility(View.VISIBLE);
            line_view.setVisibility(View.VISIBLE);
            title_text.setText(this.message);
        }
        this.cancelButton.setOnClickListener(new PhoneInputCancelListener(this));
        this.confirmButton.setOnClickListener(new PhoneInputConfirmListener(this));
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
