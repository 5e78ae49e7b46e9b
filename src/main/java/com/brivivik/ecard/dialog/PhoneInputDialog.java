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
 * Phone input dialog: confirm is enabled for any non-blank entry, and the format is checked only
 * on click.
 */
public class PhoneInputDialog extends ButtonDialog implements TextWatcher {
    public Context context;
    FButton cancelButton;
    FButton confirmButton;
    String phoneNumber;
    EditText phoneEdit;
    private String message;
    private String title;

    private PhoneInputDialog(Context paramContext) {
        super(paramContext, R.style.common_dialog_style);
        this.context = paramContext;
    }

    public PhoneInputDialog(Context paramContext, String paramString1, String paramString2) {
        this(paramContext, paramString1, paramString2, paramContext.getString(R.string.cancel), paramContext.getString(R.string.ok));
        this.context = paramContext;
    }

    public PhoneInputDialog(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4) {
        this(paramContext, paramString1, paramString2, paramString3, paramString4, 0);
        this.context = paramContext;
    }

    /**
     * All constructors end here; title and the int argument are not used by onCreate.
     */
    public PhoneInputDialog(Context paramContext, String paramString1, String paramString2, String paramString3, String paramString4, int paramInt) {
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
     * Unlike the 11-character gate in PhoneNumberDialog, this enables confirm for any non-empty
     * trimmed text.
     */
    public void afterTextChanged(Editable paramEditable) {
        this.phoneNumber = this.phoneEdit.getText().toString().trim();
        if (this.phoneNumber.isEmpty()  )
            this.confirmButton.setEnabled(false);
        else
            this.confirmButton.setEnabled(true);
    }

    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    /**
     * Confirm starts disabled; the message also reveals the title view and the divider.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_phonenumber);
        TextView title_text = (TextView) findViewById(R.id.title);
        View line_view = findViewById(R.id.line_view);
        this.cancelButton = ((FButton) findViewById(R.id.cancel));
        this.confirmButton = ((FButton) findViewById(R.id.confirm));
        this.confirmButton.setEnabled(false);
        this.confirmButton.setShadowEnabled(true);
        this.phoneEdit = ((EditText) findViewById(R.id.phoneNum));
        this.cancelButton.setText(this.cancelText);
        this.confirmButton.setText(this.confirmText);
        this.phoneEdit.addTextChangedListener(this);
        if (this.message != null) {
            title_text.setVisibility(View.VISIBLE);
            line_view.setVisibility(View.VISIBLE);
            title_text.setText(this.message);
        }
        this.cancelButton.setOnClickListener(new PhoneInputCancelListener(this));
        this.confirmButton.setOnClickListener(new PhoneInputConfirmListener(this));
    }

    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }
}
