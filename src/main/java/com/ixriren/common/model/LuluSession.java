/*
 * Mutable holder for a signed-in user's details. It carries portal and member identity, the user's
 * current company, employee, organization and position, a list of companies, an auth level, a
 * randomkey and a second-certification setting. Every value is read and written only through plain
 * getters and setters, which do no checks, so any field stays null until set.
 */
package com.ixriren.common.model;

import java.util.HashMap;
import java.util.List;

public class LuluSession {
	
	private String portal_id;
	/**
	 * The numeric ids are boxed Long values, so an unset id reads as null, and unboxing it into a
	 * long would throw NullPointerException.
	 */
	private Long portal_member_no;
	private String user_name;
	private Long user_no;
	private Long company_no;
	/**
	 * This field is exposed as getCompany_name and setCompany_name, so binding or serialization
	 * that goes through the accessors sees the property company_name, not company_name_kr.
	 */
	private String company_name_kr;
	private String company_code;
	private Long employee_no;
	private Long organization_no;
	private String organization_full_name;
	private String position_name;
	/**
	 * The setter stores the caller's list reference itself, so later changes the caller makes to
	 * it show up here. This class puts no rule on the map keys.
	 */
	private List<HashMap<String, Object>> company_list;
	private String company_reg_no;
	private String auth_level;
	private String randomkey;
	/**
	 * This setting is held as a String rather than a boolean, so callers must compare its text. No
	 * default is assigned, so it is null until set.
	 */
	private String use_second_certification;
	
	
	public String getPortal_id() {
		return portal_id;
	}
	public void setPortal_id(String portal_id) {
		this.portal_id = portal_id;
	}
	public Long getPortal_member_no() {
		return portal_member_no;
	}
	public void setPortal_member_no(Long portal_member_no) {
		this.portal_member_no = portal_member_no;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public Long getUser_no() {
		return user_no;
	}
	public void setUser_no(Long user_no) {
		this.user_no = user_no;
	}
	public Long getCompany_no() {
		return company_no;
	}
	public void setCompany_no(Long company_no) {
		this.company_no = company_no;
	}
	public String getCompany_name() {
		return company_name_kr;
	}
	public void setCompany_name(String company_name_kr) {
		this.company_name_kr = company_name_kr;
	}
	public String getCompany_code() {
		return company_code;
	}
	public void setCompany_code(String company_code) {
		this.company_code = company_code;
	}
	public Long getEmployee_no() {
		return employee_no;
	}
	public void setEmployee_no(Long employee_no) {
		this.employee_no = employee_no;
	}
	public Long getOrganization_no() {
		return organization_no;
	}
	public void setOrganization_no(Long organization_no) {
		this.organization_no = organization_no;
	}
	public String getOrganization_full_name() {
		return organization_full_name;
	}
	public void setOrganization_full_name(String organization_full_name) {
		this.organization_full_name = organization_full_name;
	}
	public String getPosition_name() {
		return position_name;
	}
	public void setPosition_name(String position_name) {
		this.position_name = position_name;
	}
	public List<HashMap<String, Object>> getCompany_list() {
		return company_list;
	}
	public void setCompany_list(List<HashMap<String, Object>> company_list) {
		this.company_list = company_list;
	}

	public String getCompany_reg_no() {
		return company_reg_no;
	}
	public void setCompany_reg_no(String company_reg_no) {
		this.company_reg_no = company_reg_no;
	}
	public String getAuth_level() {
		return auth_level;
	}
	public void setAuth_level(String auth_level) {
		this.auth_level = auth_level;
	}
	public String getRandomkey() {
		return randomkey;
	}
	public void setRandomkey(String randomkey) {
		this.randomkey = randomkey;
	}
	
	public String getUse_second_certification() {
		return use_second_certification;
	}

	public void setUse_second_certification(String use_second_certification) {
		this.use_second_certification = use_second_certification;
	}
	
	

}
