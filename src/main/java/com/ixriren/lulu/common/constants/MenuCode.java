package com.ixriren.lulu.common.constants;

/**
 * <pre>
 * 로그MenuCode
 * </pre>
 *
 * @category MenuCode
 */
public class MenuCode {
	//접속로그 카테고리
	public static final String CONNECT = "CONNECT";
	//사용자관리 카테고리
	public static final String USER_ADMIN = "USER_ADMIN";
	//거래처관리 카테고리
	public static final String TRADE = "TRADE";
	
	//회사설정 카테고리
	public static final String COMPANY_SETTING = "COMPANY_SETTING";
	
	//컨텍트관리 카테고리
	public static final String CONTACT = "CONTACT";
	
}
