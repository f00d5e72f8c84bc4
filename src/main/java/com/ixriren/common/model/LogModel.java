/*
 * Carries one action-log entry handed to the log service. It holds a menu code, an action code, a
 * log-case value, the current data map and, for a diff entry, the earlier values. In the log test
 * the data map also holds the portal_id later used to query the entry back.
 */
package com.ixriren.common.model;

import java.util.HashMap;

/**
 * 액션 로그 한 건. logCase는 LogCase의 값, beforeData는 DIFF일 때 변경 전 값이다.
 */
public class LogModel {

	private String menuCode;
	private String actionCode;
	private String logCase;
	private HashMap<String, Object> data;
	private HashMap<String, Object> beforeData;

	public String getMenuCode() {
		return menuCode;
	}
	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}
	public String getActionCode() {
		return actionCode;
	}
	public void setActionCode(String actionCode) {
		this.actionCode = actionCode;
	}
	public String getLogCase() {
		return logCase;
	}
	public void setLogCase(String logCase) {
		this.logCase = logCase;
	}
	public HashMap<String, Object> getData() {
		return data;
	}
	public void setData(HashMap<String, Object> data) {
		this.data = data;
	}
	public HashMap<String, Object> getBeforeData() {
		return beforeData;
	}
	public void setBeforeData(HashMap<String, Object> beforeData) {
		this.beforeData = beforeData;
	}
}
