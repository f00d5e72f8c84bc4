/*
 * Declares one call that takes a parameter map and reports its outcome as a LuluResult.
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
public interface CsbService extends LuluService {

	public LuluResult callCsb(HashMap<String, Object> param);

}
