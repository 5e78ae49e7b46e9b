/*
 * Asks the user to confirm a withdrawal, showing a title, a fee and a total, with a yuan sign
 * before each amount, in a window 70% of the screen wide and half as tall. Cancel only closes it.
 * Confirm closes it and opens an InputDialog whose confirm action goes to a WithdrawCashListener
 * built with this dialog.
 */
package com.brivivik.ecard.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.widget.FButton;

public class PoundageDialog extends DialogFragment implements View.OnClickListener {

    private TextView titleView;

    private FButton cancelButton;

    private FButton confirmButton;

    /**
     * A new one is created on every confirm tap.
     */
    InputDialog confirmDialog;

    /**
     * Taken from getActivity in onCreate and used later as the context for the InputDialog.
     */
    Context context;

    private String title;

    private String poundage;

    private String total;

    private TextView feeView;

    private TextView totalView;

    public PoundageDialog() {
        super();
    }

    /**
     * The texts are kept in the arguments, so a dialog that the framework recreates shows them
     * again; the context is the activity that the dialog is attached to.
     */
    public PoundageDialog(Context c, String title, String poundage, String total) {
        super();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("poundage", poundage);
        args.putString("total", total);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        // Needs the bundle from the four-argument constructor; the texts are read here, before
        // onCreateView puts them on the views.
        this.title = getArguments().getString("title");
        this.poundage = getArguments().getString("poundage");
        this.total = getArguments().getString("total");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.poundage_negative_button:
                this.dismiss();
                break;
            case R.id.poundage_positive_button:
                // The context kept in onCreate is used to build the next dialog, because this
                // fragment may already be detached after dismiss.
                this.dismiss();
                // The InputDialog gets 提示 as its title and an empty second text.
                confirmDialog = new InputDialog(context, "提示", "");
                confirmDialog.setConfirmListener(new WithdrawCashListener(this));
                confirmDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_withdraw_poundage, container, false);

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);

        titleView = (TextView)view.findViewById(R.id.poundage_title_text_view);
        titleView.setText(title);

        feeView = (TextView)view.findViewById(R.id.poundage_text_view);
        // The strings are shown as given, with no formatting after the yuan sign, so a poundage of
        // 2.50 appears as ￥2.50.
        feeView.setText("￥" + poundage);

        totalView = (TextView)view.findViewById(R.id.poundage_total_text_view);
        totalView.setText("￥" + total);

        cancelButton = (FButton)view.findViewById(R.id.poundage_negative_button);
        cancelButton.setOnClickListener(this);

        confirmButton = (FButton)view.findViewById(R.id.poundage_positive_button);
        confirmButton.setOnClickListener(this);
        return view;
    }

    // 设置对话框大小
    @Override
    public void onResume() {
        super.onResume();
        WindowManager wm = this.getActivity().getWindowManager();
        int width = wm.getDefaultDisplay().getWidth();
        int height = wm.getDefaultDisplay().getHeight();
        WindowManager.LayoutParams lp = this.getDialog().getWindow().getAttributes();
        // A 1080 by 1920 display gives a 756 by 960 window; the casts drop any fraction.
        lp.width = (int)(float)(width * 0.7);
        lp.height = (int)(float)(height * 0.5);
        this.getDialog().getWindow().setAttributes(lp);
    }
}
