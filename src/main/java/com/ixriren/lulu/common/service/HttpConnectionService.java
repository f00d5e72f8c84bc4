/*
 * Declares HTTP calls by verb, each returning a LuluResult. GET takes only a URL, while the others
 * also take a map of parameters.
 */
package com.ixriren.lulu.common.service;

import com.ixriren.common.model.LuluResult;
import com.ixriren.common.service.LuluService;

import java.util.HashMap;

/**
 * <pre>
 * 서비스 인터페이스
 * </pre>
 *
 * @category Interface
 */
public interface HttpConnectionService extends LuluService {

	public LuluResult sendGet(String getUrl);

	public LuluResult sendPost(String postUrl, HashMap postParam);
	
	public LuluResult sendPut(String putUrl, HashMap putParam);
	
	public LuluResult sendDelete(String deleteUrl, HashMap delParam);	

	/**
	 * Here the method is passed as text rather than fixed by the name.
	 */
	public LuluResult sendApi(String url, String method, HashMap json); 

}
