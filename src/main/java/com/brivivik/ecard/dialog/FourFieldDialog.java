/*
 * Shows a dialog with four text fields whose confirm button stays disabled until every field holds
 * non-blank text. onCreate inflates the layout, registers the dialog itself as TextWatcher on all
 * four fields and wires the buttons to FourFieldCancelListener and FourFieldConfirmListener. Each
 * edit runs afterTextChanged, which re-reads and trims all four fields into the values the getters
 * return. The ResponseListener callbacks have empty bodies.
 */
package com.brivivik.ecard.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.net.ResponseListener;

public class FourFieldDialog extends ButtonDialog implements TextWatcher, ResponseListener {
    Button cancelButton;
    Button confirmButton;
    private EditText firstEdit;
    /**
     * The text fields hold trimmed copies of the inputs refreshed by afterTextChanged; they stay
     * null until the first edit, so a getter called earlier returns null.
     */
    private String firstText;
    private String message;
    private String title;
    private EditText secondEdit;
    private String secondText;
    private EditText thirdEdit;
    private String thirdText;
    private EditText fourthEdit;
    private String  fourthText;

    private FourFieldDialog(Context context) {
        super(context, R.style.common_dialog_style);
    }

    /**
     * Uses the app's cancel and OK string resources as button captions.
     */
    public FourFieldDialog(Context context, String message, String title) {
        this(context, message, title, context.getString(R.string.cancel), context.getString(R.string.ok));
    }

    public FourFieldDialog(Context context, String message, String title, String cancelText, String confirmText) {
        this(context, message, title, cancelText, confirmText, 0);
    }

    /**
     * The public constructors all end here; the private constructor fixes the theme to
     * common_dialog_style, and the message and captions are only stored until onCreate applies
     * them to the views.
     */
    public FourFieldDialog(Context context,String message, String title, String cancelText, String confirmText, int style) {
        this(context);
        this.message = message;
        this.title = title;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    public String getFirstText() {
        return this.firstText;
    }

    @Override
    public void onStatusChanged(int status) {
    }

    @Override
    public void onResponse(int requestCode, int status, String data) {
    }

    public void afterTextChanged(Editable s) {
        // All four fields are re-read on every change, not just the edited one, because one
        // watcher instance serves every field and the callback does not say which field fired.
        this.firstText = this.firstEdit.getText().toString().trim();
        this.secondText = this.secondEdit.getText().toString().trim();
        this.thirdText = this.thirdEdit.getText().toString().trim();
        this.fourthText = this.fourthEdit.getText().toString().trim();
          // Example: three filled fields and a fourth holding only spaces trim to an empty
          // fourthText, so confirm stays disabled.
          if (this.firstText == null || this.firstText.isEmpty() || this.secondText == null
                || this.secondText.isEmpty()||this.thirdText==null|| this.thirdText.isEmpty()
                ||this.fourthText==null||this. fourthText.isEmpty()) {
                this.confirmButton.setEnabled(false);
        }   else {
                this.confirmButton.setEnabled(true);
        }

    }

    public String getSecondText() {
        return this.secondText;
    }

    @Override
    public void onFailure(int requestCode) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public String getThirdText() {
        return this.thirdText;
    }
    public String getFourthText() {
        return this.fourthText;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_four);
        this.secondEdit = ((EditText) findViewById(R.id.second_text));
        this.firstEdit = ((EditText) findViewById(R.id.cardNumber2_text));
        this.thirdEdit = ((EditText)findViewById(R.id.third_text));
        this.fourthEdit = ((EditText)findViewById(R.id.fourth_text));
        // afterTextChanged uses confirmButton, so any text set on these fields must wait until the
        // button is assigned below.
        this.secondEdit.addTextChangedListener(this);
        this.firstEdit.addTextChangedListener(this);
        this.thirdEdit.addTextChangedListener(this);
        this.fourthEdit.addTextChangedListener(this);
        TextView title_text = (TextView) findViewById(R.id.title);
        View line_view = findViewById(R.id.line_view);
        this.cancelButton = ((Button) findViewById(R.id.cancel));
        this.confirmButton = ((Button) findViewById(R.id.confirm));
        // Confirm starts disabled and is only enabled by afterTextChanged once all four fields are
        // non-blank.
        this.confirmButton.setEnabled(false);
        this.cancelButton.setText(this.cancelText);
        this.confirmButton.setText(this.confirmText);

        // The message string, not title, fills the title view; when message is null the heading
        // and divider keep the visibility the layout gives them.
        if (this.message != null) {
            title_text.setVisibility(View.VISIBLE);
            line_view.setVisibility(View.VISIBLE);
            title_text.setText(this.message);
        }
        this.cancelButton.setOnClickListener(new FourFieldCancelListener(this));
        this.confirmButton.setOnClickListener(new FourFieldConfirmListener(this));
    }


    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
