/*
 * Declares access to the session cookie model and to single cookie values looked up by name.
 */
package com.ixriren.lulu.common.service;

import com.ixriren.common.model.LuluSessionCookie;
import com.ixriren.common.service.LuluService;

/**
 * <pre>
 * 쿠키 서비스 인터페이스
 * </pre>
 *
 * @category Interface
 */
public interface CookieService extends LuluService {

	public LuluSessionCookie getSessionCookie();
	
	public String getCookieValue(String cookieName);
}
