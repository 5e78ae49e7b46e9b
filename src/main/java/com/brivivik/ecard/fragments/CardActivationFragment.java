/*
 * Collects a card number, owner name, ID number, phone, SMS code and password, plus an optional
 * picture, and submits them to activate a card. Every text edit re-reads the trimmed fields, and
 * submit is enabled only when all six text fields hold text. The send-code button creates a code
 * on the device, sends it by SMS through ApiRequests and starts a two-minute timer. A picked jpg
 * or png is encoded and uploaded, and the string that comes back is kept as verifyToken. All
 * server replies go to onResponse, which switches on the request code and then hides the progress
 * dialog; onDestroy cancels any pending send or activate task.
 */
package com.brivivik.ecard.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.MediaStore.MediaColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.brivivik.ecard.R;
import com.brivivik.ecard.activities.CardActivationSuccessActivity;
import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.CommonUtil;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.FButton;

import java.io.File;

/**
 * 卡号激活
 * 
 */
public class CardActivationFragment extends FragmentBase implements TextWatcher,View.OnClickListener,ResponseListener {
	private EditText cardNumberEdit;
	private EditText phoneEdit;
	private EditText ownerNameEdit;
	private EditText idNumberEdit;
	private EditText codeEdit;
	FButton sendCodeButton;
	private EditText pictureNameEdit;
	private Button pickImageButton;
	private EditText passwordEdit;
	private FButton submitButton;
	
	private ProgressDialog progressDialog;	
	
