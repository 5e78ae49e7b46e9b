/*
 * Base activity that locks screens to portrait and replaces the support action bar with a custom
 * view holding a logo, a back control and a hidden right-hand control. onCreate calls
 * initActionBar right after super.onCreate, so a subclass that overrides initActionBar gets its
 * own bar before its onCreate body and setContentView run. The button fields are protected so
 * subclasses can change them once super.onCreate returns.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.widget.RippleView;

/**
 * Parent class for activities
 */
public class ActivityBase extends ActionBarActivity {
    
    /**
     * Assigned only in initActionBar; a subclass that overrides it must assign them itself or they
     * stay null.
     */
    protected ImageButton  leftButton;
    protected ImageButton  rightButton;
    protected ImageView    logoView;
    
    @SuppressLint("InflateParams")
    protected void initActionBar() {
        ActionBar bar = getSupportActionBar();
        // DISPLAY_SHOW_CUSTOM on its own turns off the title, home and logo, so only the inflated
        // view is shown.
        bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        bar.setBackgroundDrawable(getResources().getDrawable(
                R.drawable.view_titlebar_bg));
        
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because setCustomView supplies its layout params; the lint
        // warning is suppressed for this.
        View customView = inflater.inflate(R.layout.view_actionbar, null);
        /* set logo */
        logoView = (ImageView) customView.findViewById(R.id.img_logo);
        logoView.setOnClickListener(new ActivityBaseClickListener(this));
        
        /* back button and back button layout */
        leftButton = (ImageButton) customView.findViewById(R.id.action_back);
        rightButton = (ImageButton) customView.findViewById(R.id.refresh_btn);
        // The right button starts invisible; a subclass must show it for it to appear.
        rightButton.setVisibility(View.INVISIBLE);
        
        /* set left button listener */
        leftButton.setOnClickListener(new ActivityBaseBackListener(this));
        RippleView rv = (RippleView) customView.findViewById(R.id.layout_back);
        // Back is wired twice: to the button's click and to the completed ripple of the layout
        // around it, so either one triggers the back listener.
        rv.setOnRippleCompleteListener(new ActivityBaseBackListener(this));
        
        /* set right button listener */
        RippleView rv1 = (RippleView) customView.findViewById(R.id.layout_refresh);
        rv1.setVisibility(View.INVISIBLE);
        // This listener is attached while its layout is invisible, so it acts only once a subclass
        // makes layout_refresh visible.
        rv1.setOnRippleCompleteListener(new BackToMainListener(this));
        
        bar.setCustomView(customView);
        bar.show();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* set orientation to portrait */
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initActionBar();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
