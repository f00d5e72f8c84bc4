/*
 * Generic API result made of a numeric code, a message and untyped data. HttpConnectionServiceImpl
 * either parses it whole from a 2xx JSON body or fills it from the status and error message, using
 * 500 when the call throws.
 */
package com.ixriren.common.model;

/**
 * API 처리 결과. LuluBaseController.LuluResponse가 resultCode로 응답 상태를 정한다.
 */
public class LuluResult {

	private int resultCode;
	private String resultMsg;
	private Object resultData;

	public int getResultCode() {
		return resultCode;
	}
	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	public String getResultMsg() {
		return resultMsg;
	}
	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}
	public Object getResultData() {
		return resultData;
	}
	public void setResultData(Object resultData) {
		this.resultData = resultData;
	}
}
