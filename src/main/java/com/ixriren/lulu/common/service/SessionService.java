/*
 * Declares session lookup either from the current request or from a request passed in, both
 * returning a LuluSession.
 */
package com.ixriren.lulu.common.service;

import com.ixriren.common.model.LuluSession;
import com.ixriren.common.service.LuluService;

import javax.servlet.http.HttpServletRequest;

/**
 * <pre>
 * 서비스 인터페이스
 * </pre>
 *
 * @category Interface
 */
public interface SessionService extends LuluService {

	public LuluSession getSession();
	public LuluSession getSessionRequestParam(HttpServletRequest req);

}
