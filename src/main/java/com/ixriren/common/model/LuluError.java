/*
 * Error body with a numeric code and a message. HttpConnectionServiceImpl reads only errorMsg from
 * a non-2xx reply, while the controller test checks both fields.
 */
package com.ixriren.common.model;

/**
 * 실패 응답. 결과 코드와 메시지를 담는다.
 */
public class LuluError {

	private int errorCode;
	private String errorMsg;

	public int getErrorCode() {
		return errorCode;
	}
	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}
	public String getErrorMsg() {
		return errorMsg;
	}
	public void setErrorMsg(String errorMsg) {
		this.errorMsg = errorMsg;
	}
}
