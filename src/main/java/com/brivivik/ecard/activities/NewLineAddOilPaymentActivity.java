/*
 * Drives the payment screen for a line add-oil order. It shows the order passed in through the
 * launching Intent and lets the user pick one of four payment options. Options 11 and 12 go
 * through a confirmation dialog and then startPayment, which either submits a signed request or
 * hands a JSON request to QRActivity; options 0 and 9 call requestOrder at once. Server replies
 * come back through onResponse, which opens OrderPaymentSuccessActivity on success or shows a
 * toast naming the failure, then hides the loading dialog and enables the submit button again. For
 * option 0 the reply starts an OrderPayer, whose result arrives later in onPayResult and depends
 * on the order fields that onResponse cached.
 */
package com.brivivik.ecard.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivik.ecard.R;
import com.brivivik.ecard.content.OrderInfo;
import com.brivivik.ecard.dialog.InputDialog;
import com.brivivik.ecard.dialog.LoadingDialogHelper;
import com.brivivik.ecard.dialog.MessageDialog2;
import com.brivivik.ecard.net.ApiRequests;
import com.brivivik.ecard.net.ResponseListener;
import com.brivivik.ecard.pay.OrderPayer;
import com.brivivik.ecard.pay.PayCallback;
import com.brivivik.ecard.pay.PayResult;
import com.brivivik.ecard.requestdata.LineAddOilRequestData;
import com.brivivik.ecard.respondata.LineAddOilOrderResponData;
import com.brivivik.ecard.respondata.SignedPayload;
import com.brivivik.ecard.task.JsonRequestTask;
import com.brivivik.ecard.task.SessionRequestTask;
import com.brivivik.ecard.utils.HexUtil;
import com.brivivik.ecard.utils.ToastUtils;
import com.brivivik.ecard.widget.FButton;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 线上加油支付界面
 */
