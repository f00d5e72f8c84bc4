/*
 * Holds the action codes that label log entries, as public String constants whose values equal
 * their own names, so the text written or compared is exactly the name. There is no state or
 * logic. The constants are grouped by headers for login, auth, user admin, trade, company setting
 * and contact.
 */
package com.ixriren.lulu.common.constants;

/**
 * <pre>
 * 로그ActionCode
 * </pre>
 *
 * @category ActionCode
 */
public class ActionCode {
	//login
	public static final String LOGIN_SUCCESS = "LOGIN_SUCCESS";
	/**
	 * Values are matched as exact text, so names and values must stay identical and be spelled as
	 * they stand, such as ERROR_FASSWORD.
	 */
	public static final String ERROR_FASSWORD = "ERROR_FASSWORD";
	public static final String ERROR_BRUTEFORCE = "ERROR_BRUTEFORCE";
	/**
	 * The _CAPCHA codes are separate strings from LOGIN_SUCCESS and ERROR_BRUTEFORCE, so an
	 * equality check for one never matches the other.
	 */
	public static final String LOGIN_SUCCESS_CAPCHA = "LOGIN_SUCCESS_CAPCHA";
	public static final String ERROR_BRUTEFORCE_CAPCHA = "ERROR_BRUTEFORCE_CAPCHA";
	/**
	 * Three distinct QR code failure codes, kept apart so each failure can be told from the
	 * others.
	 */
	public static final String ERROR_QRCODE_TIMEEXPIRED = "ERROR_QRCODE_TIMEEXPIRED";
	public static final String ERROR_QRCODE_WRONGAPP = "ERROR_QRCODE_WRONGAPP";
	public static final String ERROR_QRCODE_WRONGDEVICE = "ERROR_QRCODE_WRONGDEVICE";
	public static final String ERROR_STOPUSER = "ERROR_STOPUSER";
	public static final String ERROR_STANBYUSER = "ERROR_STANBYUSER";
	public static final String ERROR_LEAVEUSER = "ERROR_LEAVEUSER";
	public static final String ERROR_IP = "ERROR_IP";
	public static final String ERROR_LOCATION = "ERROR_LOCATION";
	public static final String ERROR_ABROADIP = "ERROR_ABROADIP";
	public static final String FIRST_CONNECT = "FIRST_CONNECT";
	
	
	/**
	 * It sits outside the auth group but shares one flat set of values with every group. Two
	 * constants with the same value could not be told apart once written.
	 */
	public static final String CHANGE_SUBEMAIL = "CHANGE_SUBEMAIL";
	
	//auth
	public static final String QRCODE_CHECK = "QRCODE_CHECK";
	public static final String CHANGE_QRCODE_DEVICE = "CHANGE_QRCODE_DEVICE";
	public static final String LOCATION_PERMISSION = "LOCATION_PERMISSION";
	public static final String LOCATION_PERMISSION_RESET = "LOCATION_PERMISSION_RESET";
	public static final String REG_CONNECT_DEVICE = "REG_CONNECT_DEVICE";
	public static final String CONNECT_DEVICE_LOGOUT = "CONNECT_DEVICE_LOGOUT";
	public static final String SET_ABRORD_CONNECT = "SET_ABRORD_CONNECT";
	public static final String SET_CONNECT_IP = "SET_CONNECT_IP";
	public static final String LOGIN_EXTENDED = "LOGIN_EXTENDED";
	public static final String AUTO_LOGOUT = "AUTO_LOGOUT";
	public static final String CHANGE_PASSWORD_PROFILE = "CHANGE_PASSWORD_PROFILE";
	//user_admin
	public static final String ADD_GROUP = "ADD_GROUP";
	/**
	 * Add, delete and change codes follow one pattern per entity, repeated for trade, manager and
	 * contact below.
	 */
	public static final String DELETE_GROUP = "DELETE_GROUP";
	public static final String CHANGE_GROUP = "CHANGE_GROUP";
	
	public static final String ADD_TRADE = "ADD_TRADE";
	public static final String CHANGE_TRADE = "CHANGE_TRADE";
	public static final String DELETE_TRADE = "DELETE_TRADE";
	
	public static final String MOVE_GROUP = "MOVE_GROUP";
	
	public static final String ADD_MANAGER = "ADD_MANAGER";
	public static final String DELETE_MANAGER = "DELETE_MANAGER";
	public static final String CHANGE_MANAGER = "CHANGE_MANAGER";
	
	public static final String SHARE_MAIL = "SHARE_MAIL";
	public static final String SHARE_MESSAGE = "SHARE_MESSAGE";
	public static final String SHARE_COMMUNICATION = "SHARE_COMMUNICATION";
	
	//trade
	public static final String TRADE_LINK = "TRADE_LINK";
	
	//company_setting
	public static final String ALLOC_SERVICE = "ALLOC_SERVICE";	
	public static final String CHANGE_RATE = "CHANGE_RATE";
	public static final String CANCEL_PAYMENT_SUBSCRIBE = "CANCEL_PAYMENT_SUBSCRIBE";
	
	//contact
	public static final String ADD_CONTACT = "ADD_CONTACT";
	public static final String SET_PROFILE_IMAGE = "SET_PROFILE_IMAGE";
	public static final String DELETE_CONTACT = "DELETE_CONTACT";
	public static final String MOVE_CONTACT = "MOVE_CONTACT";
	public static final String CHANGE_CONTACT = "CHANGE_CONTACT";
	
}
