/*
 * Shows a modal amount picker where the same value can be set with four digit wheels, minus and
 * plus buttons, or a text field. The dialog's fields are package-visible so the separate listener
 * classes can read and write value, the wheels, valueEdit and confirmButton directly. A wheel
 * scroll recomputes value from the digits and the step buttons change it by one; after each,
 * confirm is enabled only when value is at least minValue. Cancel dismisses the dialog before
 * calling back, while confirm only calls back.
 */
package com.brivivik.ecard.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.datepicker.wheelview.WheelView;
import com.brivivik.ecard.widget.FButton;

/**
 * 金额对话框
 * @category 支持滚轮输入和键盘输入
 *
 */
public class AmountDialog extends ButtonDialog {
    private String title;
    Context context;
    /**
     * Current amount; it is a double so a starting value may carry a fraction, but the wheels only
     * ever produce whole numbers.
     */
    double value;
    /**
     * Lowest value for which confirm is enabled; it stays 0 when the five-argument constructor is
     * called directly.
     */
    long minValue;
    LinearLayout wheelContainer;
    EditText valueEdit;
    FButton confirmButton;
    private LayoutInflater inflater = null;
    View contentView = null;

    private AmountDialog(Context context) {
        super(context, R.style.AppDialog);
    }

    /**
     * Chains to the five-argument constructor with the default cancel and confirm labels, then
     * records min, which onCreate reads to set the first confirm state.
     */
    public AmountDialog(Context context, String title, double value, long min) {
        this(context, title, value, context.getString(R.string.cancel), context.getString(R.string.confirm));
        this.context = context;
        this.minValue = min;
    }

    public AmountDialog(Context context, String title, double value, String cancel, String confirm) {
        this(context);
        this.context = context;
        this.title = title;
        this.value = value;
        this.cancelText = cancel;
        this.confirmText = confirm;
    }

    /**
     * Created during field initialization and shared by all four wheels, so the end of a scroll on
     * any wheel recomputes the whole value.
     */
    com.brivivik.ecard.datepicker.wheelview.OnWheelScrollListener wheelListener = new AmountWheelListener(this);

    WheelView thousandsWheel, hundredsWheel, tensWheel, unitsWheel;

    /**
     * 构造4个数字滚轮视图
     *
     * @return 4个数字滚轮视图
     */
    private View buildWheels() {
        inflater = LayoutInflater.from(context);
        contentView = inflater.inflate(R.layout.dialog_amount_wheels, null);

        thousandsWheel = (WheelView) contentView.findViewById(R.id.thousands);
        com.brivivik.ecard.datepicker.wheelview.adapters.NumericWheelAdapter thousandsAdapter = new com.brivivik.ecard.datepicker.wheelview.adapters.NumericWheelAdapter(
                context, 0, 9, "%d");
        thousandsAdapter.setLabel("");
        thousandsWheel.setViewAdapter(thousandsAdapter);
        thousandsWheel.setCyclic(true);
        thousandsWheel.addScrollingListener(wheelListener);

        hundredsWheel = (WheelView) contentView.findViewById(R.id.hundreds);
        com.brivivik.ecard.datepicker.wheelview.adapters.NumericWheelAdapter hundredsAdapter = new com.brivivik.ecard.datepicker.wheelview.adapters.NumericWheelAdapter(
                context, 0, 9, "%2d");
        hundredsAdapter.setLabel("");
        hundredsWheel.setViewAdapter(hundredsAdapter);
        hundredsWheel.setCyclic(true);
        hundredsWheel.addScrollingListener(wheelListener);

        tensWheel = (WheelView) contentView.findViewById(R.id.tens);
        com.brivivik.ecard.datepicker.wheelview.adapters.NumericWheelAdapter tensAdapter = new com.brivivik.ecard.datepicker.wheelview.adapters.NumericWheelAdapter(
                context, 0, 9, "%d");
        tensAdapter.setLabel("");
        tensWheel.setViewAdapter(tensAdapter);
        tensWheel.setCyclic(true);
        tensWheel.addScrollingListener(wheelListener);

        unitsWheel = (WheelView) contentView.findViewById(R.id.units);
        com.brivivik.ecard.datepicker.wheelview.adapters.NumericWheelAdapter unitsAdapter = new com.brivivik.ecard.datepicker.wheelview.adapters.NumericWheelAdapter(
                context, 0, 9, "%d");
        unitsAdapter.setLabel("");
        unitsWheel.setViewAdapter(unitsAdapter);
        unitsWheel.setCyclic(true);
        unitsWheel.addScrollingListener(wheelListener);

        // Each wheel shows three digits at a time.
        thousandsWheel.setVisibleItems(3);
        hundredsWheel.setVisibleItems(3);
        tensWheel.setVisibleItems(3);
        unitsWheel.setVisibleItems(3);

        // 滚轮初始位置按传入的金额设置
        int temp = (int) value;
        // Splits the integer part into digits from the right: for 1234.56, temp is 1234, giving
        // units 4, tens 3, hundreds 2 and thousands 1; digits above thousands are dropped, so
        // 12345 starts the wheels at 2345.
        unitsWheel.setCurrentItem(temp % 10);

        temp /= 10;
        tensWheel.setCurrentItem(temp % 10);

        temp /= 10;
        hundredsWheel.setCurrentItem(temp % 10);

        temp /= 10;
        thousandsWheel.setCurrentItem(temp % 10);

        return contentView;
    }

    /**
     * Returns the last value written by the constructor, a wheel scroll, a step button or
     * setValue.
     */
    public double getValue() {
        return value;
    }

    /**
     * Accepts only 1 to 999999 and ignores anything else; it writes the text field, so it must be
     * called after onCreate, and it moves neither the wheels nor the confirm button state.
     */
    public void setValue(int value) {
        if (value <= 0 || value >= 1000000) return;
        this.value = value;
        valueEdit.setText(value + "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_amount);
        wheelContainer = (LinearLayout) findViewById(R.id.wheelContainer);
        // The wheels are built and attached before the other views are looked up; buildWheels
        // inflates its own layout and sets the starting digits from value.
        wheelContainer.addView(buildWheels());

        TextView mesage = (TextView) findViewById(R.id.message);
        valueEdit = (EditText) findViewById(R.id.value);
        ImageButton decrement = (ImageButton) findViewById(R.id.decrement);
        ImageButton increment = (ImageButton) findViewById(R.id.increment);
        FButton cancelButton = (FButton) findViewById(R.id.cancel);
        confirmButton = (FButton) findViewById(R.id.ok);

        // The initial enabled state follows the constructor value.
        if (value < minValue) {
            confirmButton.setEnabled(false);
        } else {
            confirmButton.setEnabled(true);
        }

        confirmButton.setShadowEnabled(true);

        mesage.setText(title);
        cancelButton.setText(cancelText);
        confirmButton.setText(confirmText);

        // Each listener receives this dialog and works on its package-visible fields, so they are
        // wired only after valueEdit and confirmButton are assigned above.
        decrement.setOnClickListener(new AmountDecrementListener(this));
        increment.setOnClickListener(new AmountIncrementListener(this));
        cancelButton.setOnClickListener(new AmountCancelListener(this));
        confirmButton.setOnClickListener(new AmountConfirmListener(this));
    }

}
