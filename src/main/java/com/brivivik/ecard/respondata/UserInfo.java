package com.brivivik.ecard.respondata;

/**
 * 登录用户信息，登录或注册成功后由 ECardApplication 保存。
 */
public class UserInfo
{
	public String accountId;       // 账户ID
	public String checkCode;       // 校验码
	public String userType;        // 用户类型，"3" 为子账户
	public String userName;        // 用户名，没有姓名时为手机号码
	public String name;            // 实名
	public String nickname;        // 昵称
	public String phoneNo;         // 手机号码
	public String bindPhone;       // 绑定的手机号码
	public String identityStatus = ""; // 身份认证状态，"0" 为已认证；登录不返回，默认空串
	public String region;          // 所在地区
	public String idAddress;       // 身份证住址
	public String schoolName;      // 单位名称
	public String areaCode;        // 地区编码
	public String areaName;        // 地区名称
	public String stationId;       // 所属网点ID
	public String stationName;     // 所属网点名称
	public String bindCardFlag;    // 是否绑定银行卡
	public String bindingCardNo;   // 绑定的银行卡号
	public String cardType = "";   // 卡类型，"1" 个人卡、"2" 企业卡；登录不返回，默认空串
	public String balance;         // 账户余额
	public String bankCardStatus;  // 银行卡状态
	public String accountName;     // 持卡人姓名
	public String bankAccountName; // 开户名
	public String bankName;        // 开户行
	public String bankProvince;    // 开户省份
	public String bankCity;        // 开户城市
	public String saleBankCardName;
	public String saleBankOpenBank;
	public String saleBankProv;
	public String saleBankCity;
}
