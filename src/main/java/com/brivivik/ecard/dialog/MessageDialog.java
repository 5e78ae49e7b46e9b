/*
 * Shows a one-button message dialog with an optional title. The constructors chain down to one
 * that stores the title, message, button text and scroll height; the button text defaults to the
 * confirm string and the height to 0. onCreate applies these to the dialog_message layout, and the
 * button goes through DialogConfirmClickListener, which dismisses the dialog and calls
 * confirmListener.
 */
package com.brivivik.ecard.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.widget.FButton;

public class MessageDialog extends ButtonDialog {

	private String title;
	private String message;
	private int scrollHeight = 0;

	private MessageDialog(Context context) {
		super(context, R.style.AppDialogTheme);
	}

	public MessageDialog(Context context, String title, String message) {
		this(context, title, message, context.getString(R.string.confirm));
	}
	
	public MessageDialog(Context context, String title, String message, String confirm) {
		this(context, title, message, confirm, 0);
	}
	
	public MessageDialog(Context context, String title, String message, String confirm,int height) {
		this(context);
		
		this.title = title;
		this.message = message;
		this.confirmText = confirm;
		this.scrollHeight = height;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.dialog_message);
		TextView title = (TextView) this.findViewById(R.id.title);
		View title_line = this.findViewById(R.id.title_line);
		TextView text = (TextView) this.findViewById(R.id.text);
		FButton confirmButton = (FButton) this.findViewById(R.id.confirm);
		
		ScrollView scrollTextHeight = (ScrollView) this.findViewById(R.id.scroll_text_height);

		// A height of 0 keeps the layout's own height; any other value is written in pixels into
		// the existing params before the first layout pass.
		if (scrollHeight != 0) {
			ViewGroup.LayoutParams lp = scrollTextHeight.getLayoutParams();
			lp.height = scrollHeight;
		}
		
		// The title and divider are only ever made visible here, so a null title leaves them as
		// the layout defines them.
		if (null != this.title) {
			title.setVisibility(View.VISIBLE);
			title_line.setVisibility(View.VISIBLE);
			title.setText(this.title);
		}
		text.setText(this.message);
		confirmButton.setText(confirmText);
		confirmButton.setOnClickListener(new DialogConfirmClickListener(this));
	}
	
}
