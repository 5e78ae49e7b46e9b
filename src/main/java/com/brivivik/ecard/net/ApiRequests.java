/*
 * Turns app-level calls into JSON requests for the server and starts the task that sends each one.
 * Each JSON-building method makes a header with interfaceNo, looked up in ServiceCodeTable for an
 * integer code, and deviceNo, taken from ECardApplication's platform. In all but queryDefaultCard
 * it also makes a body of call-specific fields, and it wraps header and body under the keys
 * "header" and "body" in one object. That object goes to the task's execute together with the same
 * integer code. Most calls use SessionRequestTask; queryAreaList uses ResultCodeTask,
 * submitLineAddOil uses JsonRequestTask, and queryTaskList uses FileRequestTask with a file path
 * and no JSON. The class holds no state besides its own single instance, so the methods can be
 * called in any order.
 */
package com.brivivik.ecard.net;

import android.content.Context;

import com.brivivik.ecard.activities.ECardApplication;
import com.brivivik.ecard.requestdata.CartItem;
import com.brivivik.ecard.requestdata.CartOrderRequest;
import com.brivivik.ecard.requestdata.CartRequest;
import com.brivivik.ecard.requestdata.FuturesItem;
import com.brivivik.ecard.requestdata.LineAddOilRequestData;
import com.brivivik.ecard.requestdata.OilItem;
import com.brivivik.ecard.requestdata.OilOrderRequest;
import com.brivivik.ecard.requestdata.OilSettlementItem;
import com.brivivik.ecard.requestdata.OilSettlementRequest;
import com.brivivik.ecard.requestdata.OrderRequest;
import com.brivivik.ecard.requestdata.SailOrderRequest;
import com.brivivik.ecard.respondata.LineAddOilOrderResponData;
import com.brivivik.ecard.task.FileRequestTask;
import com.brivivik.ecard.task.JsonRequestTask;
import com.brivivik.ecard.task.ResultCodeTask;
import com.brivivik.ecard.task.SessionRequestTask;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the header/body JSON for each server interface and starts the
 * matching request task with the interface number.
 */
public class ApiRequests {

	/**
	 * The one shared object, created lazily by getInstance and never reset in this class; it is
	 * the only field, so no request data survives between calls.
	 */
	private static ApiRequests instance;

	/**
	 * Private so that getInstance is the only way to get an object of this class.
	 */
	private ApiRequests() {
	}

	/**
	 * The first call creates the instance and stores it in the static field. Every later call
	 * finds it non-null and returns that same object.
	 */
	public static ApiRequests getInstance() {
		if (instance == null) {
			instance = new ApiRequests();
		}
		return instance;
	}

