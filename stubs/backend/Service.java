// Stand-in for the app's backend server: the handlers behind /EYL/MainServlet.json and /EPos/CommandServlet,
// one per interfaceNo (net/ServiceCodeTable), answering from the accounts, cards, orders, bills and records kept
// here in memory and seeded from seed.json (see BackendServer). It signs nothing and sends no SMS.
package backend;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class Service {

	/** errorCode of a refusal; the app shows errorMsg. */
	static final int REFUSED = 1000;
	/** errorCode for "not logged in": SessionRequestTask logs out and opens the login screen. */
	static final int NO_SESSION = 45;
	/** errorCode the app answers with its real-name dialog. */
	static final int REAL_NAME = 109;
	/** errorCode of an unknown interface; the app shows "服务器返回错误!". */
	static final int UNKNOWN = 9119;

	static final double WITHDRAW_FEE = 2.00;
	/** Minutes an unpaid order stays payable. */
	static final int PAY_MINUTES = 30;

	/**
	 * The public key the app encrypts passwords with (utils/CryptoHelper, RSA without padding, so the same
	 * text always gives the same hex). With it a password that arrives in plain text is put in the same
	 * form as one that arrives encrypted, and the two compare.
	 */
	private static final String APP_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCbJdC3oxuR22xFUPm2nQUZihttjFOZz4x9l+AXF0hz4oLyGce1uRLoKXKAvmcMjfIJ6gxK7Lnc0m0F8Kp8xhwYHM7kfxAY0dU8labhtjRrq8bIso7OXf90ZvlqgUIzWZJ+uvPrD1NySRO1SY1m/44vyAvJrT6AyQvne2ImEuxVVQIDAQAB";
	private static final String[][] TOTAL_KEYS = { { "0", "103" }, { "93", "101" }, { "97", "102" } };

	final JSONObject seed;
	String baseUrl = "";
	final Map<String, User> users = new LinkedHashMap<String, User>();
	/** session id -> account id */
	final Map<String, String> sessions = new HashMap<String, String>();
	/** mobile -> messages the app asked to send, oldest first */
	final Map<String, List<String>> sms = new HashMap<String, List<String>>();
	final Map<String, JSONObject> orders = new LinkedHashMap<String, JSONObject>();
	final Map<String, JSONObject> sales = new LinkedHashMap<String, JSONObject>();
	final Map<String, JSONObject> cards = new LinkedHashMap<String, JSONObject>();
	final Map<String, JSONObject> products = new LinkedHashMap<String, JSONObject>();
	final Map<String, byte[]> images = new HashMap<String, byte[]>();
	final Set<String> merSeqIds = new HashSet<String>();
	private final Random random = new Random();
	private int seq;

	/** The caller of the request being handled, from its session cookie, or null. */
	private User me;
	private String session;
	/** A session started by this request, for the Set-Cookie header. */
	String newSession;

	Service(JSONObject seed) throws JSONException {
		this.seed = seed;
		JSONArray a = seed.optJSONArray("cards");
		for (int i = 0; a != null && i < a.length(); i++) {
			JSONObject c = new JSONObject(a.getJSONObject(i).toString());
			c.put("status", "0").put("owner", "").put("oilName", oilName(c.getString("oilCode")));
			cards.put(c.getString("cardId"), c);
		}
		a = seed.optJSONArray("products");
		for (int i = 0; a != null && i < a.length(); i++) {
			JSONObject p = new JSONObject(a.getJSONObject(i).toString());
			// The seed gives the sale window in days from today: its first day from 00:00:00, its last to 23:59:59.
			p.put("saleBeginTime", day(p.getInt("saleBeginTime")) + " 00:00:00").put("saleEndTime",
					day(p.getInt("saleEndTime")) + " 23:59:59");
			products.put(p.getString("futuresId"), p);
		}
		a = seed.optJSONArray("users");
		for (int i = 0; a != null && i < a.length(); i++) {
			seedUser(a.getJSONObject(i));
		}
	}

	void seedUser(JSONObject s) throws JSONException {
		User u = newUser(s.getString("phoneNo"), s.getString("phoneNo"), s.optString("areaCode", defaultArea()));
		u.password = enc(s.getString("password"));
		u.tradePassword = enc(s.optString("tradePassword", s.getString("password")));
		u.realName = s.optString("name");
		u.idNo = s.optString("identificationNo");
		u.cash = s.optDouble("cash", 0);
		JSONObject oil = s.optJSONObject("oil");
		for (Iterator<String> k = oil == null ? null : oil.keys(); k != null && k.hasNext();) {
			String code = k.next();
			u.addOil(code, oil.getJSONArray(code).getDouble(0), oil.getJSONArray(code).getDouble(1));
		}
		// Earlier records, newest first, in the form the handlers below keep them.
		JSONObject records = s.optJSONObject("records");
		for (Iterator<String> k = records == null ? null : records.keys(); k != null && k.hasNext();) {
			String list = k.next();
			for (int i = 0; i < records.getJSONArray(list).length(); i++) {
				u.records(list).add(records.getJSONArray(list).getJSONObject(i));
			}
		}
		JSONArray futures = s.optJSONArray("futures");
		for (int i = 0; futures != null && i < futures.length(); i++) {
			u.futures.add(futures.getJSONObject(i));
		}
	}

	/** Handles one posted request and gives the reply envelope; the caller is the first live session cookie. */
	synchronized String handle(String text, List<String> sessionIds) {
		newSession = null;
		session = null;
		for (String id : sessionIds) {
			if (session == null && sessions.containsKey(id)) {
				session = id;
			}
		}
		me = session == null ? null : users.get(sessions.get(session));
		int code = 0;
		String msg = "";
		String body = "";
		try {
			JSONObject request = new JSONObject(text);
			JSONObject b = request.optJSONObject("body");
			body = call(request.getJSONObject("header").optString("interfaceNo"), b == null ? new JSONObject() : b)
					.toString();
		} catch (Refusal r) {
			code = r.code;
			msg = r.getMessage();
		} catch (JSONException e) {
			code = UNKNOWN;
			msg = "请求数据格式错误";
		} catch (RuntimeException e) {
			e.printStackTrace();
			code = UNKNOWN;
			msg = "服务器返回错误!";
		}
		try {
			return new JSONObject().put("header", new JSONObject().put("errorCode", code).put("errorMsg", msg))
					.put("body", body).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The table: interfaceNo -> handler. */
	private JSONObject call(String no, JSONObject b) throws JSONException {
		switch (no) {
		case "100001": return oilSummary();
		case "100002": return areaPrices(b);
		case "100003": return login(b);
		case "100004": return sendSms(b);
		case "100006": return findAccount(b);
		case "100007": return changePassword(b);
		case "100008": return changeTradePassword(b);
		case "100010": return activateCard(b);
		case "100011": return changePhone(b);
		case "100012": return applyCard(b);
		case "100013": return logout();
		case "100014": return resetTradePassword(b);
		case "100015": return updateEmail(b);
		case "100018": return resetPassword(b);
		case "100019": return idCardPicture(b);
		case "100022": return updateArea(b);
		case "100090": return register(b);
		case "100091": return areaList().put("stationList", seed.getJSONArray("stations"));
		case "500003": return areaList();
		case "200002": return cardOrder(b);
		case "200003": return oilOrder(b);
		case "200004": return addToCart(b);
		case "200005": return cart();
		case "200006": return updateCartItem(b);
		case "200007": return removeCartItem(b);
		case "200008": return rechargeFromCard(b);
		case "200009": return discount(b);
		case "200010": return records("rechargeRecordList", 1, Integer.MAX_VALUE);
		case "200012": return cartOrder(b);
		case "200014": return payOrder(b);
		case "200015": return cardProducts(b);
		case "200016": return orderStatus(b);
		case "400008": return userDetails();
		case "300006": return bindBankCard(b);
		case "300007": return obj("consumptionRuleWords", seed.optString("consumptionRuleWords"));
		case "300008": return lineOil(b);
		case "400001": return orderList(b);
		case "400002": return orderDetail(b);
		case "400003": return bills(b);
		case "400004": return saleDetail(b);
		case "400005": return oilManage();
		case "400006": return cardContent(b);
		case "400009": return priceTrend(b);
		case "400025": return records("myAccountCashByTimeList", b.optInt("page1", 1), b.optInt("rows", 20));
		case "600001": return oilTotals(me(), false);
		case "600003": return obj("name", me().name(), "phoneNo", me().phone);
		case "600004": return updateName(b);
		case "600005": return records("gasRecordsByTimeList", b.optInt("pageS", 1), b.optInt("rows", 20));
		case "600006": return records("givenRecordsByTimeList", b.optInt("pageS", 1), b.optInt("rows", 20));
		case "600007": return records("recoverRecordsByTimeList", b.optInt("pageS", 1), b.optInt("rows", 20));
		case "600111": return obj("cashAccountMoney", f2(me().cash));
		case "900001": return obj("ShareParamList", seed.optJSONArray("share"));
		case "900021": return realName(b);
		case "1006001": return smsLogin(b);
		case "1006002": return lineOilOrder(b);
		case "1008001": return settleSale(b);
		case "1008002": return sellOil(b);
		case "1008003": return withdraw(b);
		case "1008004": return obj("limitCashRemark", "每笔提现收取手续费" + f2(WITHDRAW_FEE) + "元，预计2小时内到账",
				"limitCashServiceCharge", f2(WITHDRAW_FEE));
		case "1008005": return ads(b);
		case "1009001": return slice("futures", futuresForSale(), b);
		case "1009002": return slice("futures", me().futures, b);
		case "1009003": return buyFutures(b);
		case "1009004": return futuresHistory(b);
		default: throw new Refusal(UNKNOWN, "服务器返回错误!");
		}
	}

	// ---- accounts ----

	private JSONObject register(JSONObject b) throws JSONException {
		String phone = mobile(s(b, "phoneNo"));
		if (byPhone(phone) != null) {
			throw no("该手机号码已注册");
		}
		String area = s(b, "areaCode").length() > 0 ? s(b, "areaCode") : defaultArea();
		area(area);
		if (s(b, "passWord").length() == 0) {
			throw no("密码不能为空");
		}
		User u = newUser(phone, phone, area);
		u.password = enc(s(b, "passWord"));
		u.tradePassword = u.password;
		return obj("accountId", u.accountId);
	}

	private JSONObject login(JSONObject b) throws JSONException {
		User u = find(s(b, "accountId"));
		if (u == null) {
			throw no("该账号不存在");
		}
		if (u.password == null || !u.password.equalsIgnoreCase(enc(s(b, "passWord")))) {
			throw no("密码错误");
		}
		return signIn(u);
	}

	/** Login with the code of the last SMS the app had sent to the mobile; a new mobile gets an account. */
	private JSONObject smsLogin(JSONObject b) throws JSONException {
		String phone = mobile(s(b, "phoneNo"));
		String sent = smsCode(phone);
		if (sent == null || !sent.equals(s(b, "verifyCode"))) {
			throw no("验证码错误");
		}
		User u = byPhone(phone);
		if (u == null) {
			String area = s(b, "areaCode");
			u = newUser(phone, phone, area.length() > 0 && seedRow("areas", "areaCode", area) != null ? area : defaultArea());
		}
		return signIn(u);
	}

	private JSONObject signIn(User u) throws JSONException {
		newSession = hex(16);
		sessions.put(newSession, u.accountId);
		me = u;
		boolean bank = u.bankCardNo.length() > 0;
		return obj("userType", u.userType, "checkCode", newSession, "phoneNo", u.phone, "accountId", u.accountId,
				"name", u.realName, "bindCardFlg", bank ? "0" : "1", "bindingCardNo", u.bankCardNo,
				"saleBankCardName", u.bankCardName, "saleBankOpenBank", u.bankOpenBank, "saleBankProv", u.bankProv,
				"saleBankCity", u.bankCity, "areaCode", u.areaCode, "areaName", area(u.areaCode).getString("areaName"));
	}

	private JSONObject logout() {
		if (session != null) {
			sessions.remove(session);
		}
		return new JSONObject();
	}

	private JSONObject sendSms(JSONObject b) {
		String phone = mobile(s(b, "phoneNum"));
		if (s(b, "msg").length() == 0) {
			throw no("短信内容不能为空");
		}
		sms(phone, s(b, "msg"));
		return new JSONObject();
	}

	private JSONObject findAccount(JSONObject b) throws JSONException {
		String phone = s(b, "phoneNo");
		User u = phone.length() > 0 ? byPhone(phone) : byIdNo(s(b, "cardNo"));
		if (u == null) {
			throw no(phone.length() > 0 ? "该手机号码未注册" : "该身份证号码未绑定账户");
		}
		return obj("phoneNo", u.phone, "cardNo", u.accountId);
	}

	private JSONObject changePassword(JSONObject b) {
		User u = me();
		if (u.password == null || !u.password.equalsIgnoreCase(enc(s(b, "oldPassWord")))) {
			throw no("原登录密码错误");
		}
		u.password = enc(s(b, "passWord"));
		return new JSONObject();
	}

	private JSONObject changeTradePassword(JSONObject b) {
		User u = me();
		if (u.tradePassword == null || !u.tradePassword.equalsIgnoreCase(enc(s(b, "oldPassWord")))) {
			throw no("原交易密码错误");
		}
		u.tradePassword = enc(s(b, "passWord"));
		return new JSONObject();
	}

	/** The app checked the SMS code itself before sending this. */
	private JSONObject resetTradePassword(JSONObject b) {
		me().tradePassword = enc(s(b, "passWord"));
		return new JSONObject();
	}

	/** Login password reset after the SMS check (no session: the user cannot log in). */
	private JSONObject resetPassword(JSONObject b) {
		User u = find(s(b, "cardNo"));
		if (u == null) {
			throw no("该账号不存在");
		}
		u.password = enc(s(b, "passWord"));
		return new JSONObject();
	}

	private JSONObject changePhone(JSONObject b) {
		User u = me();
		if (!s(b, "oldPhoneNo").equals(u.phone)) {
			throw no("原绑定手机号码不正确");
		}
		String phone = mobile(s(b, "newPhoneNo"));
		User other = byPhone(phone);
		if (other != null && other != u) {
			throw no("该手机号码已被其他账户绑定");
		}
		u.phone = phone;
		return new JSONObject();
	}

	private JSONObject updateEmail(JSONObject b) throws JSONException {
		String email = s(b, "emailAddress");
		if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			throw no("邮箱格式不正确");
		}
		me().email = email;
		return obj("note", "邮箱设置成功", "emailAddress", email);
	}

	private JSONObject updateArea(JSONObject b) {
		area(s(b, "areaCode"));
		me().areaCode = s(b, "areaCode");
		return new JSONObject();
	}

	private JSONObject updateName(JSONObject b) {
		if (s(b, "newAccountName").length() == 0) {
			throw no("用户名不能为空");
		}
		me().nickname = s(b, "newAccountName");
		return new JSONObject();
	}

	private JSONObject realName(JSONObject b) {
		User u = me();
		if (s(b, "userName").length() == 0) {
			throw no("请输入真实姓名");
		}
		if (!s(b, "identificationNo").matches("\\d{15}|\\d{17}[\\dXx]")) {
			throw no("身份证号码格式不正确");
		}
		u.realName = s(b, "userName");
		u.idNo = s(b, "identificationNo");
		return new JSONObject();
	}

	private JSONObject idCardPicture(JSONObject b) throws JSONException {
		String name = s(b, "idCardPath");
		if (!images.containsKey(name)) {
			throw no("身份证照片未上传，请重新上传");
		}
		me().idCardPath = name;
		return obj("idCardPath", name, "note", "身份证照片上传成功");
	}

	private JSONObject applyCard(JSONObject b) throws JSONException {
		User u = me();
		if (u.physicalCardApplied) {
			throw no("您已申请过实物卡");
		}
		if (s(b, "receivePeopleName").length() == 0 || s(b, "receivePhoneNo").length() == 0
				|| s(b, "receiveAdress").length() == 0) {
			throw no("请填写完整的收货信息");
		}
		u.physicalCardApplied = true;
		return obj("msg", "申领实卡成功，我们将尽快为您寄出");
	}

	private JSONObject bindBankCard(JSONObject b) {
		User u = me();
		if (!s(b, "saleBankCardNo").matches("\\d{12,19}")) {
			throw no("银行卡号不正确");
		}
		if (s(b, "saleBankCardName").length() == 0 || s(b, "saleBankOpenBank").length() == 0) {
			throw no("请填写开户人姓名和开户银行");
		}
		u.bankCardNo = s(b, "saleBankCardNo");
		u.bankCardName = s(b, "saleBankCardName");
		u.bankOpenBank = s(b, "saleBankOpenBank");
		u.bankProv = s(b, "saleBankProv");
		u.bankCity = s(b, "saleBankCity");
		return new JSONObject();
	}

	private JSONObject userDetails() throws JSONException {
		User u = me();
		JSONArray cardInfo = new JSONArray();
		for (String id : u.cards) {
			cardInfo.put(obj("cardId", id, "type", cards.get(id).optString("type", "1")));
		}
		return obj("name", u.realName, "phoneNo", u.phone, "identificationNo", u.idNo, "mailAdress", u.email,
				"user_type", Integer.parseInt(u.userType), "cashAccountMoney", f2(u.cash),
				"identificationPictureAdress", u.idCardPath.length() > 0 ? url("/EYL/personImage/" + u.idCardPath) : "",
				"vipType", u.vipType, "CardInfo", cardInfo);
	}

	// ---- cards ----

	/** Activating a card makes it a slave account (userType 3) whose id is the card number. */
	private JSONObject activateCard(JSONObject b) throws JSONException {
		String cardNo = s(b, "accountID");
		JSONObject card = cards.get(cardNo);
		if (card == null) {
			throw no("卡号不存在");
		}
		if (users.containsKey(cardNo)) {
			throw no("该卡已激活");
		}
		if (!"0".equals(card.getString("status"))) {
			throw no("该卡已充值使用，不能激活");
		}
		String phone = mobile(s(b, "phoneNo"));
		if (s(b, "name").length() == 0 || !s(b, "identificationNo").matches("\\d{15}|\\d{17}[\\dXx]")) {
			throw no("请输入正确的姓名和身份证号码");
		}
		if (s(b, "tradingPassword").length() == 0) {
			throw no("密码不能为空");
		}
		User master = users.get(card.optString("owner"));
		User u = newUser(cardNo, phone, master != null ? master.areaCode : defaultArea());
		u.userType = "3";
		u.realName = s(b, "name");
		u.idNo = s(b, "identificationNo");
		u.password = enc(s(b, "tradingPassword"));
		u.tradePassword = u.password;
		u.cards.add(cardNo);
		loadCard(u, card);
		return obj("accountId", cardNo);
	}

	/** What a card holds, for the recharge screen; the card password comes in plain text here. */
	private JSONObject cardContent(JSONObject b) throws JSONException {
		JSONObject card = usableCard(s(b, "cardId"), s(b, "passWord"));
		return obj("cardId", card.getString("cardId"), "oilCode", card.getString("oilCode"), "oilName",
				card.getString("oilName"), "payNumber", f2(card.getDouble("payNumber")), "payPriceDiscountAfter",
				f2(card.getDouble("price")));
	}

	/** Puts the oil of a card into the caller's account; the card password comes encrypted here. */
	private JSONObject rechargeFromCard(JSONObject b) throws JSONException {
		User u = me();
		if (u.realName.length() == 0) {
			throw new Refusal(REAL_NAME, "充值需先完成实名认证，是否现在去认证？");
		}
		JSONObject card = usableCard(s(b, "cardId"), s(b, "tradingPassword"));
		loadCard(u, card);
		return obj("msg", "充值成功，" + f2(card.getDouble("payNumber")) + "升" + card.getString("oilName") + "已存入您的账户");
	}

	private JSONObject usableCard(String cardNo, String password) throws JSONException {
		JSONObject card = cards.get(cardNo);
		if (card == null) {
			throw no("卡号不存在");
		}
		if (!enc(card.getString("password")).equalsIgnoreCase(enc(password))) {
			throw no("卡密码错误");
		}
		if (!"0".equals(card.getString("status"))) {
			throw no("该卡已充值使用");
		}
		return card;
	}

	private void loadCard(User u, JSONObject card) throws JSONException {
		String code = card.getString("oilCode");
		double n = card.getDouble("payNumber");
		double price = card.getDouble("price");
		u.addOil(code, n, price);
		card.put("status", "1");
		// One list for both tabs of the records screen: the recharge tab reads the card and its time, the
		// consumption tab the time and station under its own names.
		String time = now();
		u.record("rechargeRecordList", obj("cardId", card.getString("cardId"), "oilCode", code, "oilName",
				oilName(code), "payNumber", r2(n), "unitPrice", r2(price), "totalAmount", r2(n * price), "rechargeTime", time,
				"fuelOilTime", time, "gasStationName", ""));
		u.record("givenRecordsByTimeList", obj("oilName", oilName(code), "oilAddNumber", f2(n), "oilPrice",
				f2(price), "oilMoney", f2(n * price), "createTime", now()));
	}

	private JSONObject cardProducts(JSONObject b) throws JSONException {
		String area = areaOf(b);
		JSONArray out = new JSONArray();
		JSONArray a = seed.optJSONArray("cardProducts");
		for (int i = 0; a != null && i < a.length(); i++) {
			JSONObject p = new JSONObject(a.getJSONObject(i).toString());
			p.put("oilName", oilName(p.getString("oilCode"))).put("price", price(area, p.getString("oilCode")))
					.put("url", url(p.optString("url")));
			out.put(p);
		}
		return obj("cardList", out);
	}

	// ---- prices, areas, products ----

	private JSONObject areaPrices(JSONObject b) throws JSONException {
		String code = areaOf(b);
		JSONArray oils = new JSONArray();
		JSONArray kinds = seed.getJSONArray("oils");
		for (int i = 0; i < kinds.length(); i++) {
			String oil = kinds.getJSONObject(i).getString("oilCode");
			oils.put(obj("oilCode", oil, "oilName", oilName(oil), "price", price(code, oil)));
		}
		return obj("areaCode", code, "areaName", area(code).getString("areaName"), "priceDate", today(),
				"areaOilInfo", oils);
	}

	private JSONObject areaList() throws JSONException {
		JSONArray out = new JSONArray();
		JSONArray a = seed.getJSONArray("areas");
		for (int i = 0; i < a.length(); i++) {
			out.put(obj("areaCode", a.getJSONObject(i).getString("areaCode"), "areaName",
					a.getJSONObject(i).getString("areaName")));
		}
		return obj("areaDtoList", out);
	}

	private JSONObject priceTrend(JSONObject b) throws JSONException {
		String area = areaOf(b);
		String oil = s(b, "oilCode");
		oilKind(oil);
		JSONArray chart = new JSONArray();
		JSONArray history = area(area).optJSONArray("history");
		for (int i = 0; history != null && i < history.length(); i++) {
			JSONObject h = history.getJSONObject(i);
			if (h.has(oil)) {
				chart.put(obj("priceDate", h.getString("priceDate"), "price", h.getDouble(oil)));
			}
		}
		chart.put(obj("priceDate", day(0), "price", price(area, oil)));
		return obj("oilPriceChart", chart);
	}

	private JSONObject ads(JSONObject b) throws JSONException {
		JSONObject ad = seed.getJSONObject("ads").optJSONObject(s(b, "adtype"));
		return ad == null ? obj("showUrl", "", "eventShowUrl", "")
				: obj("showUrl", url(ad.optString("showUrl")), "eventShowUrl", url(ad.optString("eventShowUrl")));
	}

	// ---- stored oil ----

	private JSONObject oilSummary() throws JSONException {
		User u = me();
		JSONObject o = oilTotals(u, true);
		int orderNum = 0;
		for (JSONObject order : orders.values()) {
			orderNum += u.accountId.equals(order.optString("accountId")) ? 1 : 0;
		}
		int saleNum = 0;
		for (JSONObject sale : sales.values()) {
			saleNum += u.accountId.equals(sale.optString("accountId")) ? 1 : 0;
		}
		return o.put("orderNum", String.valueOf(orderNum)).put("sailBillNum", String.valueOf(saleNum))
				.put("shoppingCarCount", String.valueOf(u.cart.size()));
	}

	private JSONObject oilTotals(User u, boolean withCost) throws JSONException {
		JSONObject o = new JSONObject();
		for (String[] k : TOTAL_KEYS) {
			o.put("oilTotalNum" + k[0], f2(u.litres(k[1])));
			if (withCost) {
				o.put("costPrice" + k[0], f2(u.costPrice(k[1])));
			}
		}
		return o;
	}

	private JSONObject oilManage() throws JSONException {
		User u = me();
		JSONArray out = new JSONArray();
		JSONArray kinds = seed.getJSONArray("oils");
		for (int i = 0; i < kinds.length(); i++) {
			String code = kinds.getJSONObject(i).getString("oilCode");
			double n = u.litres(code);
			double price = price(u.areaCode, code);
			out.put(obj("oilCode", code, "oilName", oilName(code), "price", price, "costPrice", r2(u.costPrice(code)),
					"oilTotalNumber", r2(n), "assets", r2(n * price), "profitAndLoss", r2(n * (price - u.costPrice(code)))));
		}
		return obj("oilManageInfo", out);
	}

	private JSONObject discount(JSONObject b) throws JSONException {
		me();
		double total = 0;
		JSONArray items = b.optJSONArray("oilInfo");
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject it = items.getJSONObject(i);
			total += oilKind(s(it, "oilCode")).getDouble("discount") * it.optDouble("payNumber", 0);
		}
		return obj("discountMoney", r2(total));
	}

	// ---- shopping cart ----

	private JSONObject addToCart(JSONObject b) throws JSONException {
		User u = me();
		String area = areaOf(b);
		JSONArray items = b.optJSONArray("oilInfo");
		int added = 0;
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject it = items.getJSONObject(i);
			double n = it.optDouble("payNumber", 0);
			if (n > 0) {
				String code = s(it, "oilCode");
				oilKind(code);
				u.cart.add(obj("shoppingCarHeaderSeq", "H" + u.accountId, "shoppingCarDetailSeq",
						String.valueOf(++u.cartSeq), "oilCode", code, "payPriceDiscountBefore", price(area, code),
						"payNumber", n, "areaCode", area));
				added++;
			}
		}
		if (added == 0) {
			throw no("请选择要加入购物车的油品");
		}
		return obj("shoppingCarHeaderSeq", "H" + u.accountId);
	}

	/** Each line keeps the price it was added at; "price" is today's. */
	private JSONObject cart() throws JSONException {
		User u = me();
		JSONArray out = new JSONArray();
		double total = 0;
		double discount = 0;
		for (JSONObject line : u.cart) {
			String code = line.getString("oilCode");
			double n = line.getDouble("payNumber");
			double before = n * line.getDouble("payPriceDiscountBefore");
			double off = n * oilKind(code).getDouble("discount");
			total += before;
			discount += off;
			out.put(new JSONObject(line.toString()).put("oilName", oilName(code))
					.put("price", price(line.getString("areaCode"), code)).put("payMoneyDiscountBefore", r2(before))
					.put("payMoneyDiscountAfter", r2(before - off)));
		}
		return obj("oilInfo", out, "dealTotalMoney", r2(total), "discount", r2(discount));
	}

	private JSONObject updateCartItem(JSONObject b) throws JSONException {
		JSONObject line = cartLine(me(), s(b, "shoppingCarHeaderSeq"), s(b, "shoppingCarDetailSeq"));
		double n = b.optDouble("updPayNumber", -1);
		if (n < 0) {
			throw no("购买数量不正确");
		}
		if (s(b, "updOilCode").length() > 0) {
			oilKind(s(b, "updOilCode"));
			line.put("oilCode", s(b, "updOilCode"));
		}
		line.put("payNumber", n).put("payPriceDiscountBefore", price(line.getString("areaCode"), line.getString("oilCode")));
		return new JSONObject();
	}

	private JSONObject removeCartItem(JSONObject b) {
		User u = me();
		u.cart.remove(cartLine(u, s(b, "shoppingCarHeaderSeq"), s(b, "shoppingCarDetailSeq")));
		return new JSONObject();
	}

	private JSONObject cartLine(User u, String header, String detail) {
		for (JSONObject line : u.cart) {
			if (line.optString("shoppingCarHeaderSeq").equals(header) && line.optString("shoppingCarDetailSeq").equals(detail)) {
				return line;
			}
		}
		throw no("购物车中没有该商品");
	}

	// ---- orders ----

	/** Stored-oil purchase at today's prices. */
	private JSONObject oilOrder(JSONObject b) throws JSONException {
		User u = me();
		String area = areaOf(b);
		JSONArray details = new JSONArray();
		JSONArray items = b.optJSONArray("oilInfo");
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject it = items.getJSONObject(i);
			if (it.optDouble("payNumber", 0) > 0) {
				details.put(line(s(it, "oilCode"), price(area, s(it, "oilCode")), it.optDouble("payNumber", 0)));
			}
		}
		if (details.length() == 0) {
			throw no("请选择要购买的油品");
		}
		return orderReply(newOrder(u.accountId, u.phone, "1", details));
	}

	/** Order from cart lines, at the prices they were added at. */
	private JSONObject cartOrder(JSONObject b) throws JSONException {
		User u = me();
		JSONArray details = new JSONArray();
		List<JSONObject> used = new ArrayList<JSONObject>();
		JSONArray items = b.optJSONArray("oilInfo");
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject it = items.getJSONObject(i);
			JSONObject line = cartLine(u, s(it, "shoppingCarHeaderSeq"), s(it, "shoppingCarDetailSeq"));
			if (line.getDouble("payNumber") > 0) {
				details.put(line(line.getString("oilCode"), line.getDouble("payPriceDiscountBefore"),
						line.getDouble("payNumber")));
				used.add(line);
			}
		}
		if (details.length() == 0) {
			throw no("购物车中没有可结算的油品");
		}
		u.cart.removeAll(used);
		return orderReply(newOrder(u.accountId, u.phone, "1", details));
	}

	/** Fuel cards; buying needs no login, the cards then go by SMS to the given mobile. */
	private JSONObject cardOrder(JSONObject b) throws JSONException {
		String area = areaOf(b);
		String code = s(b, "oilCode");
		double litres = b.optDouble("payNumber", 0);
		int count = b.optInt("cardNum", 0);
		JSONObject product = null;
		JSONArray a = seed.optJSONArray("cardProducts");
		for (int i = 0; a != null && i < a.length(); i++) {
			JSONObject p = a.getJSONObject(i);
			if (p.getString("oilCode").equals(code) && p.getDouble("singleCardOilNumber") == litres) {
				product = p;
			}
		}
		if (product == null) {
			throw no("该油卡产品不存在");
		}
		if (count <= 0 || count > 10) {
			throw no("购买张数不正确");
		}
		boolean physical = "2".equals(s(b, "isPhysicalFlg"));
		if (physical && (s(b, "receivePeopleName").length() == 0 || s(b, "receiveAdress").length() == 0)) {
			throw no("请填写完整的收货信息");
		}
		double price = price(area, code);
		double perCard = r2(price * litres - product.getDouble("moneyDiscount"));
		JSONObject detail = obj("oilCode", code, "oilName", oilName(code), "price", price, "payNumber", litres,
				"cardNumber", count, "payMoneyDiscountBefore", r2(price * litres * count), "payMoneyDiscountAfter",
				r2(perCard * count));
		User u = me;
		String phone = s(b, "phoneNo").length() > 0 ? mobile(s(b, "phoneNo")) : u != null ? u.phone : "";
		if (phone.length() == 0) {
			throw no("请输入接收油卡信息的手机号码");
		}
		JSONObject o = newOrder(u == null ? "" : u.accountId, phone, "2", new JSONArray().put(detail));
		o.put("cardType", physical ? "2" : "1").put("receivePeopleName", s(b, "receivePeopleName"))
				.put("receivePhoneNo", s(b, "receivePhoneNo")).put("receiveAdress", s(b, "receiveAdress"))
				.put("mailAdress", s(b, "mailAdress"));
		return orderReply(o);
	}

	private JSONObject buyFutures(JSONObject b) throws JSONException {
		User u = me();
		if (u.realName.length() == 0) {
			throw new Refusal(REAL_NAME, "购买易油宝需先完成实名认证，是否现在去认证？");
		}
		JSONArray items = b.optJSONArray("futures");
		JSONArray details = new JSONArray();
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject it = items.getJSONObject(i);
			JSONObject p = products.get(s(it, "futuresId"));
			int amount = it.optInt("amount", 0);
			if (p == null) {
				throw no("该产品不存在");
			}
			if (now().compareTo(p.getString("saleBeginTime")) < 0 || now().compareTo(p.getString("saleEndTime")) > 0) {
				throw no("该产品不在销售期内");
			}
			if (amount <= 0 || (p.optInt("singlePurchaseLimit") > 0 && amount > p.optInt("singlePurchaseLimit"))) {
				throw no("购买数量超出限购数量");
			}
			if (amount > p.optInt("remainNum")) {
				throw no("该产品剩余数量不足");
			}
			details.put(obj("futuresId", p.getString("futuresId"), "oilCode", p.getString("oilCode"), "oilName",
					p.getString("name"), "price", p.getDouble("systemPrice"), "payNumber", amount,
					"payMoneyDiscountBefore", r2(p.getDouble("unitPrice") * amount), "payMoneyDiscountAfter",
					r2(p.getDouble("salePrice") * amount)));
		}
		if (details.length() == 0) {
			throw no("请选择要购买的产品");
		}
		return orderReply(newOrder(u.accountId, u.phone, "4", details));
	}

	/** The products on sale, their pictures as full addresses. */
	private List<JSONObject> futuresForSale() throws JSONException {
		List<JSONObject> out = new ArrayList<JSONObject>();
		for (JSONObject p : products.values()) {
			out.add(new JSONObject(p.toString()).put("showUrl", url(p.optString("showUrl"))));
		}
		return out;
	}

	private JSONObject futuresHistory(JSONObject b) throws JSONException {
		for (JSONObject f : me().futures) {
			if (f.getString("id").equals(s(b, "detailId"))) {
				return obj("honourHistoryInfo", f.getJSONArray("honourHistoryInfo"));
			}
		}
		throw no("记录不存在");
	}

	/** Cash fuelling at a station, paid through WeChat or UnionPay (the order stays unpaid until settled). */
	private JSONObject lineOilOrder(JSONObject b) throws JSONException {
		User u = me();
		JSONObject st = station(s(b, "stationCode"));
		if (st == null) {
			throw no("加油站不存在");
		}
		String code = pumpOil(s(b, "oilCode"));
		oilKind(code);
		double n = b.optDouble("payNumber", 0);
		if (n <= 0) {
			throw no("加油升数不正确");
		}
		JSONObject o = newOrder(u.accountId, u.phone, "3", new JSONArray().put(line(code, stationPrice(st, code), n)));
		o.put("stationCode", st.getString("code")).put("gunId", s(b, "gunId")).put("plate", s(b, "plate"));
		double total = o.getDouble("dealTotalMoney") - o.getDouble("discount");
		JSONObject r = orderReply(o).put("total_free", r2(total)).put("discountMoney", o.getDouble("discount"))
				.put("oilCode", code).put("payNumber", f2(n));
		if ("9".equals(s(b, "payWay"))) {
			r.put("url", wechatOrder(o.getString("orderCode")).toString());
		}
		return r;
	}

	private JSONObject line(String code, double price, double n) throws JSONException {
		double before = price * n;
		return obj("oilCode", code, "oilName", oilName(code), "price", price, "payNumber", n,
				"payMoneyDiscountBefore", r2(before), "payMoneyDiscountAfter",
				r2(before - n * oilKind(code).getDouble("discount")));
	}

	private JSONObject newOrder(String accountId, String phone, String type, JSONArray details) throws JSONException {
		double gross = 0;
		double after = 0;
		for (int i = 0; i < details.length(); i++) {
			gross += details.getJSONObject(i).getDouble("payMoneyDiscountBefore");
			after += details.getJSONObject(i).getDouble("payMoneyDiscountAfter");
		}
		String code = next("D");
		JSONObject o = obj("orderCode", code, "orderID", code, "accountId", accountId, "phone", phone, "orderType", type,
				"orderStatus", "1", "dealTotalMoney", r2(gross), "discount", r2(gross - after), "cashAccountMoney", 0,
				"totalAmount", f2(after), "orderCreateTime", now(), "orderFinishTime",
				time(System.currentTimeMillis() + PAY_MINUTES * 60000L), "requestTime", "", "updateTime", "",
				"orderDetailInfo", details);
		orders.put(code, o);
		return o;
	}

	private JSONObject orderReply(JSONObject o) throws JSONException {
		return obj("orderCode", o.getString("orderCode"), "orderFinishTime", o.getString("orderFinishTime"));
	}

	private JSONObject orderList(JSONObject b) throws JSONException {
		User u = me();
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject o : orders.values()) {
			if (u.accountId.equals(o.optString("accountId"))) {
				expire(o);
				mine.add(0, o);
			}
		}
		return obj("orderHeadInfo", page(mine, b.optInt("page", 1), b.optInt("rows", 20)));
	}

	private JSONObject orderDetail(JSONObject b) throws JSONException {
		JSONObject o = myOrder(s(b, "orderID"));
		expire(o);
		return o;
	}

	private JSONObject orderStatus(JSONObject b) throws JSONException {
		JSONObject o = orders.get(s(b, "orderCode"));
		if (o == null) {
			throw no("订单不存在");
		}
		return obj("orderCode", o.getString("orderCode"), "orderStatus", o.getString("orderStatus"));
	}

	private JSONObject myOrder(String code) {
		JSONObject o = orders.get(code);
		if (o == null || !o.optString("accountId").equals(me().accountId)) {
			throw no("订单不存在");
		}
		return o;
	}

	/**
	 * Payment: the cash account pays its part at once when it covers the whole order (errorCode 99999 in the
	 * reply, which the app takes as paid); otherwise the reply carries what the bank or WeChat needs and the
	 * order stays unpaid until its payment is confirmed (BackendServer.settle, standing in for the bank).
	 */
	private JSONObject payOrder(JSONObject b) throws JSONException {
		JSONObject o = orders.get(s(b, "outTradeNo"));
		if (o == null) {
			throw no("订单不存在");
		}
		if (o.optString("accountId").length() > 0 && !o.optString("accountId").equals(me().accountId)) {
			throw no("订单不存在");
		}
		expire(o);
		if (!"1".equals(o.getString("orderStatus"))) {
			throw no("该订单已支付或已失效");
		}
		double due = r2(o.getDouble("dealTotalMoney") - o.getDouble("discount"));
		double cash = r2(b.optDouble("offsetMoney", 0));
		if (cash < 0 || cash > due) {
			throw no("现金抵扣金额不正确");
		}
		if (cash > 0 && (me == null || cash > me.cash + 0.001)) {
			throw no("现金账户余额不足");
		}
		o.put("cashAccountMoney", cash).put("totalAmount", f2(due - cash)).put("payWay", s(b, "payWay"))
				.put("requestTime", now());
		if (due - cash < 0.005) {
			settle(o);
			return obj("errorCode", 99999);
		}
		String code = o.getString("orderCode");
		String url = "9".equals(s(b, "payWay")) ? wechatOrder(code).toString()
				: baseUrl + "/EYL/web/pay.html?outTradeNo=" + code + "&payWay=" + s(b, "payWay");
		return obj("errorCode", 0, "url", url);
	}

	private JSONObject wechatOrder(String orderCode) throws JSONException {
		return obj("return_code", "SUCCESS", "return_msg", "OK", "appid", "YOUR_WECHAT_APP_ID", "partnerid",
				"1000000001", "prepayid", "wx" + orderCode, "noncestr", hex(16), "timestamp",
				String.valueOf(System.currentTimeMillis() / 1000), "package", "Sign=WXPay", "sign", "");
	}

	private void expire(JSONObject o) throws JSONException {
		if ("1".equals(o.getString("orderStatus")) && o.getString("orderFinishTime").compareTo(now()) < 0) {
			o.put("orderStatus", "2").put("updateTime", now());
		}
	}

	/** Completes a paid order: takes its cash part and delivers what was bought. */
	synchronized boolean settle(JSONObject o) {
		try {
			if (!"1".equals(o.getString("orderStatus"))) {
				return false;
			}
			User u = users.get(o.optString("accountId"));
			double cash = o.optDouble("cashAccountMoney", 0);
			if (cash > 0 && (u == null || u.cash + 0.001 < cash)) {
				return false;
			}
			if (cash > 0) {
				u.cash = r2(u.cash - cash);
				u.record("myAccountCashByTimeList", obj("type", "订单支付", "money", f2(-cash), "createTime", now(),
						"shareName", ""));
			}
			o.put("orderStatus", "4").put("updateTime", now());
			JSONArray details = o.getJSONArray("orderDetailInfo");
			for (int i = 0; i < details.length(); i++) {
				deliver(o, u, details.getJSONObject(i));
			}
			return true;
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private void deliver(JSONObject o, User u, JSONObject d) throws JSONException {
		String type = o.getString("orderType");
		String code = d.getString("oilCode");
		double n = d.getDouble("payNumber");
		double paid = d.getDouble("payMoneyDiscountAfter");
		if ("1".equals(type) && u != null) {
			u.addOil(code, n, paid / n);
			u.record("givenRecordsByTimeList", obj("oilName", oilName(code), "oilAddNumber", f2(n), "oilPrice",
					f2(paid / n), "oilMoney", f2(paid), "createTime", now()));
		} else if ("2".equals(type)) {
			int count = d.getInt("cardNumber");
			StringBuilder text = new StringBuilder("您购买的易油卡：");
			for (int i = 0; i < count; i++) {
				String cardNo = "9001" + new SimpleDateFormat("yyMMdd").format(new Date()) + String.format(Locale.US, "%06d", ++seq);
				String password = String.valueOf(100000 + random.nextInt(900000));
				cards.put(cardNo, obj("cardId", cardNo, "password", password, "oilCode", code, "oilName", oilName(code),
						"payNumber", n, "price", r2(paid / count / n), "type", o.optString("cardType", "1"),
						"status", "0", "owner", o.optString("accountId")));
				if (u != null) {
					u.cards.add(cardNo);
				}
				text.append("卡号").append(cardNo).append(" 密码").append(password).append("；");
			}
			sms(o.getString("phone"), text.append("请妥善保管。【易油卡】").toString());
		} else if ("3".equals(type) && u != null) {
			refuel(u, station(o.getString("stationCode")), code, n, paid / n, 0, o.getString("orderCode"));
		} else if ("4".equals(type) && u != null) {
			JSONObject p = products.get(d.getString("futuresId"));
			p.put("remainNum", p.getInt("remainNum") - (int) n);
			u.futures.add(0, obj("id", next("F"), "futuresId", p.getString("futuresId"), "name", p.getString("name"),
					"describe", p.optString("describe"), "freezingPeriod", p.optInt("freezingPeriod"), "buyTime", now(),
					"showUrl", url(p.optString("showUrl")), "status", 0, "totalPrice", r2(paid), "honourNumber", 0,
					"honourValue", 0, "futuresDate", p.optString("saleEndTime"), "futuresEffect", "冻结中",
					"honourHistoryInfo", new JSONArray()));
		}
	}

	// ---- selling stored oil, bills, cash ----

	private JSONObject sellOil(JSONObject b) throws JSONException {
		User u = me();
		checkTrade(u, s(b, "tradingPassword"));
		JSONArray items = b.optJSONArray("oilInfo");
		JSONArray details = new JSONArray();
		double total = 0;
		for (int i = 0; items != null && i < items.length(); i++) {
			JSONObject it = items.getJSONObject(i);
			String code = s(it, "oilCode");
			double n = it.optDouble("payNumber", 0);
			if (n <= 0) {
				continue;
			}
			oilKind(code);
			if (u.litres(code) + 1e-6 < n) {
				throw no(oilName(code) + "油量不足");
			}
			double price = price(u.areaCode, code);
			details.put(obj("oilCode", code, "oilName", oilName(code), "price", price, "payNumber", n));
			total += price * n;
		}
		if (details.length() == 0) {
			throw no("请选择要出售的油品");
		}
		for (int i = 0; i < details.length(); i++) {
			JSONObject d = details.getJSONObject(i);
			double n = d.getDouble("payNumber");
			u.takeOil(d.getString("oilCode"), n);
			u.record("recoverRecordsByTimeList", obj("oilName", d.getString("oilName"), "oilSubtractionNumber", f2(n),
					"oilPrice", f2(d.getDouble("price")), "oilMoney", f2(n * d.getDouble("price")), "createTime", now()));
		}
		String code = next("S");
		sales.put(code, obj("sailCode", code, "sailID", code, "accountId", u.accountId, "sailStatus", "1", "sailType",
				s(b, "sailType"), "dealTotalMoney", r2(total), "totleprice", r2(total), "orderCreateTime", now(),
				"requestTime", "", "updateTime", "", "sailDetailInfo", details));
		return obj("sailCode", code, "orderFinishTime", now());
	}

	/** Settles a sale bill: its money goes to the cash account. */
	private JSONObject settleSale(JSONObject b) throws JSONException {
		JSONObject sale = mySale(s(b, "sailCode"));
		if (!"1".equals(sale.getString("sailStatus"))) {
			throw no("该账单已结算");
		}
		User u = me();
		double money = sale.getDouble("dealTotalMoney");
		u.cash = r2(u.cash + money);
		sale.put("sailStatus", "2").put("requestTime", now()).put("updateTime", now());
		u.record("myAccountCashByTimeList", obj("type", "卖油收入", "money", f2(money), "createTime", now(), "shareName", ""));
		return obj("requestTime", now());
	}

	private JSONObject bills(JSONObject b) throws JSONException {
		User u = me();
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (JSONObject sale : sales.values()) {
			if (u.accountId.equals(sale.optString("accountId"))) {
				mine.add(0, sale);
			}
		}
		int rows = b.optInt("rows", 20);
		return obj("sailHeadInfo", page(mine, b.optInt("pageS", 1), rows), "gasSailHeadDtoInfo",
				page(u.records("gasSailHeadDtoInfo"), b.optInt("pageG", 1), rows));
	}

	private JSONObject saleDetail(JSONObject b) {
		return mySale(s(b, "sailID"));
	}

	private JSONObject mySale(String code) {
		JSONObject sale = sales.get(code);
		if (sale == null || !sale.optString("accountId").equals(me().accountId)) {
			throw no("账单不存在");
		}
		return sale;
	}

	private JSONObject withdraw(JSONObject b) throws JSONException {
		User u = me();
		double amount = r2(b.optDouble("dealTotalMoney", 0));
		if (amount <= 0) {
			throw no("提现金额不正确");
		}
		checkTrade(u, s(b, "tradingPassword"));
		if (u.bankCardNo.length() == 0) {
			throw no("请先绑定银行卡");
		}
		if (amount + WITHDRAW_FEE > u.cash + 0.001) {
			throw no("现金账户余额不足");
		}
		u.cash = r2(u.cash - amount - WITHDRAW_FEE);
		u.record("myAccountCashByTimeList", obj("type", "提现", "money", f2(-amount - WITHDRAW_FEE), "createTime", now(),
				"shareName", ""));
		return obj("requestTime", now());
	}

	// ---- fuelling at the pump with stored oil (command servlet) ----

	/** Answers with a responseCode in the body, as the pump's order reply; chkValue holds the trade password. */
	private JSONObject lineOil(JSONObject b) throws JSONException {
		User u = me();
		JSONObject r = new JSONObject();
		for (String k : new String[] { "merId", "gunId", "areaCode", "provider", "merDate", "merSeqId", "oilCode",
				"usrName", "amount", "receipt", "plate" }) {
			r.put(k, s(b, k));
		}
		if (s(b, "merDate").length() == 0) {
			r.put("merDate", now());
		}
		r.put("usrType", u.userType).put("chkType", "").put("chkValue", "").put("contentType", "application/json");
		r.put("responseCode", lineOilCode(u, b, r));
		return r;
	}

	private String lineOilCode(User u, JSONObject b, JSONObject r) throws JSONException {
		String code = pumpOil(s(b, "oilCode"));
		double n = b.optDouble("amount", 0);
		if (s(b, "merSeqId").length() == 0 || code.length() == 0 || n <= 0) {
			return "0070";
		}
		JSONObject st = station(s(b, "merId"));
		if (st == null || seedRow("oils", "oilCode", code) == null) {
			return "9999";
		}
		if (!st.getString("areaCode").equals(u.areaCode)) {
			return "0090";
		}
		if (u.tradePassword == null || !u.tradePassword.equalsIgnoreCase(enc(s(b, "chkValue")))) {
			return "0030";
		}
		if (merSeqIds.contains(s(b, "merSeqId"))) {
			return "0100";
		}
		if (u.litres(code) + 1e-6 < n) {
			return "0010";
		}
		merSeqIds.add(s(b, "merSeqId"));
		double ecard = price(u.areaCode, code);
		double list = stationPrice(st, code);
		double back = r2(Math.max(0, list - ecard) * n);
		double cost = u.costPrice(code);
		u.takeOil(code, n);
		refuel(u, st, code, n, ecard, back, s(b, "merSeqId"));
		r.put("costPrice", f2(cost)).put("transAmt", f2(ecard * n)).put("disparityPrice", f2(list - ecard))
				.put("cashBack", f2(back));
		return "0000";
	}

	private void refuel(User u, JSONObject st, String code, double n, double unitPrice, double back, String posOrder)
			throws JSONException {
		String name = st == null ? "" : st.getString("name");
		u.record("gasRecordsByTimeList", obj("oilName", oilName(code), "oilSubtractionNumber", f2(n), "oilPrice",
				f2(unitPrice), "oilMoney", f2(unitPrice * n), "createTime", now(), "oilStationName", name, "backMoney",
				f2(back), "posOrderCode", posOrder, "gasStatus", "1", "sailType", "1"));
		u.record("gasSailHeadDtoInfo", obj("sailCode", posOrder, "oilStationName", name, "orderCreateTime", now(),
				"SailDetailDtoList", new JSONArray().put(obj("oilName", oilName(code), "salePrice", f2(unitPrice),
						"saleNumber", f2(n), "saleMoney", f2(unitPrice * n)))));
		if (back > 0) {
			u.cash = r2(u.cash + back);
			u.record("myAccountCashByTimeList", obj("type", "加油返现", "gasStationName", name, "gasStationPrice",
					f2(stationPrice(st, code)), "ecardPrice", f2(unitPrice), "payNumber", f2(n), "money", f2(back),
					"createTime", now(), "shareName", ""));
		}
	}

	// ---- records ----

	private JSONObject records(String list, int page, int rows) throws JSONException {
		return obj(list, page(me().records(list), page, rows));
	}

	/** indexfrom/indexto count from 1, indexto not included. */
	private JSONObject slice(String key, List<JSONObject> all, JSONObject b) throws JSONException {
		int from = Math.max(1, b.optInt("indexfrom", 1));
		int to = Math.min(all.size() + 1, Math.max(from, b.optInt("indexto", from + 20)));
		JSONArray out = new JSONArray();
		for (int i = from; i < to; i++) {
			out.put(all.get(i - 1));
		}
		return obj("count", all.size(), key, out);
	}

	private static JSONArray page(List<JSONObject> all, int page, int rows) {
		JSONArray out = new JSONArray();
		int from = Math.max(0, (page - 1) * rows);
		for (int i = from; i < all.size() && i < from + rows; i++) {
			out.put(all.get(i));
		}
		return out;
	}

	// ---- SMS ----

	void sms(String mobile, String text) {
		List<String> l = sms.get(mobile);
		if (l == null) {
			l = new ArrayList<String>();
			sms.put(mobile, l);
		}
		l.add(text);
		System.out.println("[backend stand-in] SMS to " + mobile + ": " + text);
	}

	/** The code in the last verification SMS sent to the mobile, or null. */
	synchronized String smsCode(String mobile) {
		List<String> l = sms.get(mobile);
		for (int i = l == null ? -1 : l.size() - 1; i >= 0; i--) {
			Matcher m = Pattern.compile("验证码[^0-9]*(\\d{4,8})").matcher(l.get(i));
			if (m.find()) {
				return m.group(1);
			}
		}
		return null;
	}

	// ---- lookups ----

	private User me() {
		if (me == null) {
			throw new Refusal(NO_SESSION, "登录已超时，请重新登录");
		}
		return me;
	}

	private User newUser(String accountId, String phone, String area) {
		User u = new User();
		u.accountId = accountId;
		u.phone = phone;
		u.areaCode = area;
		users.put(accountId, u);
		return u;
	}

	/** By account id, then by bound mobile, then by ID number. */
	private User find(String id) {
		if (id.length() == 0) {
			return null;
		}
		User u = users.get(id);
		if (u == null) {
			u = byPhone(id);
		}
		return u != null ? u : byIdNo(id);
	}

	/** The account whose id is the mobile comes first: a slave card may be bound to the same mobile. */
	private User byPhone(String phone) {
		User u = users.get(phone);
		if (u != null && phone.equals(u.phone)) {
			return u;
		}
		for (User other : users.values()) {
			if (phone.equals(other.phone)) {
				return other;
			}
		}
		return null;
	}

	private User byIdNo(String idNo) {
		for (User u : users.values()) {
			if (idNo.length() > 0 && idNo.equalsIgnoreCase(u.idNo)) {
				return u;
			}
		}
		return null;
	}

	private void checkTrade(User u, String given) {
		if (u.tradePassword == null) {
			throw no("请先设置交易密码");
		}
		if (!u.tradePassword.equalsIgnoreCase(enc(given))) {
			throw no("交易密码错误");
		}
	}

	private static String mobile(String phone) {
		if (!phone.matches("1\\d{10}")) {
			throw no("手机号码不合法，请重新输入！");
		}
		return phone;
	}

	private String defaultArea() {
		try {
			return seed.getJSONArray("areas").getJSONObject(0).getString("areaCode");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private String areaOf(JSONObject b) {
		String code = s(b, "areaCode");
		if (code.length() == 0) {
			code = me != null ? me.areaCode : defaultArea();
		}
		area(code);
		return code;
	}

	/** The row of the seed's list whose key holds code, or null. */
	private JSONObject seedRow(String list, String key, String code) {
		JSONArray a = seed.optJSONArray(list);
		for (int i = 0; a != null && i < a.length(); i++) {
			if (a.optJSONObject(i).optString(key).equals(code)) {
				return a.optJSONObject(i);
			}
		}
		return null;
	}

	private JSONObject area(String code) {
		JSONObject a = seedRow("areas", "areaCode", code);
		if (a == null) {
			throw no("该地区暂未开通服务");
		}
		return a;
	}

	private JSONObject oilKind(String code) {
		JSONObject o = seedRow("oils", "oilCode", code);
		if (o == null) {
			throw no("油品不存在");
		}
		return o;
	}

	/** The pump screens name the oil by its grade ("93", "97", "00" or "0"); the rest of the server by its code. */
	private static String pumpOil(String grade) {
		if ("93".equals(grade)) {
			return "101";
		} else if ("97".equals(grade)) {
			return "102";
		} else if ("00".equals(grade) || "0".equals(grade)) {
			return "103";
		}
		return grade;
	}

	private String oilName(String code) {
		JSONObject o = seedRow("oils", "oilCode", code);
		return o == null ? code : o.optString("oilName");
	}

	private double price(String area, String oil) {
		return area(area).optJSONObject("prices").optDouble(oil, 0);
	}

	private JSONObject station(String code) {
		JSONArray a = seed.optJSONArray("stations");
		for (int i = 0; a != null && code.length() > 0 && i < a.length(); i++) {
			JSONObject st = a.optJSONObject(i);
			if (code.equals(st.optString("code")) || code.equals(st.optString("name"))) {
				return st;
			}
		}
		return null;
	}

	private double stationPrice(JSONObject st, String oil) {
		return st == null ? 0 : st.optJSONObject("prices").optDouble(oil, 0);
	}

	private String url(String path) {
		return path.startsWith("/") ? baseUrl + path : path;
	}

	// ---- small helpers ----

	/**
	 * A password in the form the app sends (hex of its RSA encryption): one that already is in that form
	 * (256 hex digits) is kept, plain text is encrypted the way the app does it.
	 */
	static String enc(String text) {
		if (text == null || text.matches("[0-9A-Fa-f]{256}")) {
			return text;
		}
		try {
			RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(APP_KEY)));
			BigInteger c = new BigInteger(1, text.getBytes("UTF-8")).modPow(key.getPublicExponent(), key.getModulus());
			String hex = c.toString(16).toUpperCase(Locale.US);
			while (hex.length() < 256) {
				hex = "0" + hex;
			}
			return hex;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private String next(String prefix) {
		return prefix + new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format(Locale.US, "%06d", ++seq);
	}

	private String hex(int bytes) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < bytes; i++) {
			sb.append(String.format("%02X", random.nextInt(256)));
		}
		return sb.toString();
	}

	static String now() {
		return time(System.currentTimeMillis());
	}

	static String time(long millis) {
		return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(millis));
	}

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/** The date that many days from today, as yyyy/MM/dd. */
	static String day(int days) {
		return new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis() + days * 86400000L));
	}

	static double r2(double v) {
		return Math.round(v * 100) / 100.0;
	}

	static String f2(double v) {
		return String.format(Locale.US, "%.2f", v);
	}

	static String s(JSONObject o, String key) {
		return o.optString(key, "").trim();
	}

	static JSONObject obj(Object... keysAndValues) {
		try {
			JSONObject o = new JSONObject();
			for (int i = 0; i < keysAndValues.length; i += 2) {
				o.put((String) keysAndValues[i], keysAndValues[i + 1]);
			}
			return o;
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	static Refusal no(String message) {
		return new Refusal(REFUSED, message);
	}

	/** A request the server turns down: errorCode and errorMsg of the reply. */
	static class Refusal extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final int code;

		Refusal(int code, String message) {
			super(message);
			this.code = code;
		}
	}
}
