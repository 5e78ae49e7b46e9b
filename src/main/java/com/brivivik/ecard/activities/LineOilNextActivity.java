/*
 * Second step of the refuelling order: it reads a gun number and a litre count, asks for
 * confirmation, then either submits the order over the network or shows it as a QR code. onCreate
 * takes the grade, plate, invoice, station code and area code from the intent built by
 * LineOilActivity. A pay button validates the input and opens an InputDialog whose listener
 * carries the pay type into submitOrder. Pay type 1 sends the order through ApiRequests with this
 * activity as the ResponseListener. onStatusChanged shows a shared loading dialog, and onResponse
 * parses, verifies and reports the reply. Pay type 2 builds a JSON object and starts QRActivity
 * instead.
 */
package com.brivivik.ecard.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.brivivik.ecard.R;
import com.brivivik.ecard.dialog.InputDialog;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.requestdata.LineAddOilRequestData;
import com.brivivik.ecard.respondata.SignedPayload;
import com.brivivik.ecard.task.JsonRequestTask;
import com.brivivik.ecard.utils.HexUtil;
import com.brivivik.ecard.utils.ToastUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class LineOilNextActivity extends ActivityBase implements android.view.View.OnClickListener, ResponseListener {
	private Button moPayButton;
	private Button jpPayButton;
	private EditText plateEdit;
	private EditText litersEdit;
	
	private LoadingDialogHelper loadingDialog;
	/**
	 * Kept so that onDestroy can cancel a request that is still pending.
	 */
	private JsonRequestTask orderTask;
	
	private String   oilCode;
	private String   plate;
	private String   invoice;
	private String   stationCode;
	private String   areaCode;
	/**
	 * Holds the last text read from plateEdit; submitOrder sends it as the gun id.
	 */
	private String   plateNumber = "";
	/**
	 * Holds the last validated litre text, which submitOrder sends as the order amount.
	 */
	private String   liters = "";
	
	  /**
	   * Read by submitOrder both as the order's check value and, after byte masking, as the QR
	   * trade field.
	   */
	  String requestKey;
	private JSONObject requestJson;
	
	/**
	 * A new InputDialog replaces this one on every confirmed button click.
	 */
	InputDialog confirmDialog;
	
	/**
	 * Returns null for null input. Otherwise, any key that is missing or JSON null becomes "".
	 * Server keys land in differently named setters; for example, "oilCode" goes to setVersion,
	 * "amount" to setToken and "cashBack" to setExt2, and onResponse reads them back through the
	 * matching getters. A JSONException stops filling the remaining fields, but the partly filled
	 * payload is still returned.
	 */
	private SignedPayload parseOrderResponse(JSONObject json) {
	    SignedPayload payload;

        payload = null;
        if(json != null) {
            payload = new SignedPayload();
            try {
                payload.setCode(json.isNull("responseCode") ? "" : json.getString("responseCode"));
                payload.setTimestamp(json.isNull("merId") ? "" : json.getString("merId"));
                payload.setCardNo(json.isNull("gunId") ? "" : json.getString("gunId"));
                payload.setAmount(json.isNull("areaCode") ? "" : json.getString("areaCode"));
                payload.setMerchant(json.isNull("provider") ? "" : json.getString("provider"));
                payload.setStation(json.isNull("merDate") ? "" : json.getString("merDate"));
                payload.setOperator(json.isNull("merSeqId") ? "" : json.getString("merSeqId"));
                payload.setVersion(json.isNull("oilCode") ? "" : json.getString("oilCode"));
                payload.setDeviceId(json.isNull("usrName") ? "" : json.getString("usrName"));
                payload.setSessionId(json.isNull("costPrice") ? "" : json.getString("costPrice"));
                payload.setToken(json.isNull("amount") ? "" : json.getString("amount"));
                payload.setChannel(json.isNull("transAmt") ? "" : json.getString("transAmt"));
                payload.setExt1(json.isNull("disparityPrice") ? "" : json.getString("disparityPrice"));
                payload.setExt2(json.isNull("cashBack") ? "" : json.getString("cashBack"));
                payload.setExt3(json.isNull("receipt") ? "" : json.getString("receipt"));
                payload.setExt4(json.isNull("plate") ? "" : json.getString("plate"));
                payload.setExt5(json.isNull("usrType") ? "" : json.getString("usrType"));
                payload.setAlgorithm(json.isNull("chkType") ? "" : json.getString("chkType"));
                payload.setEncryptedKey(json.isNull("chkValue") ? "" : json.getString("chkValue"));
                payload.setExtra(json.isNull("contentType") ? "" : json.getString("contentType"));                
            } catch (JSONException e) {
                e.printStackTrace();
            }            
        }
	    return payload;
	}
	
	/**
	 * Copies only four order fields, plus the given trade string and a fixed "qrflag" of "qr". On
	 * a JSONException, the partly built object is returned.
	 */
	private JSONObject buildOrderJson(LineAddOilRequestData order, String trade) {
        JSONObject root;
        
        root = new JSONObject();
        try {
            root.put("gunId", order.getGunId());
            root.put("oilCode", order.getOilCode());
            root.put("usrName", order.getUsrName());
            root.put("amount", order.getAmount());
            root.put("trade", trade);
            root.put("qrflag", "qr");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return root;
    }
	
	private void initViews() {
		rightButton.setVisibility(View.VISIBLE);
		moPayButton = (Button) findViewById(R.id.LineOilAddMoPayButton);
		moPayButton.setOnClickListener(this);
		jpPayButton = (Button) findViewById(R.id.LineOilAddJpPayButton);
		jpPayButton.setOnClickListener(this);
		plateEdit = (EditText)findViewById(R.id.LineOilCarNum_1);
		litersEdit = (EditText)findViewById(R.id.LineOilInputAddnum);
	}
	
	 /**
	  * paytype travels into LineOilNextClickListener. In submitOrder, 1 selects the network path
	  * and 2 selects the QR path.
	  */
	 private void showConfirmDialog(int paytype) {
         confirmDialog = new InputDialog(this, "提示", "");
         confirmDialog.setConfirmListener(new LineOilNextClickListener(this, paytype));
         confirmDialog.show();
    }
	
	/**
	 * Rejects an empty field or one whose first character is '0'; for example, "05" fails and "50"
	 * passes. The length test runs first, so substring is never called on an empty string. The gun
	 * number is checked first, so at most one toast shows, and missing views give false.
	 */
	private boolean validateInput() {
		boolean isOk;
		
        isOk = true;
       if (plateEdit != null && litersEdit != null) {
           plateNumber = plateEdit.getText().toString();
           liters = litersEdit.getText().toString();
           if (plateNumber.length() == 0 || plateNumber.equals("")
                   || plateNumber.substring(0, 1).equals("0")) {
               ToastUtils.show(this, "请输入油枪号");
               isOk = false;
           } else if (liters.length() == 0 || liters.equals("") || liters.substring(0,1).equals("0")) {
               ToastUtils.show(this, "请输入加油升数");
               isOk = false;   
           }
       } else {
           isOk = false;
       }
       return isOk;
	}
	
	/**
	 * Fills a LineAddOilRequestData from the intent values and the validated input. Provider and
	 * flag are set only for pay types 1 and 2. The sequence id is the station code followed by the
	 * current milliseconds, so station "A" at time 5000 gives "A5000".
	 */
	final void submitOrder(int paytye) {
	    LineAddOilRequestData order;
	    Intent i;
	    long time;
	    byte[] key;
	    byte[] content;
	    
	    order = new LineAddOilRequestData();
	    order.setMerId(stationCode);
        order.setGunId(plateNumber);
        order.setAreaCode(areaCode);
        if (paytye == 1) {
            order.setProvider("MO");
            order.setFlag("9");
        } else if (paytye == 2) {
            order.setProvider("JP");
            order.setFlag("7");
        }
        time = System.currentTimeMillis();
        order.setMerDate(null);
        order.setMerSeqId(stationCode + Long.toString(time));
        order.setOilCode(oilCode);
        order.setUsrName(ECardApplication.getInstance().getUserData().userName);
        order.setCostPrice(null);
        // The transaction price is a fixed string and does not depend on any input.
        order.setTransPrice("6.22");
        order.setAmount(liters);
        order.setReceipt(invoice);
        order.setPlate(plate);
        order.setChkValue(requestKey);
        order.setChkType("RSA");
        order.setContentType("application/json");
        // sign() is called only after every field, including the check value and check type, has
        // been set.
        order.sign();
        try {
            key = requestKey.getBytes("UTF-8");
            content = new byte[key.length];
            // XOR-mask the key bytes for the QR trade field
            for (int m = 0; m < key.length; m++) {
                // The int constant is XORed with the sign-extended byte, and the cast keeps only
                // the low 8 bits, so only the constant's lowest byte affects the result. The
                // masking runs for both pay types, but only the QR path uses it.
                int n = key[m];
                int p = (int) 0x12ebcd7L;
                content[m] = (byte) (n ^ p);
            }
          
            if (paytye == 1) {
                // The returned task is stored for cancellation, and its result arrives in
                // onResponse because this activity is passed as the listener.
                orderTask = ApiRequests.getInstance().submitLineAddOil(this, order, this);
            } else if (paytye == 2) {
                requestJson = buildOrderJson(order, HexUtil.toHexString(content));
                // The QR path makes no request from this class. QRActivity receives qrtype 2 and
                // the JSON as a string.
                i = new Intent(this, QRActivity.class);
                i.putExtra("qrtype", 2);
                i.putExtra("jsoninfo", requestJson.toString());
                startActivity(i);
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
	}

    @Override
    public void onFailure(int state) {
        if (loadingDialog != null) {
            loadingDialog.setLoading(false);
            loadingDialog = null;
        }
    }

    @Override
    public void onResponse(int requestType, int responseCode, String message) {
        SignedPayload order;
        JSONObject json;
        Intent i;
        Bundle payResult;
        
        switch (requestType) {
        case 90:
            if (responseCode == 0) {
                try {
                    json = new JSONObject(message);
                    order = parseOrderResponse(json);
                    if(order != null) {
                        if(order.getCode().equals("0000")) {
                            if(order.verifySignature() == true) {
                                i = new Intent(this, OrderPaymentSuccessActivity.class);
                                payResult = new Bundle();
                                // The bundle travels under the extra "type", so its keys must
                                // match the ones OrderPaymentSuccessActivity looks up.
                                payResult.putInt("orderTpye", 6);
                                payResult.putString("oilCode", order.getVersion());
                                payResult.putString("amount", order.getToken());
                                payResult.putString("cashBack", order.getExt2());
                                i.putExtra("type", payResult);
                                // CLEAR_TOP together with finish() removes this screen from the
                                // back stack after a successful payment.
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                 startActivity(i);
                                finish();
                            } else {        
                                ToastUtils.show(this, "验签错误");
                                if(loadingDialog != null) {
                                    loadingDialog.setLoading(false);
                                    loadingDialog = null;
                                }
                            }                            
                        } else if(order.getCode().equals("0010")) {
                            ToastUtils.show(this, "交易失败(油量不足)");
                        } else if(order.getCode().equals("0020")) {
                            ToastUtils.show(this, "交易失败(服务器超时)");
                        } else if(order.getCode().equals("0030")) {
                            ToastUtils.show(this, "交易失败(交易密码错误)");
                        } else if(order.getCode().equals("0040")) {
                            ToastUtils.show(this, "交易失败(签名校验错误)");
                        } else if(order.getCode().equals("0050")) {
                            ToastUtils.show(this, "交易失败(易油卡帐号不存在)");
                        } else if(order.getCode().equals("0060")) {
                            ToastUtils.show(this, "交易失败(易油卡帐号未激活)");
                        } else if(order.getCode().equals("0060")) {
                            ToastUtils.show(this, "交易失败(易油卡帐号未激活)");
                        } else if(order.getCode().equals("9999")) {
                            ToastUtils.show(this, "交易失败(其他)");
                        } else if(order.getCode().equals("0070")) {
                            ToastUtils.show(this, "交易失败(参数为空)");
                        } else if(order.getCode().equals("0080")) {
                            ToastUtils.show(this, "交易失败(账户被冻结)");
                        } else if(order.getCode().equals("0090")) {
                            ToastUtils.show(this, "交易失败(账户所属地区与油站地区不一致)");
                        } else if(order.getCode().equals("0100")) {
                            ToastUtils.show(this, "交易失败(订单里流水号重复)");
                        } else if(order.getCode().equals("0101")) {
                            ToastUtils.show(this, "交易失败(卡号不可用)");
                        } else if(order.getCode().equals("0102")) {
                            ToastUtils.show(this, "交易失败(大客户从属卡被主卡禁用)");
                        } else {
                            ToastUtils.show(this, "交易失败(其他)");
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            } else {
                ToastUtils.show(this, "线下加油失败!");
            }
            break;
        }
        // Runs after every response, including request types other than 90, so the loading dialog
        // never outlives a reply.
        if (loadingDialog != null) {
            loadingDialog.setLoading(false);
            loadingDialog = null;
        }
    }

    @Override
    public void onStatusChanged(int requestType) {
        // Reuses the existing dialog, so repeated status changes do not stack several loading
        // dialogs.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogHelper(this);
        }
        loadingDialog.setLoading(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.LineOilAddMoPayButton:
            if (validateInput()) {
                showConfirmDialog(1);
            }
            break;
        case R.id.LineOilAddJpPayButton:
            if (validateInput()) {
                showConfirmDialog(2);
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lineoilnext);
        initViews();
        // The extra keys mirror the ones LineOilActivity puts, and a missing extra leaves the
        // field null.
        Intent i = getIntent();
        oilCode = i.getStringExtra("oilcode");
        plate = i.getStringExtra("plate");
        invoice = i.getStringExtra("invoice");
        stationCode = i.getStringExtra("oilstationcode");
        areaCode = i.getStringExtra("areacode");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a request that is still running so its result is not delivered after the screen
        // is gone, then dismisses any loading dialog.
        if (orderTask != null && !orderTask.isCancelled()) {
            orderTask.cancel(true);
        }
        if (loadingDialog != null) {
            loadingDialog.setLoading(false);
            loadingDialog = null;
        }
    }
}
