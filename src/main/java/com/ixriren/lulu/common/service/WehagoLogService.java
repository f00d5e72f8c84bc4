/*
 * Declares writing a log from a LogModel, sending a raw parameter map, and reading logs through a
 * SelectLogModel filter. Reads may fail with HTTP, I/O or JSON errors.
 */
package com.ixriren.lulu.common.service;

import com.ixriren.common.model.LogModel;
import com.ixriren.common.model.SelectLogModel;
import com.ixriren.common.service.LuluService;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

/**
 * <pre>
 * 로그 서비스 인터페이스
 * </pre>
 *
 * @category Interface
 */
public interface WehagoLogService extends LuluService {
	//insertLog는 새로 만든 model을 매개변수로 받아 로그를 넣어줌
	public void insertLog(LogModel logModel);
	/**
	 * Takes an untyped map, unlike insertLog.
	 */
	public void sendLog(HashMap param);
	//SelectLogModel를 매개변수로 받아 셀렉트후 결과리턴
	public List<HashMap<String, Object>> selectLog(SelectLogModel selectLogModel) throws ClientProtocolException, IOException, JSONException;
}
