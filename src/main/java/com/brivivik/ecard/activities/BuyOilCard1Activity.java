/*
 * Hosts BuyOilCard1Fragment in activity_other_container and passes it the "dataOilData" parcelable
 * from the launching intent as its arguments. The initActionBar override, called from
 * ActivityBase.onCreate, shows only a back control wired to BuyOilCardBackListener and hides the
 * refresh control. A fresh fragment is added only on first creation.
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
import com.brivivik.ecard.fragments.BuyOilCard1Fragment;
import com.brivivik.ecard.widget.RippleView;

public class BuyOilCard1Activity extends ActivityBase {
    private void addOilCardFragment() {
    	BuyOilCard1Fragment fragment = new BuyOilCard1Fragment();
    	Bundle bundle = new Bundle();
    	// Copied under the same key, so the fragment reads it from its arguments as "dataOilData";
    	// if the intent lacks it, null is stored.
    	bundle.putParcelable("dataOilData", getIntent().getParcelableExtra("dataOilData"));
    	fragment.setArguments(bundle);
        // Uses container_other from activity_other_container, not container from
        // fragment_container as the sibling activities do.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container_other, fragment).commit();
    }
    
    /* customize ActionBar for this activity */
    @SuppressLint("InflateParams")
	@Override
    protected void initActionBar() {
        // logoView is not assigned in this override, so it stays null for this activity.
        ActionBar bar = getSupportActionBar();
        bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        bar.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.view_titlebar_bg));
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customView = inflater.inflate(R.layout.view_actionbar, null);
        /* back button and back button layout */
        leftButton = (ImageButton) customView.findViewById(R.id.action_back);
        leftButton.setImageDrawable(getResources().getDrawable(
                R.drawable.view_back_btn_bg));
        RippleView layout_back = (RippleView) customView.findViewById(R.id.layout_back);
        // Only the ripple layout gets the back listener; the left button itself has none.
        layout_back.setOnRippleCompleteListener(new BuyOilCardBackListener(this));
        /* right button and refresh button layout */
        rightButton = (ImageButton) customView.findViewById(R.id.refresh_btn);
        rightButton.setVisibility(View.INVISIBLE);
        RippleView layout_refresh = (RippleView) customView.findViewById(R.id.layout_refresh);
        layout_refresh.setVisibility(View.INVISIBLE);
        
        bar.setCustomView(customView);
        bar.show();
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_container);
        // A restored fragment keeps its arguments, so skipping the add on recreation loses no
        // data.
        if (savedInstanceState == null) {
            addOilCardFragment();
        }
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
