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

/**
 * Dialog that collects a phone number; confirm stays disabled until the trimmed entry is exactly
 * 11 characters long.
 */
public class PhoneNumberDialog extends ButtonDialog implements TextWatcher {
    public Context context;
    FButton cancelButton;
    FButton confirmButton;
    String phoneNumber;
    EditText phoneEdit;
    private String message;
    private String title;

    private PhoneNumberDialog(Context paramContext) {
        super(paramContext, R.style.common_dialog_style);
        this.context = paramContext;
    }

    public PhoneNumberDialog(Context paramContext, String paramString1, String paramString2) {
        this(paramContext, paramString1, paramString2, paramContext.getString(R.string.cancel), paramContext.getString(R.string.ok));
        this.context = paramContext;
    }

    public PhoneNumberDialog(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4) {
        this(paramContext, paramString1, paramString2, paramString3, paramString4, 0);
        this.context = paramContext;
    }

    /**
     * Every other constructor funnels here; title and the trailing int are stored or dropped
     * without being used by onCreate.
     */
    public PhoneNumberDialog(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4, int paramInt) {
        this(paramContext);
        this.context = paramContext;
        this.message = paramString1;
        this.title = paramString2;
        this.cancelText = paramString3;
        this.confirmText = paramString4;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    /**
     * Runs after every edit, so phoneNumber always mirrors the trimmed field and the confirm state
     * follows it.
     */
    public void afterTextChanged(Editable paramEditable) {
        this.phoneNumber = this.phoneEdit.getText().toString().trim();
        // confirm is only enabled for an 11-digit entry
        if (this.phoneNumber.isEmpty() || this.phoneNumber.length() != 11)
            this.confirmButton.setEnabled(false);
        else
            this.confirmButton.setEnabled(true);
    }

    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    /**
     * The confirm button starts disabled, so an untouched field can never be confirmed; only
     * message is shown, never title.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_phonenumber);
        TextView localTextView = (TextView) findViewById(R.id.title);
        this.cancelButton = ((FButton) findViewById(R.id.cancel));
        this.confirmButton = ((FButton) findViewById(R.id.confirm));
        this.confirmButton.setEnabled(false);
        this.confirmButton.setShadowEnabled(true);
        this.phoneEdit = ((EditText) findViewById(R.id.phoneNum));
        this.cancelButton.setText(this.cancelText);
        this.confirmButton.setText(this.confirmText);
        this.phoneEdit.addTextChangedListener(this);
        // A null message leaves the title view in its layout default visibility.
        if (this.message != null) {
            localTextView.setVisibility(View.VISIBLE);
            localTextView.setText(this.message);
        }
        this.cancelButton.setOnClickListener(new PhoneNumberCancelListener(this));
        this.confirmButton.setOnClickListener(new PhoneNumberConfirmListener(this));
    }


    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }
}
