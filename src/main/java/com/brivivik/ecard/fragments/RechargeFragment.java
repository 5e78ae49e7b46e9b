/*
 * Lets a logged-in user link a card and look up recharge details. The card number comes from the
 * logged-in user's account id, the user types an account and an amount, and text watching enables
 * the submit button only while all three are non-empty. Submit sends the card number, the account
 * and the encrypted amount through ApiRequests.bindCard. The recharge button works only while
 * submit is enabled and sends the account and amount unencrypted through queryCardStatus. Both
 * replies reach onResponse, which branches on request id and status, and onDestroy cancels both
 * tasks and hides the loading dialog.
 */
package com.brivivik.ecard.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.content.OilData;
import com.brivivik.ecard.content.OilPriceArea;
import com.brivivik.ecard.data.PreferenceStore;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.dialog.MessageDialog;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.CryptoHelper;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.FButton;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑卡充值页面
 */
public class RechargeFragment extends FragmentBase implements TextWatcher,
		View.OnClickListener, ResponseListener {

	/**
	 * Filled once in bindViews from the logged-in user's account id, then read again on every text
	 * change and on every submit.
	 */
	private TextView cardNumberView;
	private EditText accountInput;
	private EditText amountInput;
	private FButton payButton;
	private FButton rechargeButton;

	/**
	 * Trimmed copies of the three inputs, refreshed by afterTextChanged and again just before a
	 * submit.
	 */
	private String cardNo;
	private String accountValue;
	private String amountValue;

	private TextView oilNameText;
	private TextView payNumberText;
	private TextView priceText;
	private TextView discountPriceText;
	/**
	 * Panel holding the oil name and price text views; it stays hidden until a status-0 reply with
	 * request id 49 reveals and fills it.
	 */
	RelativeLayout bindViews;
	/**
	 * Oil code from the last request-49 reply, matched against the stored price list to pick the
	 * discount price.
	 */
	private String oilCode;
	/**
	 * Both tasks are kept so that onDestroy can cancel them.
	 */
	private SessionRequestTask payTask;
	private SessionRequestTask rechargeTask;
	/**
	 * Replaced on every onStatusChanged and closed at the end of onResponse.
	 */
	private LoadingDialogHelper progressDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_bind_recharge,
				container, false);

		bindViews(rootView);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Looks up every view and registers this fragment as the text and click listener. The submit
	 * button starts disabled because the inputs begin empty.
	 */
	private void bindViews(View view) {
		cardNumberView = (TextView) view.findViewById(R.id.cardNo);
		accountInput = (EditText) view.findViewById(R.id.accountText);
		amountInput = (EditText) view.findViewById(R.id.payText);
		accountInput.addTextChangedListener(this);
		amountInput.addTextChangedListener(this);

		payButton = (FButton) view.findViewById(R.id.buttonSubmit);
		rechargeButton = (FButton) view.findViewById(R.id.rechargeButton);
		payButton.setOnClickListener(this);
		rechargeButton.setOnClickListener(this);
		payButton.setEnabled(false);
		payButton.setShadowEnabled(true);

		oilNameText = (TextView) view.findViewById(R.id.textView1);
		payNumberText = (TextView) view.findViewById(R.id.textView2);
		priceText = (TextView) view.findViewById(R.id.textView3);
		discountPriceText = (TextView) view.findViewById(R.id.textView4);

		bindViews = (RelativeLayout) view.findViewById(R.id.rechargeFirst);
		// INVISIBLE rather than GONE, so the panel keeps its space in the layout before any result
		// arrives.
		bindViews.setVisibility(View.INVISIBLE);

		// When nobody is logged in the card number stays empty, so afterTextChanged can never
		// enable the submit button.
		if (ECardApplication.getInstance().isLoggedIn()) {
			cardNumberView.setText(ECardApplication.getInstance().getUserData().accountId);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Runs after an edit to either input. Because of trim(), whitespace-only text counts as
		// empty; for example, an amount of "  " keeps the button disabled.
		cardNo = cardNumberView.getText().toString().trim();
		accountValue = accountInput.getText().toString().trim();
		amountValue = amountInput.getText().toString().trim();

		if (cardNo == null || cardNo.isEmpty() || accountValue == null
				|| accountValue.isEmpty() || amountValue == null
				|| amountValue.isEmpty()) {
			payButton.setEnabled(false);
		} else {
			payButton.setEnabled(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonSubmit:
			cardNo = cardNumberView.getText().toString().trim();
			accountValue = accountInput.getText().toString().trim();
			amountValue = amountInput.getText().toString().trim();

			// Only the amount is encrypted with CryptoHelper; the card number and the account are
			// sent as plain text.
			String encrytValue = CryptoHelper.getInstance().encrypt(amountValue);
			payTask = ApiRequests.getInstance().bindCard(this.getActivity(),
					cardNo, accountValue, encrytValue, this);
			break;
		case R.id.rechargeButton:
			// The enabled state of the submit button serves as the check that card, account and
			// amount are all non-empty.
			if (payButton.isEnabled()) {
				rechargeTask = ApiRequests.getInstance().queryCardStatus(
						this.getActivity(),
						accountInput.getText().toString().trim(),
						amountInput.getText().toString().trim(), this);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailure(int requestCode) {
	}

	@Override
	public void onStatusChanged(int statusCode) {
		// A new helper is made for each status change; only the newest one is held in the field
		// and later closed.
		progressDialog = new LoadingDialogHelper(getActivity());
		progressDialog.setLoading(true);
	}

	@Override
	public void onResponse(int requestId, int statusCode, String responseBody) {
		// Stays true unless a status-109 reply arrives. False shows a message dialog with the raw
		// body after the loading dialog closes.
		Boolean display = true;
		if (requestId == 37) {
			if (statusCode == 0) {
				try {
					JSONObject cardObject = new JSONObject(responseBody);
					// A missing or JSON-null msg falls back to a default success text. Either way
					// the toast is shown and the hosting activity finishes.
					String msg = !cardObject.isNull("msg") ? cardObject
							.getString("msg") : null;
					if (msg == null) {
						msg = "易油卡关联成功.";
					}
					ToastUtils.showToast(getActivity(), msg);
					this.getActivity().finish();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (statusCode == 109) {
				// This status gets a confirm dialog below instead of a toast.
				display = false;
			} else {
				ToastUtils.showToast(this.getActivity(), responseBody);
			}
		} else if (requestId == 49) {
			if (statusCode == 0) {
				try {
					// The panel is made visible before parsing, so a reply missing a key still
					// shows it, with only the views set before the failure filled.
					bindViews.setVisibility(View.VISIBLE);
					JSONObject rechargeObject = new JSONObject(responseBody);
					oilCode = rechargeObject.getString("oilCode");
					oilNameText.setText(rechargeObject.getString("oilName"));
					payNumberText.setText(rechargeObject
							.getString("payNumber"));
					// The discounted price string is parsed as a double and shown with two
					// decimals; for example, "7.456" displays as 7.46.
					priceText.setText(String.format("%.2f", Double
							.parseDouble(rechargeObject
									.getString("payPriceDiscountAfter"))));

					// The price list is JSON kept in PreferenceStore, and an absent or empty
					// string leaves the discount text unchanged. Every entry whose code equals
					// oilCode writes the text, so when codes repeat the last match wins.
					String prices = PreferenceStore.getOilPrice();
					if (prices != null && !"".equals(prices)) {
						OilPriceArea oilPrices = new OilPriceArea();
						oilPrices.parseJson(prices);
						for (int i = 0; i < oilPrices.oilPrices.size(); i++) {
							String oilCode2 = oilPrices.oilPrices.get(i).oilCode;
							if (oilCode.equals(oilCode2)) {
								discountPriceText.setText(String.format(
										"%.2f", oilPrices.oilPrices.get(i).price));
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				ToastUtils.showToast(this.getActivity(), responseBody);
			}
		}
		// Runs for every request id, after the branch above.
		progressDialog.setLoading(false);
		if (!display) {
			// The confirm action goes to RechargeRealNameListener, which receives this fragment.
			MessageDialog dialog = new MessageDialog(getActivity(), "提示", responseBody);
			dialog.setConfirmListener(new RechargeRealNameListener(this));
			dialog.show();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Tasks that are still live are cancelled with interruption allowed; tasks already
		// cancelled are skipped.
		if (payTask != null && !payTask.isCancelled()) {
			payTask.cancel(true);
		}
		if (rechargeTask != null && !rechargeTask.isCancelled()) {
			rechargeTask.cancel(true);
		}
		if (progressDialog != null) {
			progressDialog.setLoading(false);
			progressDialog = null;
		}
	}
}
