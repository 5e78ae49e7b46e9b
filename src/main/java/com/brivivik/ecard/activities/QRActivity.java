/*
 * Shows a QR code built from a JSON string passed in the intent extra "jsoninfo" and lets the user
 * regenerate it. initQr stamps the JSON with the current time under "currenttime", encodes it as a
 * 600-pixel bitmap and shows it. The refresh button repeats this with a fresh timestamp and passes
 * the ic_logo bitmap to the encoder. qrJson is kept between calls, so a refresh changes only the
 * timestamp. The action bar shows a back button and hides the right-hand one.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.brivivik.ecard.R;
import com.brivivik.ecard.utils.QrCodeEncoder;
import com.brivivik.ecard.widget.RippleView;

import org.json.JSONException;
import org.json.JSONObject;

public class QRActivity extends ActivityBase implements OnClickListener {
	private Button refreshButton;
	private ImageView qrImageView;
	/**
	 * Parsed once from the intent and reused by every refresh, so refreshQr needs initQr to have
	 * set it.
	 */
	private JSONObject qrJson;
	private String qrContent;
	private TextView tipView;

	private void initQr() {
		tipView = (TextView) findViewById(R.id.tips_textview);
		if (tipView != null) {
			tipView.setText("***该二维码有效期为120秒,如果过期请重新生成!***");
		}

		// Every qrtype value, including the default 0, leads to the same behaviour.
		if (getIntent().hasExtra("qrtype")) {
			switch (getIntent().getIntExtra("qrtype", 0)) {
				case 0:
					// 默认
					break;

				default:
					break;
			}
		}

		qrImageView = (ImageView) findViewById(R.id.qr_imageview);
		refreshButton = (Button) findViewById(R.id.refresh_button);
		refreshButton.setOnClickListener(this);
		boolean hasExtra = getIntent().hasExtra("jsoninfo");
		boolean getFact = hasExtra;
		if (getFact) {
			try {
				try {
					qrJson = new JSONObject(getIntent().getStringExtra("jsoninfo"));
					// Milliseconds since the epoch, so codes made in different milliseconds encode
					// different text even when the other fields are unchanged.
					Long epoch = System.currentTimeMillis();
					qrJson.put("currenttime", epoch);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				qrContent = qrJson.toString();
				// The third argument is null here, while refreshQr passes the decoded ic_logo
				// bitmap.
				Bitmap qrBitmap = QrCodeEncoder.encodeQrBitmap(qrContent, 600, null);
				// A null bitmap leaves the image view showing whatever it had before.
				if (qrBitmap != null) {
					qrImageView.setImageBitmap(qrBitmap);
				}
			} catch (WriterException e) {
				e.printStackTrace();
			}
		}
	}

	private void refreshQr() {
		try {
			try {
				// put replaces the earlier "currenttime" value rather than adding a second key.
				Long epoch = System.currentTimeMillis();
				qrJson.put("currenttime", epoch);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			qrContent = qrJson.toString();
			Bitmap qrBitmap = QrCodeEncoder.encodeQrBitmap(qrContent, 600, BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo));
			if (qrBitmap != null) {
				qrImageView.setImageBitmap(qrBitmap);
			}
		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	@SuppressLint("InflateParams")
	@Override
	protected void initActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		Drawable bg = getResources().getDrawable(R.drawable.ic_action_bar);
		actionBar.setBackgroundDrawable(bg);
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View customView = mInflater.inflate(R.layout.action_bar_layout, null);

		leftButton = (ImageButton) customView.findViewById(R.id.left_button);
		leftButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_back));
		RippleView leftRippleView = (RippleView) customView.findViewById(R.id.left_ripple_view);
		leftRippleView.setOnRippleCompleteListener(new QRBackListener(this));

		rightButton = (ImageButton) customView.findViewById(R.id.right_button);
		// INVISIBLE rather than GONE keeps the space the right-hand views occupy in the layout.
		rightButton.setVisibility(View.INVISIBLE);
		RippleView rightRippleView = (RippleView) customView.findViewById(R.id.right_ripple_view);
		rightRippleView.setVisibility(View.INVISIBLE);
		actionBar.setCustomView(customView);
		actionBar.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.refresh_button:
				refreshQr();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qr);
		initActionBar();
		// initQr looks up views from the layout set above, so it must run after setContentView.
		initQr();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
