package com.brivivik.ecard.respondata;

/**
 * The logged-in user, kept by ECardApplication after a login or registration.
 */
public class UserInfo
{
	public String accountId;       // account id
	public String checkCode;       // check code
	public String userType;        // user type, "3" for a slave account
	public String userName;        // user name, the mobile number when there is no name
	public String name;            // real name
	public String nickname;        // nickname
	public String phoneNo;         // mobile number
	public String identityStatus = ""; // identity check, "0" when checked; login doesn't send it, empty by default
	public String region;          // region
	public String idAddress;       // address on the ID card
	public String schoolName;      // employer
	public String areaCode;        // area code
	public String areaName;        // area name
	public String stationId;       // id of the station it belongs to
	public String stationName;     // name of the station it belongs to
	public String bindCardFlag;    // whether a bank card is bound
	public String bindingCardNo;   // bound bank card number
	public String cardType = "";   // card type, "1" personal, "2" company; login doesn't send it, empty by default
	public String balance;         // account balance
	public String bankAccountName; // account holder at the bank
	public String bankName;        // bank
	public String bankProvince;    // bank's province
	public String bankCity;        // bank's city
	public String saleBankCardName;
	public String saleBankOpenBank;
	public String saleBankProv;
	public String saleBankCity;
}