public class NewLineAddOilPaymentActivity extends ActivityBase implements
        View.OnClickListener, PayCallback, ResponseListener {

    // 订单
    private LineAddOilOrderResponData orderResponse;

    // 订单信息
    private TextView oilTypeView;
    private TextView priceView;
    private TextView litersView;
    private TextView cashBackView;
    private TextView amountView;
    private TextView infoView;

    // 选项
    private TextView optionMoView;
    private TextView optionJpView;
    private TextView optionCashView;
    private TextView optionWechatView;

    // 支付方式选择
    int payType = 11;

    // 提交订单按钮
    private FButton submitButton;

    // 订单请求任务
    private SessionRequestTask payTask;
    /**
     * Cancelled in onDestroy, together with payTask and addOilTask, if it is set and still
     * running.
     */
    private SessionRequestTask pendingTask;

    // 加载对话框
    private LoadingDialogHelper loadingDialog;

    /**
     * Created in onCreate before initViews. For option 9, onResponse passes its a method the
     * request object built from the server reply.
     */
    private com.tencent.b.b.h.a_2 wxApi;

    /**
     * Request data passed in with the launching Intent under the key ecard_payment. startPayment
     * copies chosen fields from it into a fresh request and does nothing while it is null.
     */
    private LineAddOilRequestData requestData;
    /**
     * Task returned by the submitLineAddOil call for option 11, kept so onDestroy can cancel it.
     */
    private JsonRequestTask addOilTask;

    /**
     * JSON last built for option 12 and handed to QRActivity as a string extra.
     */
    private JSONObject qrRequestJson;

    /**
     * The four last fields cache values from the option 0 server reply. onPayResult receives only
     * a PayResult, so it needs these later to fill the success screen.
     */
    private String lastOilCode;
    private String lastPayNumber;
    private String lastFinishTime;
    private double lastTotalFree;

    /**
     * Sent as chkValue in the signed request. For option 12 it is also turned into bytes, masked
     * and hex-encoded into the trade field. startPayment calls getBytes on it, so it must be
     * non-null before that call.
     */
    String encryptKey;


    /**
     * 解析订单请求的返回结果
     *
     * @param obj 下订单请求的返回的JSONObject
     * @return 返回解析好的SignedPayload负载对象
     */
    private SignedPayload parseOrderResponse(JSONObject obj) {
        // A null reply gives null, which onResponse treats as nothing to show. Otherwise every key
        // is copied into the payload. JSONObject.isNull is true both for a missing key and for
        // JSON null, so either case stores an empty string instead of throwing.
        if (obj == null)
            return null;

        SignedPayload payload = new SignedPayload();
        // Keys go into setters with other names, so readers must use the matching getter. For
        // example, oilCode goes to setVersion, amount to setToken, cashBack to setExt2 and merDate
        // to setStation, and onResponse reads them back through those getters for the success
        // screen.
        try {
            String raw = "";

            raw = obj.isNull("responseCode") ? "" : obj.getString("responseCode");
            payload.setCode(raw);

            raw = obj.isNull("merId") ? "" : obj.getString("merId");
            payload.setTimestamp(raw);

            raw = obj.isNull("gunId") ? "" : obj.getString("gunId");
            payload.setCardNo(raw);

            raw = obj.isNull("areaCode") ? "" : obj.getString("areaCode");
            payload.setAmount(raw);

            raw = obj.isNull("provider") ? "" : obj.getString("provider");
            payload.setMerchant(raw);

            raw = obj.isNull("merDate") ? "" : obj.getString("merDate");
            payload.setStation(raw);

            raw = obj.isNull("merSeqId") ? "" : obj.getString("merSeqId");
            payload.setOperator(raw);

            raw = obj.isNull("oilCode") ? "" : obj.getString("oilCode");
            payload.setVersion(raw);

            raw = obj.isNull("usrName") ? "" : obj.getString("usrName");
            payload.setDeviceId(raw);

            raw = obj.isNull("costPrice") ? "" : obj.getString("costPrice");
            payload.setSessionId(raw);

            raw = obj.isNull("amount") ? "" : obj.getString("amount");
            payload.setToken(raw);

            raw = obj.isNull("transAmt") ? "" : obj.getString("transAmt");
            payload.setChannel(raw);

            raw = obj.isNull("disparityPrice") ? "" : obj.getString("disparityPrice");
            payload.setExt1(raw);

            raw = obj.isNull("cashBack") ? "" : obj.getString("cashBack");
            payload.setExt2(raw);

            raw = obj.isNull("receipt") ? "" : obj.getString("receipt");
            payload.setExt3(raw);

            raw = obj.isNull("plate") ? "" : obj.getString("plate");
            payload.setExt4(raw);

            raw = obj.isNull("usrType") ? "" : obj.getString("usrType");
            payload.setExt5(raw);

            raw = obj.isNull("chkType") ? "" : obj.getString("chkType");
            payload.setAlgorithm(raw);

            raw = obj.isNull("chkValue") ? "" : obj.getString("chkValue");
            payload.setEncryptedKey(raw);

            raw = obj.isNull("contentType") ? "" : obj.getString("contentType");
            payload.setExtra(raw);

        } catch (JSONException e) {
            // A JSONException stops copying at the failing key, and the partly filled payload is
            // still returned.
            e.printStackTrace();
        }

        return payload;
    }

    /**
     * Builds the JSON that option 12 hands to QRActivity. Gun, oil code, user name and amount come
     * from the request data, trade carries the given key string, and qrflag is always qr. A
     * JSONException is printed and the object built so far is returned.
     */
    private JSONObject buildRequestJson(LineAddOilRequestData requestData, String cardKey) {
        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("gunId", requestData.getGunId());
            requestJson.put("oilCode", requestData.getOilCode());
            requestJson.put("usrName", requestData.getUsrName());
            requestJson.put("amount", requestData.getAmount());
            requestJson.put("trade", cardKey);
            requestJson.put("qrflag", "qr");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return requestJson;
    }




    /**
     * 初始化控件
     */
    private void initViews() {
        // findViewById works here only because onCreate sets the content view before calling this
        // method.
        optionMoView = (TextView) this.findViewById(R.id.option_mo);
        optionJpView = (TextView) this.findViewById(R.id.option_jp);
        optionCashView = (TextView) this.findViewById(R.id.option_cash);
        optionWechatView = (TextView) this.findViewById(R.id.option_wechat);

        submitButton = (FButton) this.findViewById(R.id.submit_info_button);

        // 添加监听
        optionMoView.setOnClickListener(this);
        optionJpView.setOnClickListener(this);
        optionCashView.setOnClickListener(this);
        optionWechatView.setOnClickListener(this);

        submitButton.setOnClickListener(this);

        // These two labels are used only inside this method and are not kept as fields.
        TextView addoilTextView = (TextView) findViewById(R.id.addoil_info);
        TextView addoilCashback = (TextView) findViewById(R.id.cashback);

        oilTypeView = (TextView) this.findViewById(R.id.oil_type);
        priceView = (TextView) this.findViewById(R.id.oil_price);
        litersView = (TextView) this.findViewById(R.id.oil_liters);
        cashBackView = (TextView) this.findViewById(R.id.cash_back);
        amountView = (TextView) this.findViewById(R.id.amount);

        infoView = (TextView) this.findViewById(R.id.current_info);

        // With no order passed in, every order view keeps its layout value and payType keeps its
        // field default of 11.
        if (orderResponse != null) {
            double oilQuantity = orderResponse.getWeight();

            // getPayTime holds the oil grade here. 93 and 97 pick the gasoline labels, and any
            // other value falls to the diesel label.
            if (orderResponse.getPayTime().equals("93")) {
                oilTypeView.setText("93汽油");
                addoilTextView.setText("尊敬的客户,您的账户中93号汽油的油量："+Double.toString(oilQuantity)+" 升");
            } else if (orderResponse.getPayTime().equals("97")) {
                oilTypeView.setText("97汽油");
                addoilTextView.setText("尊敬的客户,您的账户中97号汽油的油量为："+Double.toString(oilQuantity)+" 升");
            } else {
                oilTypeView.setText("0柴油");
                addoilTextView.setText("尊敬的客户,您的账户中0号柴油的油量："+Double.toString(oilQuantity)+" 升");
            }
            priceView.setText(String.format("￥%.2f", orderResponse.getPrice()));
            // getStatus is the ordered quantity as text. It is shown with an L suffix and parsed
            // again below for the availability check.
            litersView.setText(orderResponse.getStatus() + "L");
            // The sign of getVolume picks the label: a positive value means cash back, and zero or
            // a negative value means amount saved. The absolute value is printed either way, so
            // -3.5 shows as ￥3.50 under the saved label.
            if(orderResponse.getVolume()>0) {
                addoilCashback.setText("返现金额:");
            }else {
                addoilCashback.setText("立省金额:");
            }
            cashBackView.setText(String
                    .format("￥%.2f", Math.abs(orderResponse.getVolume())));
            amountView.setText(String.format("￥%.2f", orderResponse.getDiscount()));
            infoView.setText(orderResponse.getRemark());

            // 判断可用性
            if (oilQuantity > Double.valueOf(orderResponse.getStatus())) {
                optionMoView.setEnabled(true);
                optionJpView.setEnabled(true);
                optionMoView.setSelected(true);
                payType = 11;
            } else {
                optionMoView.setEnabled(false);
                optionJpView.setEnabled(false);
                optionWechatView.setSelected(true);
                payType = 9;
            }
        }
    }


    /**
     * 提交支付
     */
    private void submitPayment() {
        // payType is set by onClick or initViews. Types 0 and 9 skip confirmation and send the
        // order at once, 11 and 12 wait for the confirm dialog, and any other value sends nothing.
        switch (payType) {
            case 0:
                requestOrder(0);
                break;
            case 9:
                requestOrder(9);
                break;
            case 11:
            case 12:
                showConfirmDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Builds a fresh request from requestData instead of changing it, so each attempt starts from
     * the same inputs. The type argument decides whether the request is submitted directly or
     * turned into a QR request.
     */
    final void startPayment(int type) {
        if (requestData != null) {
            LineAddOilRequestData sendRequestData = new LineAddOilRequestData();
            sendRequestData.setMerId(requestData.getMerId());
            sendRequestData.setGunId(requestData.getGunId());
            sendRequestData.setAreaCode(requestData.getAreaCode());
            // Provider and flag become MO with 9 when payType is 11, and JP with 7 when type is
            // 12. In any other case both stay unset.
            if (payType == 11) {
                sendRequestData.setProvider("MO");
                sendRequestData.setFlag("9");
            } else if (type == 12) {
                sendRequestData.setProvider("JP");
                sendRequestData.setFlag("7");
            }

            // The sequence id joins the merchant id with the current time in milliseconds, so
            // merchant id M1 at 123456 ms gives M1123456. A null merchant id becomes the text
            // null.
            long timeStamp = System.currentTimeMillis();
            sendRequestData.setMerDate(null);
            sendRequestData.setMerSeqId(new StringBuilder(String.valueOf(sendRequestData.getMerId())).append(Long.toString(timeStamp)).toString());
            sendRequestData.setOilCode(requestData.getOilCode());
            sendRequestData.setUsrName(ECardApplication.getInstance().getUserData().userName);
            sendRequestData.setCostPrice(null);
            sendRequestData.setVersion("6.22");
            sendRequestData.setAmount(requestData.getAmount());
            sendRequestData.setPlate(requestData.getPlate());
            sendRequestData.setReceipt(requestData.getReceipt());
            sendRequestData.setChkValue(encryptKey);
            sendRequestData.setChkType("RSA");
            sendRequestData.setContentType("application/json");
            // sign runs only after every field, including chkValue and chkType, has been set, so
            // it works on the finished request.
            sendRequestData.sign();

            try {
                // 对密钥逐字节做异或处理
                byte[] bytes = encryptKey.getBytes("UTF-8");
                // Each key byte is XORed with the long constant and cast back to byte, which keeps
                // only the low eight bits. The masked bytes are used only for the option 12 trade
                // field.
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] = (byte) (bytes[i] ^ 0x12ebcd7l);
                }
                // Type 11 disables submit until onResponse enables it again and sends the signed
                // request with this activity as listener. Type 12 sends nothing here and instead
                // opens QRActivity with qrtype 2 and the request JSON as a string.
                if (type == 11) {
                    submitButton.setEnabled(false);
                    addOilTask = ApiRequests.getInstance().submitLineAddOil(this, sendRequestData, this);
                } else if (type == 12) {
                    qrRequestJson = buildRequestJson(sendRequestData, HexUtil.toHexString(bytes));
                    Intent intent_to_qr = new Intent(this, QRActivity.class);
                    intent_to_qr.putExtra("qrtype", 2);
                    intent_to_qr.putExtra("jsoninfo", qrRequestJson.toString());
                    startActivity(intent_to_qr);
                }
            } catch (UnsupportedEncodingException e) {
                // If UTF-8 is unavailable, the exception is printed and neither route runs.
                e.printStackTrace();
            }
        }
    }



    /**
     * Holds the dialog from the latest showConfirmDialog call; each call replaces it.
     */
    InputDialog confirmDialog;

    /**
     * 显示确认支付的对话框
     */
    private void showConfirmDialog() {
        // The dialog gets an empty second line, and its confirm listener receives this activity.
        // The submit button, which onClick disabled, is enabled again once the dialog is shown.
        String secondLineText = "";
        confirmDialog = new InputDialog(this, "提示", secondLineText);
        confirmDialog.setConfirmListener(new PaymentConfirmClickListener(this));
        confirmDialog.show();
        submitButton.setEnabled(true);
    }


    /**
     * 请求线上加油
     */

    private void requestOrder(int paytype) {
        // Sends the order with the literal 0 and the pay type as text, with this activity as
        // listener. Without an order, nothing is sent. The task is kept in payTask so onDestroy
        // can cancel it.
        if (orderResponse != null) {
            payTask = ApiRequests.getInstance().submitLineAddOilOrder(this,
                    orderResponse, "0", Integer.toString(paytype), this);
        }
    }

    /**
     * 处理UI的消息
     */
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new PaymentMessageHandler(this);


    /**
     * 显示加载对话框
     */
    @Override
    public void onStatusChanged(int type) {
        // Runs for any status type. The loading dialog is created only when none exists, and
        // onResponse sets it to null after each reply, so the next request builds a new one.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialogHelper(this);
        }
        loadingDialog.setLoading(true);
    }

    /**
     * 请求线上加油的回调函数
     */
    @Override
    public void onResponse(int type, int state, String reason) {
        // Type 90 replies are read as signed payloads, and type 106 replies as order data for
        // options 9 and 0. Every path except a failed signature check reaches the shared cleanup
        // at the end.
        switch (type) {
            // 线上加油
            case 90:
                // State 0 means the reason text is a JSON body. Any other state shows the reason
                // text itself as a toast.
                if (state == 0) {
                    try {
                        JSONObject obj = new JSONObject(reason);
                        SignedPayload payload = parseOrderResponse(obj);
                        if (payload != null) {
                            // Code 0000 means success, but the payload must also pass
                            // verifySignature before the success screen opens.
                            if (payload.getCode().equals("0000")) {
                                // On a failed check this path does its own cleanup, because the
                                // return skips the shared cleanup below.
                                if (!payload.verifySignature()) {
                                    ToastUtils.showToast(this, "验签错误");
                                    if (loadingDialog != null) {
                                        loadingDialog.setLoading(false);
                                        loadingDialog = null;
                                    }
                                    submitButton.setEnabled(true);
                                    return;
                                }
                                // 立即进入支付结果界面
                                Intent intent = new Intent(this, OrderPaymentSuccessActivity.class);
                                // The bundle goes under the Intent extra type, with the key
                                // orderTpye spelled as it stands. Type 6 marks this result, and
                                // oilCode, amount, cashBack and time come from the getters mapped
                                // in parseOrderResponse.
                                Bundle bundle = new Bundle();
                                bundle.putInt("orderTpye", 6);
                                bundle.putString("oilCode", payload.getVersion());
                                bundle.putString("amount", payload.getToken());
                                bundle.putString("cashBack", payload.getExt2());
                                bundle.putString("time", payload.getStation());

                                intent.putExtra("type", bundle);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                this.finish();
                            } else {
                                // Known failure codes map to fixed messages. Any code not listed
                                // gets the generic failure message.
                                if (payload.getCode().equals("0010")) {//交易失败(油量不足)
                                    ToastUtils.showToast(this, "交易失败(油量不足)");
                                } else if (payload.getCode().equals("0020")) {//交易失败(服务器超时)
                                    ToastUtils.showToast(this, "交易失败(服务器超时)");
                                } else if (payload.getCode().equals("0030")) {//交易失败(交易密码错误)
                                    ToastUtils.showToast(this, "交易失败(交易密码错误)");
                                } else if (payload.getCode().equals("0040")) {//交易失败(签名校验错误)
                                    ToastUtils.showToast(this, "交易失败(签名校验错误)");
                                } else if (payload.getCode().equals("0050")) {//交易失败(易油卡帐号不存在)
                                    ToastUtils.showToast(this, "交易失败(易油卡帐号不存在)");
                                } else if (payload.getCode().equals("0060")) {//交易失败(易油卡帐号未激活)
                                    ToastUtils.showToast(this, "交易失败(易油卡帐号未激活)");
                                } else if (payload.getCode().equals("0060")) {//交易失败(易油卡帐号未激活)
                                    ToastUtils.showToast(this, "交易失败(易油卡帐号未激活)");
                                } else if (payload.getCode().equals("9999")) {//交易失败(其他)
                                    ToastUtils.showToast(this, "交易失败(其他)");
                                } else if (payload.getCode().equals("0070")) {//交易失败(参数为空)
                                    ToastUtils.showToast(this, "交易失败(参数为空)");
                                } else if (payload.getCode().equals("0080")) {//交易失败(账户被冻结)
                                    ToastUtils.showToast(this, "交易失败(账户被冻结)");
                                } else if (payload.getCode().equals("0090")) {//交易失败(账户所属地区与油站地区不一致)
                                    ToastUtils.showToast(this, "交易失败(账户所属地区与油站地区不一致)");
                                } else if (payload.getCode().equals("0100")) {//交易失败(订单里流水号重复)
                                    ToastUtils.showToast(this, "交易失败(订单里流水号重复)");
                                } else if (payload.getCode().equals("0101")) {//交易失败(卡号不可用)
                                    ToastUtils.showToast(this, "交易失败(卡号不可用)");
                                } else if (payload.getCode().equals("0102")) {//交易失败(大客户从属卡被主卡禁用)
                                    ToastUtils.showToast(this, "交易失败(大客户从属卡被主卡禁用)");
                                } else {
                                    ToastUtils.showToast(this, "交易失败(其他)");
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A reply that is not valid JSON is only printed, so no toast appears, but
                        // the cleanup below still runs.
                        e.printStackTrace();
                    }

                } else {
                    ToastUtils.showToast(this, reason);
                }
                break;
            case 106:
                if (state == 0) {
                    try {


                        // The reply is parsed once here. Only payType 9 and 0 use it; for other
                        // types the reply is dropped after parsing.
                        JSONObject obj = new JSONObject(reason);
                        if (payType == 9) {
                            // For option 9 the url field holds a second JSON document as a string,
                            // which is parsed again. Only a return_code of SUCCESS continues, and
                            // a missing code counts as failure.
                            String orderinfo = obj.getString("url");
                            JSONObject orderobj = new JSONObject(orderinfo);
                            String returcode = orderobj.isNull("return_code") ? null : orderobj.getString("return_code");
                            if ("SUCCESS".equals(returcode)) {
                                // The req fields c to i take appid, partnerid, prepayid, noncestr,
                                // timestamp, package and sign in that order, and j carries a JSON
                                // string of order details. A missing key throws JSONException, and
                                // then a is never called.
                                com.tencent.b.b.g.a_2 req = new com.tencent.b.b.g.a_2();
                                JSONObject info = new JSONObject();
                                req.c = orderobj.getString("appid");
                                req.d = orderobj.getString("partnerid");
                                req.e = orderobj.getString("prepayid");
                                req.f = orderobj.getString("noncestr");
                                req.g = orderobj.getString("timestamp");
                                req.h = orderobj.getString("package");
                                req.i = orderobj.getString("sign");

                                // info uses orderTpye 11 and copies finish time, oil code, pay
                                // number, total and discount from the outer reply, not from the
                                // url document.
                                info.put("orderTpye", 11);
                                info.put("orderFinishTime", obj.getString("orderFinishTime"));
                                info.put("oilCode", obj.getString("oilCode"));
                                info.put("payNumber", obj.getString("payNumber"));
                                info.put("total_free", obj.getDouble("total_free"));
                                info.put("discountMoney", obj.getDouble("discountMoney"));
                                req.j = info.toString();
                                wxApi.a(req);

                            } else {
                                ToastUtils.showToast(this, orderobj.getString("return_msg"));
                            }
                        } else if (payType == 0) {
                            // Option 0 builds an OrderInfo for OrderPayer. stationName holds the
                            // finish time and status holds a fixed cash label.
                            OrderPayer payer = new OrderPayer(this);

                            OrderInfo orderInfo = new OrderInfo();
                            orderInfo.orderId = obj.isNull("orderCode") ? "" : obj.getString("orderCode");
                            orderInfo.stationName = obj.isNull("orderFinishTime") ? "" : obj.getString("orderFinishTime");
                            orderInfo.totalAmount = obj.isNull("total_free") ? 0.00 : obj.getDouble("total_free");
                            orderInfo.discount = obj.isNull("discountMoney") ? 0.00 : obj.getDouble("discountMoney");
                            // The conditional operator binds more loosely than the concatenation.
                            // A null oilCode therefore makes cardNo empty; otherwise it is oil
                            // code, pay number and the 升 suffix, so 92 and 30 give 9230升.
                            orderInfo.cardNo = obj.isNull("oilCode") ? "" : obj.getString("oilCode") + (obj.isNull("payNumber") ? "" : obj.getString("payNumber")) + "升";
                            orderInfo.status = "现金加油";

                            // These values are cached before pay starts, because onPayResult fills
                            // the success screen from them.
                            lastOilCode = obj.isNull("oilCode") ? "" : obj.getString("oilCode");
                            lastPayNumber = obj.isNull("payNumber") ? "" : obj.getString("payNumber");
                            lastFinishTime = obj.isNull("orderFinishTime") ? "" : obj.getString("orderFinishTime");
                            lastTotalFree = obj.isNull("total_free") ? 0.00 : obj.getDouble("total_free");
                            // pay is called with 12 and this activity as callback, and its result
                            // comes back in onPayResult.
                            payer.pay(12,
                                    orderInfo, this);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showToast(this, reason);
                }
                break;
            default:
                break;
        }

        // Shared cleanup for every reply type, including unknown ones: hide and drop the loading
        // dialog, then enable submit again.
        if (loadingDialog != null) {
            loadingDialog.setLoading(false);
            loadingDialog = null;
        }
        submitButton.setEnabled(true);
    }


    /**
     * Starts the UnionPay JAR payment flow for the given activity, passing tn and mode through
     * unchanged with null for the two middle arguments.
     */
    public void startUnionPay(Activity activity, String tn, String mode) {
        UPPayAssistEx
                .startPayByJAR(activity, PayActivity.class, null, null, tn,
                        mode);
    }

    @Override
    public void onFailure(int type) {
    }

    /**
     * 支付结果回调，实现PayCallback接口
     */
    @Override
    public void onPayResult(PayResult result) {
        // Status 9000 opens the success screen with orderTpye 12 and the values cached in
        // onResponse. 8000 shows the cancel message, and any other status, including null, shows
        // the failure message.
        String resultStatus = result.getResultStatus();

        if (TextUtils.equals(resultStatus, "9000")) {
            Intent intent = new Intent(NewLineAddOilPaymentActivity.this, OrderPaymentSuccessActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("orderTpye", 12);
            bundle.putString("oilCode", lastOilCode);
            bundle.putString("payNumber", lastPayNumber);
            bundle.putString("orderFinishTime", lastFinishTime);
            // discountMoney here carries the cached total_free value.
            bundle.putDouble("discountMoney", lastTotalFree);

            intent.putExtra("type", bundle);
            startActivity(intent);
            this.finish();
        } else if (TextUtils.equals(resultStatus, "8000")) {
            Toast.makeText(NewLineAddOilPaymentActivity.this, getResources().getString(R.string.pay_cancel), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(NewLineAddOilPaymentActivity.this, getResources().getString(R.string.pay_fail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returned data is read whatever the request code; null data is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        String str = data.getExtras().getString("pay_result");
        // success shows nothing, and both fail and cancel show the pay_fail message. Any other
        // text is ignored.
        if (str.equalsIgnoreCase("success")) {
            return;
        } else if (str.equalsIgnoreCase("fail")) {
            Toast.makeText(this, getResources().getString(R.string.pay_fail), Toast.LENGTH_SHORT).show();
        } else if (str.equalsIgnoreCase("cancel")) {
            Toast.makeText(this, getResources().getString(R.string.pay_fail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 当返回键按下的时候的处理
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key only opens this dialog. The dialog
        // cannot be dismissed by touching outside, and its confirm listener receives this
        // activity.
        MessageDialog2 dialog = new MessageDialog2(NewLineAddOilPaymentActivity.this, "提示", this.getString(R.string.alert_payment_message));
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setWindowAnimations(R.style.mystyle);
        dialog.setConfirmListener(new PaymentBackListener(NewLineAddOilPaymentActivity.this));
        dialog.show();
    }


    /**
     * The four option views act as one exclusive group: each choice selects itself, clears the
     * other three and sets payType to 11, 12, 0 or 9. Disabled views, such as MO and JP when the
     * balance is too low, deliver no clicks.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.option_mo:
                optionMoView.setSelected(true);
                optionJpView.setSelected(false);
                optionCashView.setSelected(false);
                optionWechatView.setSelected(false);
                payType = 11;
                break;
            case R.id.option_jp:
                optionJpView.setSelected(true);
                optionMoView.setSelected(false);
                optionCashView.setSelected(false);
                optionWechatView.setSelected(false);
                payType = 12;
                break;
            case R.id.option_cash:
                optionCashView.setSelected(true);
                optionWechatView.setSelected(false);
                optionMoView.setSelected(false);
                optionJpView.setSelected(false);
                payType = 0;
                break;
            case R.id.option_wechat:
                optionWechatView.setSelected(true);
                optionCashView.setSelected(false);
                optionMoView.setSelected(false);
                optionJpView.setSelected(false);
                payType = 9;
                break;

            // 提交
            case R.id.submit_info_button:
                // Submit is disabled first so a second tap cannot send the order twice. onResponse
                // and showConfirmDialog enable it again.
                submitButton.setEnabled(false);
                submitButton.setShadowEnabled(true);

                // 提交支付
                submitPayment();
                break;
            default:
                break;
        }
    }





    /**
     * Order and request data arrive as Parcelables inside the lineaddoil bundle. If the bundle is
     * missing, both stay null, initViews fills no order views, and startPayment does nothing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lineaddoil_payment_activity);
        Bundle bundle = getIntent().getBundleExtra("lineaddoil");
        if (bundle != null) {
            // 获取传过来的订单数据
            orderResponse = (LineAddOilOrderResponData) bundle
                    .getParcelable("register_info");

            requestData = (LineAddOilRequestData) bundle.getParcelable("ecard_payment");
        }

        // Created before initViews, so it is already set when an option 9 reply reaches
        // onResponse.
        wxApi = com.tencent.b.b.h.e.a(this, "YOUR_WECHAT_APP_ID");
        // 初始化视图
        initViews();
    }

    /**
     * Cancels each request task that is set and still running, with interruption allowed, then
     * hides the loading dialog before super.onDestroy.
     */
    @Override
    protected void onDestroy() {
        if (pendingTask != null && !pendingTask.isCancelled()) {
            pendingTask.cancel(true);
            pendingTask = null;
        }

        if (addOilTask != null && !addOilTask.isCancelled()) {
            addOilTask.cancel(true);
            addOilTask = null;
        }

        if (payTask != null && !payTask.isCancelled()) {
            payTask.cancel(true);
            payTask = null;
        }

        if (loadingDialog != null) {
            loadingDialog.setLoading(false);
            loadingDialog = null;
        }

        super.onDestroy();
    }
}
