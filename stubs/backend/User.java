// Stand-in for the app's backend server: one account as the stand-in keeps it in memory (see BackendServer).
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * A main account (userType "1", its id is the mobile) or a slave card account (userType "3", its id is
 * the card number). Passwords are kept in the app's encrypted form (Service.enc).
 */
class User {
	String accountId;
	String phone;
	String password;
	String tradePassword;
	String areaCode;
	String userType = "1";
	String realName = "";
	String idNo = "";
	String nickname = "";
	String email = "";
	String idCardPath = "";
	String vipType = "普通会员";
	String bankCardNo = "";
	String bankCardName = "";
	String bankOpenBank = "";
	String bankProv = "";
	String bankCity = "";
	boolean physicalCardApplied;
	double cash;
	int cartSeq;

	/** oil code -> {litres, cost price per litre} */
	final Map<String, double[]> oil = new HashMap<String, double[]>();
	final List<String> cards = new ArrayList<String>();
	final List<JSONObject> cart = new ArrayList<JSONObject>();
	final List<JSONObject> futures = new ArrayList<JSONObject>();
	/** reply list name -> records, newest first */
	final Map<String, List<JSONObject>> records = new HashMap<String, List<JSONObject>>();

	double litres(String oilCode) {
		double[] h = oil.get(oilCode);
		return h == null ? 0 : h[0];
	}

	double costPrice(String oilCode) {
		double[] h = oil.get(oilCode);
		return h == null ? 0 : h[1];
	}

	/** Adds litres bought at unitCost; the cost price becomes the weighted mean. */
	void addOil(String oilCode, double litres, double unitCost) {
		double[] h = oil.get(oilCode);
		if (h == null) {
			h = new double[2];
			oil.put(oilCode, h);
		}
		double total = h[0] + litres;
		h[1] = total <= 0 ? 0 : (h[0] * h[1] + litres * unitCost) / total;
		h[0] = total;
	}

	void takeOil(String oilCode, double litres) {
		double[] h = oil.get(oilCode);
		h[0] = Math.max(0, h[0] - litres);
	}

	List<JSONObject> records(String list) {
		List<JSONObject> l = records.get(list);
		if (l == null) {
			l = new ArrayList<JSONObject>();
			records.put(list, l);
		}
		return l;
	}

	void record(String list, JSONObject entry) {
		records(list).add(0, entry);
	}

	String name() {
		return nickname.length() > 0 ? nickname : realName;
	}
}
