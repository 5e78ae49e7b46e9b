package com.brivivik.ecard.requestdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivik.ecard.utils.CryptoHelper;

/**
 * 排队加油下单请求。
 */
public class LineAddOilRequestData implements Parcelable{

	public static final Parcelable.Creator CREATOR = new LineAddOilRequestDataCreator();

	String merId; //网点编号
	public void setMerId(String merId) {
		this.merId = merId;
	}
	public String getMerId() {
		return merId;
	}
	String gunId; //油枪号
	public void setGunId(String gunId) {
		this.gunId = gunId;
	}
	public String getGunId() {
		return gunId;
	}
	String areaCode; //地区编码
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public String getAreaCode() {
		return areaCode;
	}
	String provider; //支付机构 MO/JP
	public void setProvider(String provider) {
		this.provider = provider;
	}
	public String getProvider() {
		return provider;
	}
	String flag; //支付方式 9/7
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getFlag() {
		return flag;
	}
	String merDate; //下单日期
	public void setMerDate(String merDate) {
		this.merDate = merDate;
	}
	public String getMerDate() {
		return merDate;
	}
	String merSeqId; //流水号
	public void setMerSeqId(String merSeqId) {
		this.merSeqId = merSeqId;
	}
	public String getMerSeqId() {
		return merSeqId;
	}
	String oilCode; //油品编码
	public void setOilCode(String oilCode) {
		this.oilCode = oilCode;
	}
	public String getOilCode() {
		return oilCode;
	}
	String usrName; //用户名
	public void setUsrName(String usrName) {
		this.usrName = usrName;
	}
	public String getUsrName() {
		return usrName;
	}
	String costPrice; //成本价
	public void setCostPrice(String costPrice) {
		this.costPrice = costPrice;
	}
	String transPrice; //单价
	public void setTransPrice(String transPrice) {
		this.transPrice = transPrice;
	}
	public String getTransPrice() {
		return transPrice;
	}
	String amount; //升数
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getAmount() {
		return amount;
	}
	String receipt; //发票
	public void setReceipt(String receipt) {
		this.receipt = receipt;
	}
	public String getReceipt() {
		return receipt;
	}
	String plate; //车牌号
	public void setPlate(String plate) {
		this.plate = plate;
	}
	public String getPlate() {
		return plate;
	}
	String chkType; //签名方式
	public void setChkType(String chkType) {
		this.chkType = chkType;
	}
	public String getChkType() {
		return chkType;
	}
	String chkValue; //密钥
	public void setChkValue(String chkValue) {
		this.chkValue = chkValue;
	}
	public String getChkValue() {
		return chkValue;
	}
	String contentType; //内容类型
	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
	String orgCode; //机构编码
	public void setOrgCode(String orgCode) {
		this.orgCode = orgCode;
	}
	String wxUniqueKey; //微信唯一标识
	public void setWxUniqueKey(String wxUniqueKey) {
		this.wxUniqueKey = wxUniqueKey;
	}
	String version; //版本
	public void setVersion(String version) {
		this.version = version;
	}
	String signCode; //签名
	public String getSignCode() {
		return signCode;
	}

	/**
	 * 对要发送的各项签名：各项依次相连（空为""），MD5 后用公钥 RSA 加密，十六进制写入 signCode。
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
	}

}
