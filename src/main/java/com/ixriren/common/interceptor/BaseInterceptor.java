/*
 * Shared parent for Spring MVC interceptors that gives each subclass a Log4j logger named after
 * its runtime class.
 */
package com.ixriren.common.interceptor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

public class BaseInterceptor extends HandlerInterceptorAdapter { 

	protected Logger logger = LogManager.getLogger(this.getClass());

}
