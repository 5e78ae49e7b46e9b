/*
 * Shows the commit time from the "commit_time" argument together with an expiry time two hours
 * later, and returns to NewMainActivity when the confirm button is tapped.
 */
package com.brivivik.ecard.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.NewMainActivity;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.widget.FButton;

import java.text.SimpleDateFormat;
import java.util.Date;

public class OrderPaySuccessFragment extends FragmentBase implements View.OnClickListener, ResponseListener {

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	}
	
	private void initViews(View view) {
		FButton confirmButton = (FButton)view.findViewById(R.id.confirm_btn);
		confirmButton.setOnClickListener(this);
		
		// The text is parsed with the legacy Date(String) constructor, which throws
		// IllegalArgumentException on text it cannot parse, so the argument must be present and in
		// a form that constructor accepts.
		String commitTime = getArguments().getString("commit_time");
		TextView commitText = (TextView)view.findViewById(R.id.commit_text);
		commitText.setText(commitTime);
		Date date = new Date(commitTime);
		// 2 * 60 * 60 * 1000 = 7,200,000 ms is added to the commit instant, which is then
		// formatted as yyyy/MM/dd HH:mm:ss in the device's default time zone.
		long timestamp = date.getTime() + (2 * 60 * 60 * 1000);//2小时
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		Date dateExpire = new Date(timestamp);
		String dateString = simpleDateFormat.format(dateExpire);
		TextView expireText = (TextView)view.findViewById(R.id.expire_text);
		expireText.setText(dateString);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.order_payment_success_layout, container, false);
		initViews(view);
		return view;
	}
	
	@Override
	public void onStatusChanged(int status) {
	}

	@Override
	public void onResponse(int requestCode, int statusCode, String response) {
	}

	@Override
	public void onFailure(int requestCode) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm_btn:{
			Intent intent = new Intent(getActivity(), NewMainActivity.class);
			// CLEAR_TOP removes activities stacked above an existing NewMainActivity, and the host
			// activity is finished as well.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			getActivity().finish();
			break;
		}
		
		default:
			break;
		}
	}

}
