/*
 * Shows a submission confirmation: a pair of fixed tip texts chosen by the "type" argument, the
 * "commit_time" argument as given, and a time two hours later formatted as yyyy/MM/dd HH:mm:ss.
 */
package com.brivivik.ecard.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.net.ResponseListener;

import java.text.SimpleDateFormat;
import java.util.Date;

public class InvoiceSettlementSuccessFragment extends FragmentBase implements
		ResponseListener {

	@Override
	public void onStatusChanged(int status) {

	}

	@Override
	public void onResponse(int requestCode, int resultCode, String response) {

	}

	@Override
	public void onFailure(int requestCode) {
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	private void initViews(View view) {
		TextView tipsTextView = (TextView) view
				.findViewById(R.id.tips_text_view);
		TextView tipsView = (TextView) view.findViewById(R.id.tips_view);
		// Arguments are required; type 1 or 2 picks one of two text pairs, and any other value
		// keeps the layout's own texts.
		int type = this.getArguments().getInt("type");

		switch (type) {
		case 1:
			tipsTextView.setText("消费单已提交，等待银行处理");
			tipsView.setText("请关注您的个人账户，汇款一般会及时到账，如遇特殊原因最迟会在1~2个工作日内到账。");
			break;
		case 2:
			tipsTextView.setText("提现申请已提交，等待银行处理");
			tipsView.setText("请关注您的 银行账户，汇款一般会及时到账，如遇银行方面特殊原因最迟会在1~2个工作日内到账。");
			break;
		default:
			break;
		}
		String commitTime = this.getArguments().getString("commit_time");

		TextView commitTimeView = (TextView) view
				.findViewById(R.id.commit_time_view);
		commitTimeView.setText(commitTime);

		// commit_time must be text that the Date(String) constructor can parse, or this throws and
		// no view is built; 2 * 60 * 60 * 1000 adds 7,200,000 ms, so 10:00:00 becomes 12:00:00.
		long timeMillis = new Date(commitTime).getTime();
		timeMillis += (2 * 60 * 60 * 1000);

		// The commit time is shown as the raw argument, while the back time uses this pattern in
		// the device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String backTime = sdf.format(new Date(timeMillis));

		TextView backTimeView = (TextView) view.findViewById(R.id.back_time_view);
		backTimeView.setText(backTime);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(
				R.layout.fragment_invoice_settlement_success, container, false);

		initViews(view);
		return view;
	}
}
