package com.brivivik.ecard.requestdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivik.ecard.utils.CryptoHelper;

/**
 * The order request of line oil (queue at a station and pay at the pump).
 */
public class LineAddOilRequestData implements Parcelable{

	public static final Parcelable.Creator CREATOR = new LineAddOilRequestDataCreator();

	String merId; //station number
	public void setMerId(String merId) {
		this.merId = merId;
	}
	public String getMerId() {
		return merId;
	}
	String gunId; //nozzle number
	public void setGunId(String gunId) {
		this.gunId = gunId;
	}
	public String getGunId() {
		return gunId;
	}
	String areaCode; //area code
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public String getAreaCode() {
		return areaCode;
	}
	String provider; //payment provider MO/JP
	public void setProvider(String provider) {
		this.provider = provider;
	}
	public String getProvider() {
		return provider;
	}
	String flag; //payment type 9/7
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getFlag() {
		return flag;
	}
	String merDate; //order date
	public void setMerDate(String merDate) {
		this.merDate = merDate;
	}
	public String getMerDate() {
		return merDate;
	}
	String merSeqId; //serial number
	public void setMerSeqId(String merSeqId) {
		this.merSeqId = merSeqId;
	}
	public String getMerSeqId() {
		return merSeqId;
	}
	String oilCode; //oil code
	public void setOilCode(String oilCode) {
		this.oilCode = oilCode;
	}
	public String getOilCode() {
		return oilCode;
	}
	String usrName; //user name
	public void setUsrName(String usrName) {
		this.usrName = usrName;
	}
	public String getUsrName() {
		return usrName;
	}
	String costPrice; //cost price
	public void setCostPrice(String costPrice) {
		this.costPrice = costPrice;
	}
	String transPrice; //unit price
	public void setTransPrice(String transPrice) {
		this.transPrice = transPrice;
	}
	public String getTransPrice() {
		return transPrice;
	}
	String amount; //litres
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getAmount() {
		return amount;
	}
	String receipt; //invoice
	public void setReceipt(String receipt) {
		this.receipt = receipt;
	}
	public String getReceipt() {
		return receipt;
	}
	String plate; //number plate
	public void setPlate(String plate) {
		this.plate = plate;
	}
	public String getPlate() {
		return plate;
	}
	String chkType; //signature type
	public void setChkType(String chkType) {
		this.chkType = chkType;
	}
	public String getChkType() {
		return chkType;
	}
	String chkValue; //key
	public void setChkValue(String chkValue) {
		this.chkValue = chkValue;
	}
	public String getChkValue() {
		return chkValue;
	}
	String contentType; //content type
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	String orgCode; //organisation code
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	String wxUniqueKey; //WeChat unique id
	public void setWxUniqueKey(String wxUniqueKey) {
		this.wxUniqueKey = wxUniqueKey;
	}
	String version; //version
	public void setVersion(String version) {
		this.version = version;
	}
	String signCode; //signature
	public String getSignCode() {
		return signCode;
	}

	/**
	 * Signs the fields to send: the fields joined in order ("" for an empty one), hashed with MD5,
	 * encrypted with the public RSA key and written to signCode in hex.
	 */
	public void sign() {
		String[] parts = { merId, gunId, areaCode, provider, merDate, merSeqId, oilCode,
				usrName, transPrice, amount, flag, receipt, plate };
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < parts.length; i++) {
			if (parts[i] != null) {
				text.append(parts[i]);
			}
		}
		signCode = CryptoHelper.getInstance().sign(text.toString());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(merId);
		dest.writeString(gunId);
		dest.writeString(areaCode);
		dest.writeString(provider);
		dest.writeString(flag);
		dest.writeString(merDate);
		dest.writeString(merSeqId);
		dest.writeString(oilCode);
		dest.writeString(usrName);
		dest.writeString(costPrice);
		dest.writeString(transPrice);
		dest.writeString(amount);
		dest.writeString(receipt);
		dest.writeString(plate);
		dest.writeString(chkType);
		dest.writeString(chkValue);
		dest.writeString(contentType);
		dest.writeString(signCode);
		dest.writeString(orgCode);
		dest.writeString(wxUniqueKey);
		dest.writeString(version);
	}

}
