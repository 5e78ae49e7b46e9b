/*
 * Hosts MyInfoForSlaveFragment in the common container layout under the same custom action bar:
 * the back control finishes and the right control is hidden.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.brivivik.ecard.R;
import com.brivivik.ecard.fragments.MyInfoForSlaveFragment;
import com.brivivik.ecard.widget.OnRippleCompleteListener;
import com.brivivik.ecard.widget.RippleView;

public class NewMyInfoForSlaveActivity extends ActivityBase {

    /**
     * replace puts in a new fragment each time it runs, including after the activity is recreated;
     * commitAllowingStateLoss does not throw if the state has already been saved.
     */
    private void showFragment() {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layout_fragment_container,
                        new MyInfoForSlaveFragment()).commitAllowingStateLoss();
    }

    @SuppressLint("InflateParams")
    @Override
    protected void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        actionBar.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.titlebar_bg));
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View actionbarView = inflater.inflate(R.layout.custom_action_bar_layout, null);

        // The back image and a ripple listener that finishes the activity are set up on the left
        // control.
        leftButton = (ImageButton) actionbarView
                .findViewById(R.id.btn_actionbar_title_left);
        leftButton.setImageDrawable(getResources().getDrawable(
                R.drawable.btn_back));
        RippleView leftRippleView = (RippleView) actionbarView
                .findViewById(R.id.rv_actionbar_title_left);
        leftRippleView.setOnRippleCompleteListener(new OnRippleCompleteListener() {

            @Override
            public void onRippleComplete(RippleView rippleView) {
                finish();
            }
        });

        rightButton = (ImageButton) actionbarView
                .findViewById(R.id.btn_actionbar_title_right);
        // The right button and its ripple are INVISIBLE, so they keep their space but cannot be
        // seen.
        rightButton.setVisibility(View.INVISIBLE);
        RippleView rightRippleView = (RippleView) actionbarView
                .findViewById(R.id.rv_actionbar_title_right);
        rightRippleView.setVisibility(View.INVISIBLE);
        actionBar.setCustomView(actionbarView);
        actionBar.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before showFragment, since the container id has to exist for the
        // replace.
        setContentView(R.layout.activity_common);
        initActionBar();
        showFragment();
    }
}
