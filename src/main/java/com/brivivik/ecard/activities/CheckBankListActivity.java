/*
 * Lets the user pick a bank on a wheel and returns its name to the caller. onCreate builds the
 * name list, wires listeners, attaches CheckBankListAdapter and preselects the first name.
 * onChanged tracks the wheel position in selectedBank, and both the confirm button and back send
 * it back through returnResult.
 */
package com.brivivik.ecard.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.brivivik.ecard.R;
import com.brivivik.ecard.province.OnWheelChangedListener;
import com.brivivik.ecard.province.WheelView;
import com.brivivik.ecard.widget.FButton;

import java.util.ArrayList;

/**
 * Class for showing a list of banks to choose.
 */
public class CheckBankListActivity extends ActivityBase implements
        OnClickListener, OnWheelChangedListener {
    private WheelView             wheelView;
    private FButton         confirmButton;
    /**
     * onChanged maps a wheel position straight to an index in this list; for example position 2
     * gives the third name added.
     */
    ArrayList<String>             bankNames;
    private String                selectedBank;
    
    /**
     * Return the selected bank to the caller.
     */
    private void returnResult() {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("bankname", selectedBank);
        data.putExtras(bundle);
        // The caller gets RESULT_OK with the name under "bankname" in onActivityResult.
        setResult(RESULT_OK, data);
        finish();
    }
    
    /**
     * Initialize the views and the list of banks.
     */
    private void initBankList() {
        wheelView = (WheelView) this.findViewById(R.id.wheelview);
        confirmButton = (FButton) findViewById(R.id.done_button);
        bankNames = new ArrayList<String>();
        bankNames.add("农业银行");
        bankNames.add("交通银行");
        bankNames.add("建设银行");
        bankNames.add("光大银行");
        bankNames.add("招商银行");
        bankNames.add("中信银行");
        bankNames.add("工商银行");
        bankNames.add("浦发银行");
        bankNames.add("民生银行");
        bankNames.add("广发银行");
        bankNames.add("中国银行");
        bankNames.add("兴业银行");
    }
    
    private void bindListeners() {
        wheelView.addChangingListener(this);
        confirmButton.setOnClickListener(this);
    }
    
    private void setupWheelAdapter() {
        wheelView.setViewAdapter(new CheckBankListAdapter(this, this));
        // Seven rows of the wheel are visible at once.
        wheelView.setVisibleItems(7);
    }
    
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Changes from any other wheel are ignored.
        if (wheel == wheelView) {
            selectedBank = bankNames.get(newValue);
        }
    }
    
    @Override
    public void onBackPressed() {
        // Back also returns the current choice with RESULT_OK rather than cancelling; returnResult
        // has already called finish before super.onBackPressed runs.
        returnResult();
        super.onBackPressed();
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.done_button:
            returnResult();
            break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_banklist);
        initBankList();
        bindListeners();
        setupWheelAdapter();
        // Preselecting the first name means confirming before any scroll returns that bank instead
        // of null.
        if (bankNames.size() > 0) {
            selectedBank = bankNames.get(0);
        }
    }
}
