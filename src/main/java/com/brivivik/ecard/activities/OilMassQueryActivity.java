/*
 * Shows OilMassQueryFragment in a full-screen container under a custom action bar whose only
 * visible control is back, handled by OilMassQueryBackListener.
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
import com.brivivik.ecard.fragments.OilMassQueryFragment;
import com.brivivik.ecard.widget.RippleView;

public class OilMassQueryActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pager_fragment_container);
        if (savedInstanceState == null) {
            showQueryFragment();
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override
    @SuppressLint("InflateParams")
    protected void initActionBar() {
    	ActionBar actionBar = getSupportActionBar();
    	// DISPLAY_SHOW_CUSTOM on its own turns off the default title and home icon, so the
    	// inflated view takes the whole bar.
    	actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    	actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.iv_top_bg));
        
    	LayoutInflater inflater = (LayoutInflater) 
    			getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	
    	// Inflated with a null parent, which the InflateParams suppression covers; setCustomView
    	// then supplies the layout params.
    	View rootView = inflater.inflate(R.layout.action_bar_title_text_extra, null);
		
		leftButton = (ImageButton) rootView.findViewById(R.id.action_bar_extra_button_back);
		leftButton.setImageDrawable(getResources().getDrawable(R.drawable.action_bar_icon_back_pressed));
		RippleView backLayout = (RippleView) rootView
				.findViewById(R.id.set_action_bar_extra_left_layout);
		backLayout.setOnRippleCompleteListener(new OilMassQueryBackListener(OilMassQueryActivity.this));
		// The right button and its ripple layout are made invisible, which keeps their space in
		// the bar but hides them.
		rightButton = (ImageButton) rootView.findViewById(R.id.action_bar_extra_button_right);
		rightButton.setVisibility(View.INVISIBLE);
		RippleView rightLayout = (RippleView) rootView.findViewById(R.id.set_action_bar_extra_right_layout);
		rightLayout.setVisibility(View.INVISIBLE);
		
    	actionBar.setCustomView(rootView);
    	actionBar.show();
    }
    
    private void showQueryFragment(){
    	// Uses add() rather than replace(); onCreate calls this only on a fresh start, as a
    	// recreation restores the existing fragment.
    	getSupportFragmentManager().beginTransaction()
    		.add(R.id.pager_fragment_container, new OilMassQueryFragment())
    		.commit();
    }
}
