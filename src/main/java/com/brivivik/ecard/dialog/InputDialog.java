/*
 * Single-field text input dialog whose FButton confirm is enabled only while the trimmed input is
 * non-empty. onCreate builds the views and registers the dialog as the field's TextWatcher;
 * afterTextChanged keeps inputText and the button state in step. InputConfirmListener captures the
 * final value before handing control to the caller. Captions come from the constructors and are
 * applied in onCreate.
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

public class InputDialog extends ButtonDialog implements TextWatcher {
    FButton cancelButton;
    FButton confirmButton;
    EditText inputEdit;
    /**
     * Trimmed input, package-visible so InputConfirmListener can overwrite it on confirm; null
     * until the user types or confirms.
     */
    String inputText;
    private String message;
    private String title;

    private InputDialog(Context context) {
        super(context, R.style.common_dialog_style);
    }

    public InputDialog(Context context, String message, String title) {
        this(context, message, title, context.getString(R.string.cancel), context.getString(R.string.ok));
    }

    public InputDialog(Context context, String message, String title, String cancelText, String confirmText) {
        this(context, message, title, cancelText, confirmText, 0);
    }

    /**
     * Stores the message and captions for onCreate, since the dialog's views do not exist until
     * then.
     */
    public InputDialog(Context context, String message, String title, String cancelText, String confirmText, int style) {
        this(context);
        this.message = message;
        this.title = title;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    public String getInputText() {
        return this.inputText;
    }

    public void afterTextChanged(Editable s) {
        this.inputText = this.inputEdit.getText().toString().trim();
        // Whitespace-only input trims to empty, so for example typing three spaces keeps confirm
        // disabled.
        if (this.inputText.isEmpty())
            this.confirmButton.setEnabled(false);
        else
            this.confirmButton.setEnabled(true);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input);
        TextView title_text = (TextView) findViewById(R.id.title);
        View line_view = findViewById(R.id.line_view);
        this.cancelButton = ((FButton) findViewById(R.id.cancel));
        this.confirmButton = ((FButton) findViewById(R.id.confirm));
        // Confirm starts disabled because no text has been entered yet; the first non-blank edit
        // enables it.
        this.confirmButton.setEnabled(false);
        this.confirmButton.setShadowEnabled(true);
        this.inputEdit = ((EditText) findViewById(R.id.phoneNum));
        this.cancelButton.setText(this.cancelText);
        this.confirmButton.setText(this.confirmText);
        this.inputEdit.addTextChangedListener(this);
        // A non-null message is shown in the title view together with the divider; otherwise both
        // keep their layout visibility.
        if (this.message != null) {
            title_text.setVisibility(View.VISIBLE);
            line_view.setVisibility(View.VISIBLE);
            title_text.setText(this.message);
        }
        this.cancelButton.setOnClickListener(new InputCancelListener(this));
        this.confirmButton.setOnClickListener(new InputConfirmListener(this));
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