	/**
	 * Sends code 72 with an empty body object, so the server receives only the two header fields.
	 */
	public SessionRequestTask queryDevice(Context context,
			ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		// Used in every JSON method: any JSONException from a put is printed and swallowed, and
		// execute below still runs. Because the header and body are added to all only at the end,
		// a throw at any earlier put leaves all as an empty object {}.
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(72));
			// deviceNo is read from the application object on each call rather than cached here,
			// so a change to the platform value shows up in the next request.
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The code given to execute matches the one looked up for interfaceNo (72 here); every
		// JSON method keeps these two numbers equal, so change them together.
		task.execute(72, all);
		return task;
	}

	/**
	 * Code 110 with the two bounds put as JSON numbers, not strings. Neither the order of the
	 * bounds nor a negative value is checked here; for example, indexfrom 0 and indexto 19 go out
	 * as {"indexfrom":0,"indexto":19}.
	 */
	public SessionRequestTask queryIndexRange(Context context,
			ResponseListener listener, int indexfrom,int indexto) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(110));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("indexfrom", indexfrom);
			body.put("indexto", indexto);
	
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(110, all);
		return task;
	}

	/**
	 * Code 108 with adtype passed through unchanged. With Android's org.json, put with a null
	 * value removes the key, so a null adtype leaves the body empty rather than sending a null.
	 */
	public SessionRequestTask queryAds(Context context,
			ResponseListener listener, String adtype) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(108));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("adtype", adtype);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(108, all);
		return task;
	}

	/**
	 * Code 109. dealTotalMoney is sent as the caller's string, so its decimal format is whatever
	 * the caller produced; no rounding happens here, unlike payOrder.
	 */
	public SessionRequestTask payByAccount(Context context,
			ResponseListener listener, String dealTotalMoney, String accountId,
			String tradingPassword) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(109));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("dealTotalMoney", dealTotalMoney);
			body.put("accountId", accountId);
			// dealClient, address and addressName are fixed literals rather than parameters. The
			// same key dealClient carries "3" in submitCardOrder, so the value is chosen per
			// request.
			body.put("dealClient", "4");
			body.put("address", "1");
			body.put("tradingPassword", tradingPassword);
			body.put("addressName", "中石油");
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(109, all);
		return task;
	}

	/**
	 * Code 112. The list is a raw ArrayList and each element is cast to FuturesItem; an element of
	 * another type throws ClassCastException. That exception is not a JSONException, so it leaves
	 * the method before the task is created or started. A null list throws NullPointerException in
	 * the same way.
	 */
	public SessionRequestTask submitFutures(Context context,
			ResponseListener listener, ArrayList futures) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable
							.getServiceCode(112));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			JSONArray futuresArray = new JSONArray();
			// Items keep their list order in the array. An empty list still sends "futures" as an
			// empty array [].
			for (int i = 0; i < futures.size(); i++) {
				JSONObject futuresItem = new JSONObject();
				futuresItem.put("futuresId",
						((FuturesItem) futures.get(i)).getFuturesId());
				// futuresId and amount come through getters, while the other item types in this
				// class are read through public fields.
				futuresItem.put("amount", ((FuturesItem) futures.get(i)).getAmount());
				futuresArray.put(futuresItem);
			}
			body.put("futures", futuresArray);

			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(112, all);
		return task;
	}

	/**
	 * Code 33. The top-level account key is spelled accountID with a capital D. Keys are sent
	 * exactly as written, and other requests in this class use accountId, so don't unify the
	 * spelling.
	 */
	public SessionRequestTask submitOilOrder(Context context,
			OilOrderRequest oilOrderRequest, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable
							.getServiceCode(33));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("accountID", oilOrderRequest.accountId);
			body.put("areaCode", oilOrderRequest.areaCode);
			JSONArray oilInfo = new JSONArray();
			// Each element is cast to OilItem and five price and quantity fields are copied. A
			// null oilInfo or a non-OilItem element throws an uncaught exception before execute
			// runs. A JSONException inside the loop skips both all.put calls, so execute gets {}.
			for (int i = 0; i < oilOrderRequest.oilInfo.size(); i++) {
				JSONObject oilItem = new JSONObject();
				oilItem.put("oilCode",
						((OilItem) oilOrderRequest.oilInfo.get(i)).oilCode);
				oilItem.put("payPriceDiscountBefore",
						((OilItem) oilOrderRequest.oilInfo.get(i)).payPriceDiscountBefore);
				oilItem.put("payNumber",
						((OilItem) oilOrderRequest.oilInfo.get(i)).payNumber);
				oilItem.put("payMoneyDiscountBefore",
						((OilItem) oilOrderRequest.oilInfo.get(i)).payMoneyDiscountBefore);
				oilItem.put("payMoneyDiscountAfter",
						((OilItem) oilOrderRequest.oilInfo.get(i)).payMoneyDiscountAfter);
				oilInfo.put(oilItem);
			}
			body.put("oilInfo", oilInfo);
			// The totals are put after the item array and come from the request as they are.
			// Nothing here checks that dealTotalMoney equals the sum of the item
			// payMoneyDiscountAfter values.
			body.put("dealTotalMoney", oilOrderRequest.dealTotalMoney);
			body.put("discount", oilOrderRequest.discount);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(33, all);
		return task;
	}

	/**
	 * Code 57. The body carries the order identifiers and the total first, then an item array
	 * built from CartItem elements.
	 */
	public SessionRequestTask submitShoppingCart(Context context,
			CartOrderRequest shoppingCart, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(57));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("orderCode", shoppingCart.orderCode);
			body.put("orderType", shoppingCart.orderType);
			body.put("areaCode", shoppingCart.areaCode);
			body.put("dealTotalMoney", shoppingCart.dealTotalMoney);
			JSONArray oilInfo = new JSONArray();
			// Besides the five price and quantity fields that submitOilOrder sends, each item here
			// also carries the cart's header and detail sequence numbers. A non-CartItem element
			// throws ClassCastException and the request is not started.
			for (int i = 0; i < shoppingCart.oilInfo.size(); i++) {
				JSONObject oilItem = new JSONObject();
				oilItem.put("shoppingCarHeaderSeq", ((CartItem)shoppingCart.oilInfo.get(i)).shoppingCarHeaderSeq);
	            oilItem.put("shoppingCarDetailSeq", ((CartItem)shoppingCart.oilInfo.get(i)).shoppingCarDetailSeq);
				oilItem.put("oilCode", ((CartItem) shoppingCart.oilInfo.get(i))
						.oilCode);
				oilItem.put("payPriceDiscountBefore",
						((CartItem) shoppingCart.oilInfo.get(i)).payPriceDiscountBefore);
				oilItem.put("payNumber", ((CartItem) shoppingCart.oilInfo.get(i))
						.payNumber);
				oilItem.put("payMoneyDiscountBefore",
						((CartItem) shoppingCart.oilInfo.get(i)).payMoneyDiscountBefore);
				oilItem.put("payMoneyDiscountAfter",
						((CartItem) shoppingCart.oilInfo.get(i)).payMoneyDiscountAfter);
				oilInfo.put(oilItem);
			}
			body.put("oilInfo", oilInfo);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(57, all);
		return task;
	}

	/**
	 * Code 60. settlementNo from the request goes out under the all-lowercase key settlementno.
	 * Items here are OilSettlementItem with only oilCode, payPriceDiscountAfter and payNumber.
	 */
	public SessionRequestTask submitSale(Context context,
			OilSettlementRequest settlementRequest, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(60));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("sailCode", settlementRequest.sailCode);
			body.put("settlementno", settlementRequest.settlementNo);
			JSONArray oilInfo = new JSONArray();
			for (int i = 0; i < settlementRequest.oilInfo.size(); i++) {
				JSONObject oilItem = new JSONObject();
				oilItem.put("oilCode",
						((OilSettlementItem) settlementRequest.oilInfo.get(i))
								.oilCode);
				oilItem.put("payPriceDiscountAfter",
						((OilSettlementItem) settlementRequest.oilInfo.get(i))
								.payPriceDiscountAfter);
				oilItem.put("payNumber",
						((OilSettlementItem) settlementRequest.oilInfo.get(i))
								.payNumber);
				oilInfo.put(oilItem);
			}
			body.put("oilInfo", oilInfo);
			// areaCode, saleType and totalFree are put after the item array. JSON key order does
			// not matter to org.json, so the order of these puts is free.
			body.put("areaCode", settlementRequest.areaCode);
			body.put("saleType", settlementRequest.saleType);
			body.put("totalFree", settlementRequest.totalFree);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(60, all);
		return task;
	}

	/**
	 * Code 40. The items are cast to OilSettlementItem, the same item type that submitSale uses,
	 * so the two requests share the three per-item fields.
	 */
	public SessionRequestTask submitSailOrder(Context context,
			SailOrderRequest sailOrderRequest, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(40));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("accountID", sailOrderRequest.accountId);
			body.put("sailType", sailOrderRequest.sailType);
			body.put("dealClient", sailOrderRequest.dealClient);
			body.put("areaCode", sailOrderRequest.areaCode);
			JSONArray oilInfo = new JSONArray();
			for (int i = 0; i < sailOrderRequest.oilInfo.size(); i++) {
				JSONObject oilItem = new JSONObject();
				oilItem.put("oilCode", ((OilSettlementItem) sailOrderRequest
						.oilInfo.get(i)).oilCode);
				oilItem.put("payPriceDiscountAfter",
						((OilSettlementItem) sailOrderRequest.oilInfo.get(i)).payPriceDiscountAfter);
				oilItem.put("payNumber", ((OilSettlementItem) sailOrderRequest
						.oilInfo.get(i)).payNumber);
				oilInfo.put(oilItem);
			}
			body.put("oilInfo", oilInfo);
			// dealTotalNumber and dealTotalMoney are copied from the request and not recomputed
			// from the items. tradingPassword is placed in the body as given.
			body.put("dealTotalNumber", sailOrderRequest.dealTotalNumber);
			body.put("dealTotalMoney", sailOrderRequest.dealTotalMoney);
			body.put("address", sailOrderRequest.address);
			body.put("addressName", sailOrderRequest.addressName);
			body.put("tradingPassword", sailOrderRequest.tradingPassword);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(40, all);
		return task;
	}

	/**
	 * Code 31. The parameter is an OrderRequest even though it is named oilOrderRequest; its
	 * oilInfo elements are cast to OilItem.
	 */
	public SessionRequestTask submitOrder(Context context,
			OrderRequest oilOrderRequest, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(31));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("accountId", oilOrderRequest.accountId);
			body.put("orderType", oilOrderRequest.orderType);
			body.put("areaCode", oilOrderRequest.areaCode);
			JSONArray oilInfo = new JSONArray();
			for (int i = 0; i < oilOrderRequest.oilInfo.size(); i++) {
				// items without a quantity are left out
				if (((OilItem) oilOrderRequest.oilInfo.get(i)).payNumber == 0) {
					continue;
				}
				JSONObject oilItem = new JSONObject();
				oilItem.put("oilCode",
						((OilItem) oilOrderRequest.oilInfo.get(i)).oilCode);
				oilItem.put("payPriceDiscountBefore",
						((OilItem) oilOrderRequest.oilInfo.get(i)).payPriceDiscountBefore);
				// Only this method casts payNumber to int, so any fractional part is truncated
				// toward zero. For example, a quantity of 3.9 would be sent as 3. The zero test
				// above runs on the uncast value. If every item has payNumber 0, oilInfo goes out
				// as an empty array.
				oilItem.put("payNumber",
						(int) ((OilItem) oilOrderRequest.oilInfo.get(i)).payNumber);
				oilItem.put("payMoneyDiscountBefore",
						((OilItem) oilOrderRequest.oilInfo.get(i)).payMoneyDiscountBefore);
				oilItem.put("payMoneyDiscountAfter",
						((OilItem) oilOrderRequest.oilInfo.get(i)).payMoneyDiscountAfter);
				oilInfo.put(oilItem);
			}
			body.put("oilInfo", oilInfo);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(31, all);
		return task;
	}

	/**
	 * Code 106. Most body values come from a response object whose getter names differ from the
	 * keys: stationCode comes from getCode, payNumber from getStatus, oilCode from getPayTime, and
	 * so on. When changing one side, check the pairing on its line.
	 */
	public SessionRequestTask submitLineAddOilOrder(Context context,
			LineAddOilOrderResponData respondData, String totalPrice, String type,
			ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(106));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("stationCode", respondData.getCode());
			body.put("payNumber", respondData.getStatus());
			body.put("total_free", respondData.getDiscount());
			body.put("stationAreaCode", respondData.getStation());
			body.put("plate", respondData.getPlate());
			body.put("oilCode", respondData.getPayTime());
			body.put("gunId", respondData.getAddress());
			body.put("receipt", respondData.getPhone());
			body.put("merSeqId", respondData.getName());
			// payWay and offsetMoney are the caller's type and totalPrice strings, sent
			// unformatted.
			body.put("payWay", type);
			body.put("offsetMoney", totalPrice);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(106, all);
		return task;
	}

	/**
	 * Code 47. The two money amounts arrive as doubles and leave as strings with exactly two
	 * decimals; for example, 25.5 becomes "25.50" and 0 becomes "0.00".
	 */
	public SessionRequestTask payOrder(Context context, String outTradeNo,
			double total_free, double offsetMoney, String payWay, String bankNo,
			String subject, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(47));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("outTradeNo", outTradeNo);
			// String.format here uses a fixed locale, so the decimal separator is always a point.
			body.put("total_free", String.format(Locale.US, "%.2f", total_free));
			// offsetMoney is formatted in the same way as total_free, so both share the
			// two-decimal shape.
			body.put("offsetMoney", String.format(Locale.US, "%.2f", offsetMoney));
			body.put("payWay", payWay);
			body.put("subject", subject);
			// bankNo is added only when it is present. The explicit check means the body has no
			// bankNo key at all for a null value.
			if (bankNo != null)
				body.put("bankNo", bankNo);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(47, all);
		return task;
	}

	/**
	 * Code 42. The page values and rows are ints and are sent as JSON numbers; pageg goes out
	 * under "pageG". terminalType is the fixed string "1", not a number.
	 */
	public SessionRequestTask queryOrderList(Context context, String accountId,
			int pageS, int rows, int pageg, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(42));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("accountID", accountId);
			body.put("pageS", pageS);
			body.put("pageG", pageg);
			body.put("rows", rows);
			body.put("terminalType", "1");
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(42, all);
		return task;
	}

	/**
	 * Code 41. The pageS argument is sent under the key "page", not "pageS" as in queryOrderList,
	 * with rows and the same fixed terminalType "1".
	 */
	public SessionRequestTask queryOrders(Context context, String accountId,
			int pageS, int rows, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(41));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("accountID", accountId);
			body.put("page", pageS);
			body.put("rows", rows);
			body.put("terminalType", "1");
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(41, all);
		return task;
	}

	/**
	 * Code 26, with only the account id in the body, under the key accountId.
	 */
	public SessionRequestTask queryAccount(Context context, String accountId,
			ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(26));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("accountId", accountId);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(26, all);
		return task;
	}

	/**
	 * Code 51. The body's accountId is read from cart.accountId. Each item sends only oilCode and
	 * payNumber, with the element cast to OilItem.
	 */
	public SessionRequestTask submitCart(Context context, String accountId,
			CartRequest cart, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(51));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("accountId", cart.accountId);
			JSONArray oilInfo = new JSONArray();
			for (int i = 0; i < cart.oilInfo.size(); i++) {

				JSONObject oilItem = new JSONObject();
				oilItem.put("oilCode", ((OilItem) cart.oilInfo.get(i)).oilCode);
				oilItem.put("payNumber", ((OilItem) cart.oilInfo.get(i)).payNumber);
				oilInfo.put(oilItem);
			}
			body.put("oilInfo", oilInfo);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(51, all);
		return task;
	}

	/**
	 * Code 29. Numeric arguments are turned into strings before they are put: payNumber 2 becomes
	 * "2", and payPriceDiscountAfter 6.8f becomes "6.80" through Locale.US "%.2f". Some keys
	 * differ from the parameter names: maxNumber goes out as cardNum, receiveMobile as phoneNo,
	 * receiveZipcode as mailAdress, and perTotalPrice as perCardDiscount.
	 */
	public SessionRequestTask submitCardOrder(Context context, String areaCode,
			String oilCode, float payPriceDiscountAfter, int payNumber,
			int maxNumber, double perTotalPrice, int isPhysical,
			String receiver, String receivePhone, String receiveAdress,
			String receiveMobile, String receiveZipcode, String accountId,
			ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(29));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("areaCode", areaCode);
			body.put("oilCode", oilCode);
			body.put("payPriceDiscountAfter",
					String.format(Locale.US, "%.2f", payPriceDiscountAfter));
			body.put("payNumber", String.valueOf(payNumber));
			body.put("cardNum", String.valueOf(maxNumber));
			// dealClient "3" and orderType "2" are fixed strings for this request and are not
			// taken from the caller.
			body.put("dealClient", "3");
			body.put("isPhysicalFlg", String.valueOf(isPhysical));
			body.put("receivePeopleName", receiver);
			body.put("receivePhoneNo", receivePhone);
			body.put("receiveAdress", receiveAdress);
			body.put("mailAdress", receiveZipcode);
			body.put("phoneNo", receiveMobile);
			body.put("orderType", "2");
			body.put("accountId", accountId);
			body.put("perCardDiscount", String.format(Locale.US, "%.2f", perTotalPrice));
			all.put("header", header);
			all.put("body", body);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(29, all);
		return task;
	}

	/**
	 * Code 73. pageS is a String here and goes out under the key "page1"; rows stays a JSON
	 * number.
	 */
	public SessionRequestTask queryTransactions(Context context,
			String accountId, String pageS, int rows, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable
							.getServiceCode(73));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("accountId", accountId);
			body.put("page1", pageS);
			body.put("rows", rows);

			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(73, all);
		return task;
	}

	/**
	 * Code 68. startTime and endTime are sent as given strings; their format and order are not
	 * checked here. The same five keys appear in queryPayRecords and queryConsumeRecords, which
	 * differ only in the code.
	 */
	public SessionRequestTask queryRecords(Context context, String accountId,
			String pageS, int rows, String startTime, String endTime,
			ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(68));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("accountId", accountId);
			body.put("pageS", pageS);
			body.put("rows", rows);
			body.put("startTime", startTime);
			body.put("endTime", endTime);

			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(68, all);
		return task;
	}

	/**
	 * Code 0. The account id and password go into the body as given; nothing is hashed or trimmed
	 * in this method.
	 */
	public SessionRequestTask login(Context context, String accountId,
			String passWord, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(0));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("accountId", accountId);
			body.put("passWord", passWord);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(0, all);
		return task;
	}

	/**
	 * Code 35. updPayNumber and payPriceDiscountBefore are doubles put as JSON numbers. org.json
	 * rejects NaN and infinite doubles with a JSONException, which the catch below swallows, and
	 * execute is then called with an empty object.
	 */
	public SessionRequestTask updateCartItem(Context context,
			String shoppingCarHeaderSeq, String shoppingCarDetailSeq,
			String updOilCode, double updPayNumber,
			double payPriceDiscountBefore, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(35));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("shoppingCarHeaderSeq", shoppingCarHeaderSeq);
			body.put("shoppingCarDetailSeq", shoppingCarDetailSeq);
			body.put("updOilCode", updOilCode);
			body.put("updPayNumber", updPayNumber);
			body.put("payPriceDiscountBefore", payPriceDiscountBefore);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(35, all);
		return task;
	}

	/**
	 * Code 1. The keys are accountId, oldPassWord and passWord; changeTradePassword uses the same
	 * password keys but accountID and code 43.
	 */
	public SessionRequestTask changePassword(Context context, String accountId,
			String oldPassWord, String passWord, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable
							.getServiceCode(1));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("accountId", accountId);
			body.put("oldPassWord", oldPassWord);
			body.put("passWord", passWord);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(1, all);
		return task;
	}

	/**
	 * Code 48. The userName argument is sent under the key cardId, and receiveAddress goes out
	 * under the spelling receiveAdress.
	 */
	public SessionRequestTask applyCard(Context context, String userName,
			String receivePeopleName, String receivePhoneNo,
			String receiveAddress, String mailAdress, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(48));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("cardId", userName);

			body.put("receivePeopleName", receivePeopleName);
			body.put("receivePhoneNo", receivePhoneNo);
			body.put("receiveAdress", receiveAddress);
			body.put("mailAdress", mailAdress);

			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(48, all);
		return task;
	}

	/**
	 * Code 28. The body holds accountID (capital D), name, identificationNo, phoneNo and
	 * tradingPassword, in that order.
	 */
	public SessionRequestTask registerAccount(Context context,
			String accountId, String name, String identificationNo,
			String phoneNo, String token, String tradingPassword,
			ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(28));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("accountID", accountId);
			body.put("name", name);
			body.put("identificationNo", identificationNo);
			body.put("phoneNo", phoneNo);
			body.put("tradingPassword", tradingPassword);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(28, all);
		return task;
	}

	/**
	 * Code 90, returned as a JsonRequestTask rather than a SessionRequestTask, so callers get a
	 * different task type. Each of the sixteen body keys is filled from the getter of the matching
	 * name on the request data.
	 */
	public JsonRequestTask submitLineAddOil(Context context,
			final LineAddOilRequestData data, ResponseListener listener) {
		JsonRequestTask task = new JsonRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(90));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("merId", data.getMerId());
			body.put("gunId", data.getGunId());
			body.put("areaCode", data.getAreaCode());
			body.put("provider", data.getProvider());
			body.put("merDate", data.getMerDate());
			body.put("merSeqId", data.getMerSeqId());
			body.put("oilCode", data.getOilCode());
			body.put("usrName", data.getUsrName());
			body.put("signCode", data.getSignCode());
			body.put("transPrice", data.getTransPrice());
			body.put("amount", data.getAmount());
			body.put("flag", data.getFlag());
			body.put("receipt", data.getReceipt());
			body.put("plate", data.getPlate());
			body.put("chkType", data.getChkType());
			body.put("chkValue", data.getChkValue());

			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(90, all);
		return task;
	}

	/**
	 * Code 67 with an empty body.
	 */
	public SessionRequestTask queryOilPrice(Context context,
			ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(67));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(67, all);
		return task;
	}
	
		/**
		 * Code 111, the same shape as queryIndexRange: the two int bounds are sent as JSON numbers
		 * under indexfrom and indexto.
		 */
		public SessionRequestTask queryOilRecordRange(Context context,
				ResponseListener listener, int indexfrom,int indexto) {
			SessionRequestTask task = new SessionRequestTask(context, listener);
			JSONObject header = new JSONObject();
			JSONObject body = new JSONObject();
			JSONObject all = new JSONObject();
			try {
				header.put("interfaceNo",
						ServiceCodeTable.getServiceCode(111));
				header.put("deviceNo", ECardApplication.getInstance().getPlatform());
				body.put("indexfrom", indexfrom);
				body.put("indexto", indexto);
		
				all.put("header", header);
				all.put("body", body);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			task.execute(111, all);
			return task;
		}

		/**
		 * Code 113 with the single string detailId.
		 */
		public SessionRequestTask queryOilDetail(Context context,
				ResponseListener listener, String detailId) {
			SessionRequestTask task = new SessionRequestTask(context, listener);
			JSONObject header = new JSONObject();
			JSONObject body = new JSONObject();
			JSONObject all = new JSONObject();
			try {
				header.put("interfaceNo",
						ServiceCodeTable.getServiceCode(113));
				header.put("deviceNo", ECardApplication.getInstance().getPlatform());
				body.put("detailId", detailId);
				all.put("header", header);
				all.put("body", body);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			task.execute(113, all);
			return task;
		}
		
	/**
	 * Code 66 with the account id under accountId.
	 */
	public SessionRequestTask queryBalance(Context context, String accountId,
			ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(66));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("accountId", accountId);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(66, all);
		return task;
	}

	/**
	 * Code 69. The body is built exactly as in queryRecords, with pageS as a string and rows as a
	 * number.
	 */
	public SessionRequestTask queryPayRecords(Context context,
			String accountId, String pageS, int rows, String startTime,
			String endTime, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable
							.getServiceCode(69));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("accountId", accountId);
			body.put("pageS", pageS);
			body.put("rows", rows);
			body.put("startTime", startTime);
			body.put("endTime", endTime);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(69, all);
		return task;
	}

	/**
	 * Code 23. phoneNum and msg go into the body unchanged.
	 */
	public SessionRequestTask bindPhone(Context context, String phoneNum,
			String msg, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(23));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("phoneNum", phoneNum);
			body.put("msg", msg);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(23, all);
		return task;
	}

	/**
	 * Code 78. phoneNo, areaCode and passWord are copied as given.
	 */
	public SessionRequestTask register(Context context, String phoneNo,
			String areaCode, String passWord, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(78));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("phoneNo", phoneNo);
			body.put("areaCode", areaCode);
			body.put("passWord", passWord);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(78, all);
		return task;
	}

	/**
	 * Code 37. The account key is accountID with a capital D, and tradingPassword is sent with the
	 * card id.
	 */
	public SessionRequestTask bindCard(Context context, String accountId,
			String cardId, String tradingPassword, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(37));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("accountID", accountId);
			body.put("cardId", cardId);
			body.put("tradingPassword", tradingPassword);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(37, all);
		return task;
	}

	/**
	 * Code 58. Five bank-card strings are sent alongside accountId; none is checked for being
	 * empty here.
	 */
	public SessionRequestTask submitBankCard(Context context,
			String accountId, String saleBankCardNo, String saleBankCardName,
			String saleBankOpenBank, String saleBankProv, String saleBankCity,
			ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(58));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("accountId", accountId);
			body.put("saleBankCardNo", saleBankCardNo);
			body.put("saleBankCardName", saleBankCardName);
			body.put("saleBankOpenBank", saleBankOpenBank);
			body.put("saleBankProv", saleBankProv);
			body.put("saleBankCity", saleBankCity);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(58, all);
		return task;
	}

	/**
	 * Code 59 with an empty body.
	 */
	public SessionRequestTask queryUserInfo(Context context,
			ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(59));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(59, all);
		return task;
	}

	/**
	 * Code 114. totalMoney is sent as the caller's string, with no two-decimal formatting as in
	 * payOrder.
	 */
	public SessionRequestTask queryTotalMoney(Context context,
			ResponseListener listener, String totalMoney) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(114));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("totalMoney", totalMoney);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(114, all);
		return task;
	}

	/**
	 * Code 25 with accountId and areaCode.
	 */
	public SessionRequestTask queryAreaRecords(Context context,
			String accountId, String areaCode, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable
							.getServiceCode(25));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("accountId", accountId);
			body.put("areaCode", areaCode);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(25, all);
		return task;
	}

	/**
	 * Code 70. The body matches queryRecords and queryPayRecords field for field; only the code
	 * differs.
	 */
	public SessionRequestTask queryConsumeRecords(Context context,
			String accountId, String pageS, int rows, String startTime,
			String endTime, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable
							.getServiceCode(70));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("accountId", accountId);
			body.put("pageS", pageS);
			body.put("rows", rows);
			body.put("startTime", startTime);
			body.put("endTime", endTime);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(70, all);
		return task;
	}

	/**
	 * Code 32. The account id is sent under accountID.
	 */
	public SessionRequestTask queryCardInfo(Context context, String accountId,
			ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(32));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("accountID", accountId);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(32, all);
		return task;
	}

	/**
	 * Code 43. Same key names as changePassword, except that the account key is accountID.
	 */
	public SessionRequestTask changeTradePassword(Context context,
			String accountId, String oldPassWord, String passWord,
			ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable
							.getServiceCode(43));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("accountID", accountId);
			body.put("oldPassWord", oldPassWord);
			body.put("passWord", passWord);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(43, all);
		return task;
	}

	/**
	 * Code 27. The lookup uses phoneNo and cardNo, not an account id.
	 */
	public SessionRequestTask queryCardBalance(Context context, String phoneNo,
			String cardNo, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable
							.getServiceCode(27));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("phoneNo", phoneNo);
			body.put("cardNo", cardNo);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(27, all);
		return task;
	}

	/**
	 * Code 34 with accountId only.
	 */
	public SessionRequestTask queryMessages(Context context, String accountId,
			ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable
							.getServiceCode(34));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("accountId", accountId);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(34, all);
		return task;
	}

	/**
	 * Code 64 with an empty body.
	 */
	public SessionRequestTask queryNotice(Context context,
			ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(64));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(64, all);
		return task;
	}

	/**
	 * Code 50. Both the old and the new phone number are sent together with accountId.
	 */
	public SessionRequestTask changePhone(Context context, String accountId,
			String oldPhoneNo, String newPhoneNo, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(50));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("accountId", accountId);
			body.put("oldPhoneNo", oldPhoneNo);
			body.put("newPhoneNo", newPhoneNo);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(50, all);
		return task;
	}

	/**
	 * Code 61. cardNo and passWord are sent as given.
	 */
	public SessionRequestTask verifyCardPassword(Context context,
			String cardNo, String passWord, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable
							.getServiceCode(61));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("cardNo", cardNo);
			body.put("passWord", passWord);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(61, all);
		return task;
	}

	/**
	 * Code 38. Only accountID is sent; no order id is part of this body.
	 */
	public SessionRequestTask queryOrderDetail(Context context,
			String accountId, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable
							.getServiceCode(38));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("accountID", accountId);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(38, all);
		return task;
	}

	/**
	 * Code 77 with an empty body.
	 */
	public SessionRequestTask queryCardList(Context context,
			ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable
							.getServiceCode(77));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(77, all);
		return task;
	}

	/**
	 * Code 56. The type, status and areaCode strings are passed through unchanged.
	 */
	public SessionRequestTask queryOilRecords(Context context, String type,
			String status, String areaCode, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable
							.getServiceCode(56));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("type", type);
			body.put("status", status);
			body.put("areaCode", areaCode);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(56, all);
		return task;
	}

	/**
	 * Code 36. Uses the same two cart sequence keys as updateCartItem, with no other fields.
	 */
	public SessionRequestTask queryCartItem(Context context,
			String shoppingCarHeaderSeq, String shoppingCarDetailSeq,
			ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(36));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("shoppingCarHeaderSeq", shoppingCarHeaderSeq);
			body.put("shoppingCarDetailSeq", shoppingCarDetailSeq);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(36, all);
		return task;
	}

	/**
	 * Code 45. orderId is sent under orderID.
	 */
	public SessionRequestTask cancelOrder(Context context, String orderId,
			ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(45));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("orderID", orderId);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(45, all);
		return task;
	}

	/**
	 * Code 103, returned as a ResultCodeTask rather than a SessionRequestTask. The body is empty.
	 */
	public ResultCodeTask queryAreaList(Context context,
			ResponseListener listener) {
		ResultCodeTask task = new ResultCodeTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(103));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(103, all);
		return task;
	}

	/**
	 * Code 104. phoneNo, areaCode and verifyCode are copied as given.
	 */
	public SessionRequestTask sendVerifyCode(Context context, String phoneNo,
			String areaCode, String verifyCode, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(104));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("phoneNo", phoneNo);
			body.put("areaCode", areaCode);
			body.put("verifyCode", verifyCode);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(104, all);
		return task;
	}

	/**
	 * Code 44 with areaCode and oilCode.
	 */
	public SessionRequestTask queryOilStock(Context context, String areaCode,
			String oilCode, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable
							.getServiceCode(44));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("areaCode", areaCode);
			body.put("oilCode", oilCode);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(44, all);
		return task;
	}

	/**
	 * Code 46. sailId is sent under sailID.
	 */
	public SessionRequestTask querySaleDetail(Context context, String sailId,
			ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(46));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("sailID", sailId);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(46, all);
		return task;
	}

	/**
	 * Code 107. No body object is created, so the request object holds only "header", unlike the
	 * empty-body requests that still send "body":{}.
	 */
	public SessionRequestTask queryDefaultCard(Context context,
			ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(107));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			all.put("header", header);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(107, all);
		return task;
	}

	/**
	 * Code 49. cardId and passWord are copied as given.
	 */
	public SessionRequestTask queryCardStatus(Context context, String cardId,
			String passWord, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable
							.getServiceCode(49));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("cardId", cardId);
			body.put("passWord", passWord);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(49, all);
		return task;
	}

	/**
	 * Code 52 with accountId.
	 */
	public SessionRequestTask queryAccountStatus(Context context,
			String accountId, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable
							.getServiceCode(52));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("accountId", accountId);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(52, all);
		return task;
	}

	/**
	 * Code 63. emailAddress is not checked for format here.
	 */
	public SessionRequestTask updateEmail(Context context, String accountId,
			String emailAddress, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(63));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("accountId", accountId);
			body.put("emailAddress", emailAddress);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(63, all);
		return task;
	}

	/**
	 * Code 53 with accountId.
	 */
	public SessionRequestTask queryAccountInfo(Context context,
			String accountId, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable
							.getServiceCode(53));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("accountId", accountId);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(53, all);
		return task;
	}

	/**
	 * Code 65 with accountId and areaCode.
	 */
	public SessionRequestTask updateArea(Context context, String accountId,
			String areaCode, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(65));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("accountId", accountId);
			body.put("areaCode", areaCode);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(65, all);
		return task;
	}

	/**
	 * The only request here without JSON. The file path is set on the task before execute, and
	 * execute receives just the code 101; no ServiceCodeTable lookup or deviceNo is involved.
	 */
	public FileRequestTask queryTaskList(Context context, String pkg_name,
			ResponseListener listener) {
		FileRequestTask task = new FileRequestTask(context, listener);
		task.setFilePath(pkg_name);
		task.execute(101);
		return task;
	}

	/**
	 * Code 76. accountId and passWord are copied as given.
	 */
	public SessionRequestTask queryPassword(Context context, String accountId,
			String passWord, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable
							.getServiceCode(76));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("accountId", accountId);
			body.put("passWord", passWord);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(76, all);
		return task;
	}

	/**
	 * Code 62. The requestData string is sent under idCardPath; this method only passes it along
	 * and does not read any file.
	 */
	public SessionRequestTask uploadIdCard(Context context,
			String requestData, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(62));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("idCardPath", requestData);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(62, all);
		return task;
	}

	/**
	 * Code 74 with accountId.
	 */
	public SessionRequestTask queryPhoneInfo(Context context, String accountId,
			ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable
							.getServiceCode(74));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("accountId", accountId);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(74, all);
		return task;
	}

	/**
	 * Code 79. userName and identificationNo go into the body unchanged.
	 */
	public SessionRequestTask queryIdentity(Context context,
			String userName, String identificationNo, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable
							.getServiceCode(79));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("userName", userName);
			body.put("identificationNo", identificationNo);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(79, all);
		return task;
	}
	
	/**
	 * Code 71. Only newAccountName is sent; the body has no account id.
	 */
	public SessionRequestTask updateAccountName(Context context,
			String newAccountName, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable
							.getServiceCode(71));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("newAccountName", newAccountName);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(71, all);
		return task;
	}
	

	/**
	 * Code 75. The ordeCode argument is sent under the key orderCode.
	 */
	public SessionRequestTask cancelSaleOrder(Context context,
			String ordeCode, ResponseListener listener) {
		SessionRequestTask task = new SessionRequestTask(context, listener);
		JSONObject header = new JSONObject();
		JSONObject body = new JSONObject();
		JSONObject all = new JSONObject();
		try {
			header.put("interfaceNo",
					ServiceCodeTable.getServiceCode(75));
			header.put("deviceNo", ECardApplication.getInstance().getPlatform());
			body.put("orderCode", ordeCode);
			all.put("header", header);
			all.put("body", body);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		task.execute(75, all);
		return task;
	}

}
