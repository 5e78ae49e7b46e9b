package com.brivivik.ecard.cn.sharesdk.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

/**
 * An extra cell of the share grid, shown after the platforms; a tap runs its listener.
 */
public class CustomerLogo {
	public Bitmap logo;
	public String label;
	public View.OnClickListener listener;
}
