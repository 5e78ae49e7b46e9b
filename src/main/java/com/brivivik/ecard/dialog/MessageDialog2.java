/*
 * Message dialog with an optional title, a scrollable text body, a confirm button and an optional
 * cancel button. Constructors only record title, message, captions, an optional scroll-area height
 * and a gravity flag; onCreate applies them to the inflated views and wires MessageCancelListener
 * and MessageConfirmListener. A null cancel caption hides the cancel button, leaving a
 * single-button notice.
 */
package com.brivivik.ecard.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.widget.FButton;

public class MessageDialog2 extends ButtonDialog {
    private String title;
    private String message;
    /**
     * Height for the scroll area as a LayoutParams value; 0 keeps the layout's own height.
     */
    private int contentHeight = 0;
    /**
     * Defaults to 0, which the switch in onCreate treats as centered.
     */
    private int textGravity = 0;

    private MessageDialog2(Context context) {
        super(context, R.style.common_dialog_style);
    }

    public MessageDialog2(Context context, String title, String message) {
        this(context, title, message, context.getString(R.string.cancel), context.getString(R.string.ok));
    }

    public MessageDialog2(Context context, String title, String message, String cancelText, String confirmText) {
        this(context, title, message, cancelText, confirmText, 0);
    }

    /**
     * This form leaves textGravity at 0, so the message is centered.
     */
    public MessageDialog2(Context context, String title, String message, String cancelText, String confirmText, int contentHeight) {
        this(context);
        this.title = title;
        this.message = message;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.contentHeight = contentHeight;
    }

    /**
     * Full form; pass textGravity 1 to left-align the message.
     */
    public MessageDialog2(Context context, String title, String message, String cancelText, String confirmText, int contentHeight, int textGravity) {
        this(context);
        this.title = title;
        this.message = message;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.contentHeight = contentHeight;
        this.textGravity = textGravity;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);
        TextView title = (TextView) findViewById(R.id.title);
        View divider = findViewById(R.id.line_view);
        TextView message = (TextView) findViewById(R.id.message);
        FButton cancelBtn = (FButton) findViewById(R.id.cancel);
        FButton confirmBtn = (FButton) findViewById(R.id.confirm);
        ScrollView scrollView = (ScrollView) findViewById(R.id.scrollview);
        // The existing LayoutParams object is edited in place before the first layout pass, so for
        // example contentHeight 600 sets the scroll area to 600 pixels.
        if (contentHeight != 0) {
            ViewGroup.LayoutParams layoutParams = scrollView.getLayoutParams();
            layoutParams.height = this.contentHeight;
        }

        // 1 aligns the message left, anything else centers it
        switch (this.textGravity) {
            case 1:
                message.setGravity(Gravity.LEFT);
                break;
            default:
                message.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
        }
        message.setText(this.message);
        cancelBtn.setText(this.cancelText);
        confirmBtn.setText(this.confirmText);

        // The title view and divider become visible only with a non-null title.
        if (this.title != null) {
            title.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            title.setText(this.title);
        }
        // For example, passing null as cancelText with an OK caption shows only the confirm
        // button.
        if (this.cancelText == null) {
            cancelBtn.setVisibility(View.GONE);
        }
        cancelBtn.setOnClickListener(new MessageCancelListener(this));
        confirmBtn.setOnClickListener(new MessageConfirmListener(this));
    }
}
