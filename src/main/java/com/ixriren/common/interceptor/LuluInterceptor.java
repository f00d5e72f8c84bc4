/*
 * Interceptor whose preHandle lets the handler chain continue, without reading the request or
 * writing to the response.
 */
package com.ixriren.common.interceptor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LuluInterceptor extends BaseInterceptor{ 

	// 모든 요청을 통과시킨다
	@Override
	public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
		return true;
	}
	
	
}