	private String cardNumber;
	private String ownerName;
	private String idNumber;
	private String phone;
	private String verifyToken;
	private String password;
	private String code;
	/**
	 * Code created on each send and compared with the typed code on submit; it stays null until
	 * the first send is accepted.
	 */
	private String generatedCode;
	/**
	 * Phone number the last code went to; submit is refused if the phone field no longer matches
	 * it.
	 */
	private String sentPhone;
	CountDownTimer smsTimer;
	CountDownTimer activationTimer;
	/**
	 * Set to 120 when a code is sent; a value of zero or less blocks submit and allows a new send.
	 */
	int countDown = 0;
	int retryCount = 0;
	//激活倒计时的时长(秒)
	int activationSeconds = 10*60;
	/**
	 * Kept only so onDestroy can cancel the request if the fragment goes away first.
	 */
	private SessionRequestTask sendTask;
	SessionRequestTask activateTask;
    
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//初始化Views
		View view = inflater.inflate(R.layout.card_activation, container, false);
		initViews(view);
		return view;
	}
	
	private void initViews(View view)
	{
		cardNumberEdit = (EditText)view.findViewById(R.id.card_id_edit);	
		ownerNameEdit = (EditText)view.findViewById(R.id.name_edit);	
		idNumberEdit = (EditText)view.findViewById(R.id.idnumber_edit);	
		phoneEdit = (EditText)view.findViewById(R.id.phone_edit);	
		codeEdit = (EditText)view.findViewById(R.id.code_edit);	
		sendCodeButton = (FButton)view.findViewById(R.id.send_code_button);
		sendCodeButton.setOnClickListener(this);
		pictureNameEdit = (EditText)view.findViewById(R.id.picture_name_edit);		
		pickImageButton = (Button)view.findViewById(R.id.pick_picture_button);
		pickImageButton.setOnClickListener(this);
		
		submitButton = (FButton)view.findViewById(R.id.activation_button);
		submitButton.setOnClickListener(this);
		submitButton.setShadowEnabled(true);
		
		passwordEdit = (EditText)view.findViewById(R.id.password_edit);	
		
		// The watcher is attached before the logged-in prefill below, so that setText already runs
		// afterTextChanged and fills cardNumber.
		cardNumberEdit.addTextChangedListener(this);
		ownerNameEdit.addTextChangedListener(this);
		idNumberEdit.addTextChangedListener(this);
		phoneEdit.addTextChangedListener(this);
		codeEdit.addTextChangedListener(this);
		passwordEdit.addTextChangedListener(this);

		// Starts disabled; afterTextChanged turns it on once all six fields are non-empty.
		submitButton.setEnabled(false);

		if (ECardApplication.getInstance().isLoggedIn())
		{
			cardNumberEdit.setText(ECardApplication.getInstance().getUserData().accountId);
		}
		
		// 2*60*1000 = 120000 ms with a tick every 1000 ms, matching the 120 stored in countDown on
		// send.
		smsTimer = new CardActivationCountDownTimer(this, 2*60*1000, 1000);
		activationTimer = new CardActivationSecondCountDownTimer(this, activationSeconds*1000, 1000);
	}

	/**
	 * Opens the success screen with FLAG_ACTIVITY_CLEAR_TOP, then finishes the host activity, so
	 * Back does not return to this form.
	 */
	private void openSuccessPage()
	{
		Intent intent = new Intent(getActivity(), CardActivationSuccessActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
		getActivity().startActivity(intent);

		getActivity().finish();		
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void onFailure(int statusCode) {
	}

	@Override
	public void onResponse(int requestCode, int result, String s) {
		switch(requestCode)
		{
		case 23: //发送短信验证码
			if (result == 0)
				ToastUtils.showToast(getActivity(), "验证码已发送至您手机，请注意查收。");
			else
			{
				// A failed send shows the server message, cancels both timers and calls onFinish
				// directly, so their end-of-countdown handling runs at once instead of waiting.
				ToastUtils.showToast(getActivity(), s);
				smsTimer.cancel();
				smsTimer.onFinish();
				activationTimer.cancel();
				activationTimer.onFinish();
			}
				
			break;
		case 28: //开卡激活
			if (result == 0)
			{
				//成功
				openSuccessPage();
			}
			else
			{
				ToastUtils.showToast(getActivity(), s);
			}
			
			break;	
			
		case 101: //上传图片
			try
			{
				if (result == 0)
				{
					//成功
					verifyToken = s;
				}
				else
				{
					ToastUtils.showToast(getActivity(), s);
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
			break;	
		}
		
		// Runs for every request code, including codes that no case matches.
		hideProgress();
	}
	


	@Override
	public void onStatusChanged(int status) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int before,int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Re-reads all six fields no matmatter which edit fired. trim() makes whitespace-only
		// input count as empty.
		cardNumber = cardNumberEdit.getText().toString().trim();
		code =  codeEdit.getText().toString().trim();
		phone= phoneEdit.getText().toString().trim();
		idNumber = idNumberEdit.getText().toString().trim();
		ownerName = ownerNameEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		
		if ((code != null && !code.isEmpty()) && (phone != null && !phone.isEmpty())
				&& (idNumber != null && !idNumber.isEmpty()) && (ownerName != null && !ownerName.isEmpty()) &&
				(password != null && !password.isEmpty()) && (cardNumber != null && !cardNumber.isEmpty()))
			submitButton.setEnabled(true);
		else
			submitButton.setEnabled(false);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // requestCode is not checked, so any RESULT_OK result is treated as a picked image.
	    if (resultCode == Activity.RESULT_OK) 
	    {

	        Uri uri = data.getData();

	        try
	        {	        	
	        	String[] proj = {MediaColumns.DATA};

	        	// Converts the content URI to a file path through the MediaColumns.DATA column.
	        	Cursor cursor = getActivity().managedQuery(uri, proj, null, null, null);
	        	if (cursor != null)
	        	{
	        		int column_index = cursor.getColumnIndexOrThrow(MediaColumns.DATA);
	        		cursor.moveToFirst();
	        		String filePath = cursor.getString(column_index);
	        		
	        		// The suffix check is case-sensitive, so "a.jpg" passes but "a.JPG" is
	        		// rejected.
	        		if (filePath.endsWith("jpg") || filePath.endsWith("png"))
	        		{
		        		// Keeps the text after the last separator, e.g. "/sdcard/DCIM/a.jpg"
		        		// becomes "a.jpg".
		        		String filename = filePath.substring(filePath.lastIndexOf(File.separator)+1, filePath.length());
		        		pictureNameEdit.setText(filename);
		        		
		        		String fileContent = CommonUtil.encodeFile(filePath);
		        		
		        		showProgress(R.string.upload_dialog_message);
		        		ApiRequests.getInstance().queryTaskList(getActivity(), fileContent, this);
	        		}
	        		else
	        		{
	        			ToastUtils.showToast(getActivity(), "需要选择的是图片!");
	        		}
	        	}
	        	else
	        		ToastUtils.showToast(getActivity(), "图片管理中的数据异常");
	        }
	        catch (Exception ex)
	        {
	        	// Any exception from the query, encoding or upload call is shown to the user as a
	        	// toast.
	        	ToastUtils.showToast(getActivity(), ex.toString());
	        }
	    }

	    super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onClick(View v) {
	    switch (v.getId()) 
	    {
	        case R.id.pick_picture_button:
	        	Intent intent = new Intent();
	        	/*这里是设置图片类型*/  
            	intent.setType("image/*");  
            	intent.setAction(Intent.ACTION_GET_CONTENT);  
            	// Request code 1 here is not checked in onActivityResult.
            	startActivityForResult(intent, 1);  	
            	
	        	break;
	        case R.id.send_code_button:
				// phone is the value from the last afterTextChanged, so it is null if nothing has
				// been typed yet.
				if (phone == null || phone.isEmpty())
				{
					ToastUtils.showToast(getActivity(), "请输入绑定手机号码！");
				}
				else if (!CommonUtil.isPhoneNumber(phone))
				{
					ToastUtils.showToast(getActivity(), "手机号码不合法，请重新输入！");
				}	        	
				else if (countDown <= 0) {
					generatedCode = Integer.toString(ToastUtils.generateCode());
					
					// Reads the field again so that sentPhone records exactly what was on screen
					// at send time.
					phone= phoneEdit.getText().toString().trim();
					//记录发送验证码的手机号
					sentPhone = phone;
					
					final String content = String
							.format("验证码：%s，两分钟内有效。【易油卡】", generatedCode);
					
					sendTask = ApiRequests.getInstance().bindPhone(getActivity(), phone, content, this);
					// Set right away, before the reply arrives, so repeated taps cannot send a
					// second code until it is back to zero.
					countDown = 120;
					smsTimer.start();
				} 
	        	break;
	        case R.id.activation_button:
	        	// Checks run in order: expired code, changed phone, then code match. countDown is
	        	// only raised in the send branch after generatedCode is set, so generatedCode is
	        	// non-null by the time equals runs.
	        	if (countDown <= 0)
	        	{
	        		ToastUtils.showToast(getActivity(), "验证码已失效，请重新获取！");
	        	}
	        	else if (!phoneEdit.getText().toString().trim().equals(sentPhone))
	        	{
	        		ToastUtils.showToast(getActivity(), "验证码与手机号码不匹配！");
	        	}
	        	else
	        	{
	        		if (generatedCode.equals(code))
	        		{
	        			showProgress(R.string.card_activation_dialog_message);	        			
	        			// verifyToken is null here unless a picture upload has succeeded.
	        			activateTask = ApiRequests.getInstance().registerAccount(getActivity(), cardNumber, ownerName, idNumber, phone, verifyToken, password, this);
	        		}
	        		else
	        			ToastUtils.showToast(getActivity(), "验证码错误，请重新输入！");
	        	}
	    }        
	}
	
	/**
	 * Creates the dialog only when none exists, so the message is set at creation. Back cancels it
	 * through CardActivationCancelListener, while a touch outside does not.
	 */
	private void showProgress(int resourceId)
	{
		try {
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(getActivity());
				progressDialog.setMessage(getResources().getText(resourceId));
				progressDialog.setCancelable(true);
				progressDialog.setIndeterminate(true);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.setOnCancelListener(new CardActivationCancelListener(this));
			}
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * Clears the field after dismiss, so the next showProgress builds a new dialog with its own
	 * message. Nothing happens if the dialog is not showing.
	 */
	private void hideProgress()
	{
		try {
			if (progressDialog != null && progressDialog.isShowing()) {
				progressDialog.dismiss();
				progressDialog = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}	
	
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
	
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	
    	// cancel(true) is called only on tasks that exist and are not already cancelled.
    	if (sendTask != null && !sendTask.isCancelled())
    		sendTask.cancel(true);
    	if (activateTask != null && !activateTask.isCancelled())
    		activateTask.cancel(true);
    }	
    
}
