/*
 * Holds the conditions for reading logs back from the log service. Every condition is a String, so
 * unset ones stay null, while page and pageSize are ints that start at 0. The log test sets only
 * menuCode, actionCode and portalId. A query with nothing set comes back as an empty list even
 * when rows exist.
 */
package com.ixriren.common.model;

/**
 * 중앙 로그 조회 조건. menuCode는 필수, 나머지는 값이 있을 때만 조건이 된다.
 */
public class SelectLogModel {

	/**
	 * The log test's query without menuCode returns no rows, so set this for any lookup.
	 */
	private String menuCode;
	private String actionCode;
	private String targetUserName;
	private String targetCompanyNo;
	private String targetEmployeeNo;
	private String serviceNo;
	private String serviceName;
	private String portalId;
	private String userNo;
	/**
	 * Date bounds are plain Strings; this class checks no format.
	 */
	private String fromDate;
	private String toDate;
	/**
	 * Sort direction and sort key are passed as given; nothing here limits their values.
	 */
	private String order;
	private String orderKey;
	/**
	 * Left unset, both ints hold 0, not a missing value.
	 */
	private int page;
	private int pageSize;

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
	public String getTargetUserName() {
		return targetUserName;
	}
	public void setTargetUserName(String targetUserName) {
		this.targetUserName = targetUserName;
	}
	public String getTargetCompanyNo() {
		return targetCompanyNo;
	}
	public void setTargetCompanyNo(String targetCompanyNo) {
		this.targetCompanyNo = targetCompanyNo;
	}
	public String getTargetEmployeeNo() {
		return targetEmployeeNo;
	}
	public void setTargetEmployeeNo(String targetEmployeeNo) {
		this.targetEmployeeNo = targetEmployeeNo;
	}
	public String getServiceNo() {
		return serviceNo;
	}
	public void setServiceNo(String serviceNo) {
		this.serviceNo = serviceNo;
	}
	public String getServiceName() {
		return serviceName;
	}
	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}
	public String getPortalId() {
		return portalId;
	}
	public void setPortalId(String portalId) {
		this.portalId = portalId;
	}
	public String getUserNo() {
		return userNo;
	}
	public void setUserNo(String userNo) {
		this.userNo = userNo;
	}
	public String getFromDate() {
		return fromDate;
	}
	public void setFromDate(String fromDate) {
		this.fromDate = fromDate;
	}
	public String getToDate() {
		return toDate;
	}
	public void setToDate(String toDate) {
		this.toDate = toDate;
	}
	public String getOrder() {
		return order;
	}
	public void setOrder(String order) {
		this.order = order;
	}
	public String getOrderKey() {
		return orderKey;
	}
	public void setOrderKey(String orderKey) {
		this.orderKey = orderKey;
	}
	public int getPage() {
		return page;
	}
	public void setPage(int page) {
		this.page = page;
	}
	public int getPageSize() {
		return pageSize;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
