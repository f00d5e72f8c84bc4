/*
 * Rebuilds a user's session from JSON kept in Redis under the request's bearer token, then narrows
 * it to the company chosen by the cno parameter. Both methods borrow a connection from the shared
 * JedisPool and parse the stored value. They convert the map onto a LuluSession, then copy company
 * and user fields from the matching company_list entry. getSession reads the injected current
 * request and getSessionRequestParam reads the one it is given. The bodies are otherwise the same
 * and should change together.
 */
package com.ixriren.lulu.common.service.impl;

import com.ixriren.common.model.LuluSession;
import com.ixriren.common.util.ConvertUtil;
import com.ixriren.common.util.JsonUtil;
import com.ixriren.common.util.StringUtil;
import com.ixriren.lulu.common.service.SessionService;

import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/**
 * Session 서비스
 *
 */
@Service("sessionService")
public class SessionServiceImpl implements SessionService {

	protected Logger logger = LogManager.getLogger(getClass());
	
	/**
	 * Spring injects a proxy that resolves to the calling thread's request, so this singleton
	 * still sees per-request headers.
	 */
	@Autowired
	private HttpServletRequest request;
	
	@Autowired
	private JedisPool jedisPool ;
	
	/**
	 * 현재 요청의 인증 토큰으로 Redis에서 세션 조회
	 */
	@Override
	public LuluSession getSession() 
	{
		// Borrowed outside the try, so a pool failure propagates. Once borrowed, the connection is
		// always returned in the finally block, even on the early return.
		Jedis jedis = jedisPool.getResource();
		
		LuluSession lulusession = new LuluSession();
		HashMap<String, Object> redisSessionMap = new HashMap<String, Object>();
		// Without cno, the empty string matches no company_no, so no company is selected and the
		// company fields keep what the map conversion gave.
		String cno = null != request.getParameter("cno") ? request.getParameter("cno") : ""; 
		// For the header "Bearer abc" the token is abc. An empty token skips Redis, and the
		// session is built from an empty map.
		String auth_token = StringUtil.fixNull(request.getHeader("Authorization")).replaceAll("Bearer ", "");
		try {
			if(!auth_token.isEmpty()) {
				redisSessionMap = JsonUtil.toHashMapObject(jedis.get(auth_token));
			}
		}catch(Exception e) {
			e.printStackTrace();
			// Redis or parse errors give callers null instead of a session.
			return null;
        } finally {
        	jedisPool.returnResource(jedis);
        }
		// Conversion runs before the company loop, so the loop's setters have the last word on the
		// fields they set.
		lulusession =(LuluSession) ConvertUtil.hashMapToModel(redisSessionMap , lulusession);
		
		// The cast and the loop run outside the try, so a malformed company_list or an entry
		// without company_no throws to the caller instead of returning null.
		List<HashMap<String, Object>> company_list = (List<HashMap<String, Object>>) redisSessionMap.get("company_list");
		if(null != company_list) {
		
			lulusession.setCompany_list(company_list);
			for(int i=0; i<company_list.size(); i++) {
				// Matching is on text, so cno 1001 matches a company_no held as the number 1001 or
				// the string 1001. The loop does not stop at a match, so with duplicates the last
				// match wins.
				if(cno.equals(company_list.get(i).get("company_no").toString())) {
					/** 회사정보 */
					lulusession.setCompany_no(Long.parseLong(company_list.get(i).get("company_no").toString()));
					lulusession.setCompany_name(StringUtil.fixNull(company_list.get(i).get("company_name_kr")));
					lulusession.setCompany_code(null!=company_list.get(i).get("company_code")? company_list.get(i).get("company_code").toString() : "");

					/** 사용자 정보 */
					lulusession.setEmployee_no(null!=company_list.get(i).get("employee_no") ? Long.parseLong(company_list.get(i).get("employee_no").toString()) : 0 );
					lulusession.setOrganization_no(null!=company_list.get(i).get("organization_no")? Long.parseLong(company_list.get(i).get("organization_no").toString()) : 0);
					lulusession.setOrganization_full_name(null!=company_list.get(i).get("organization_full_name")? company_list.get(i).get("organization_full_name").toString() : "");
					lulusession.setPosition_name(null!=company_list.get(i).get("position_name")? company_list.get(i).get("position_name").toString() : "");
					lulusession.setCompany_reg_no(null!=company_list.get(i).get("company_reg_no") ? company_list.get(i).get("company_reg_no").toString() : "");
					lulusession.setAuth_level(null!=company_list.get(i).get("auth_level")? company_list.get(i).get("auth_level").toString() : "");
				}			
			}
		}		
		return lulusession;
	}
	
	/**
	 * 전달받은 요청의 인증 토큰으로 Redis에서 세션 조회
	 * @param request
	 * @return
	 */
	@Override
	public LuluSession getSessionRequestParam(HttpServletRequest request) 
	{
		// Same steps as getSession, with the header and cno taken from the passed request instead
		// of the injected one.
		Jedis jedis = jedisPool.getResource();
		
		LuluSession lulusession = new LuluSession();
		HashMap<String, Object> redisSessionMap = new HashMap<String, Object>();
		String cno = null != request.getParameter("cno") ? request.getParameter("cno") : ""; 
		String auth_token = StringUtil.fixNull(request.getHeader("Authorization")).replaceAll("Bearer ", "");
		try {
			if(!auth_token.isEmpty()) {
				redisSessionMap = JsonUtil.toHashMapObject(jedis.get(auth_token));
			}
		}catch(Exception e) {
			e.printStackTrace();
			return null;
        } finally {
        	jedisPool.returnResource(jedis);
        }
		lulusession =(LuluSession) ConvertUtil.hashMapToModel(redisSessionMap , lulusession);
		
		
		List<HashMap<String, Object>> company_list = (List<HashMap<String, Object>>) redisSessionMap.get("company_list");
		if(null != company_list) {
		
			lulusession.setCompany_list(company_list);
			for(int i=0; i<company_list.size(); i++) {
				if(cno.equals(company_list.get(i).get("company_no").toString())) {
					/** 회사정보 */
					lulusession.setCompany_no(Long.parseLong(company_list.get(i).get("company_no").toString()));
					lulusession.setCompany_name(StringUtil.fixNull(company_list.get(i).get("company_name_kr")));
					lulusession.setCompany_code(null!=company_list.get(i).get("company_code")? company_list.get(i).get("company_code").toString() : "");

					/** 사용자 정보 */
					lulusession.setEmployee_no(null!=company_list.get(i).get("employee_no") ? Long.parseLong(company_list.get(i).get("employee_no").toString()) : 0 );
					lulusession.setOrganization_no(null!=company_list.get(i).get("organization_no")? Long.parseLong(company_list.get(i).get("organization_no").toString()) : 0);
					lulusession.setOrganization_full_name(null!=company_list.get(i).get("organization_full_name")? company_list.get(i).get("organization_full_name").toString() : "");
					lulusession.setPosition_name(null!=company_list.get(i).get("position_name")? company_list.get(i).get("position_name").toString() : "");
					lulusession.setCompany_reg_no(null!=company_list.get(i).get("company_reg_no") ? company_list.get(i).get("company_reg_no").toString() : "");
					lulusession.setAuth_level(null!=company_list.get(i).get("auth_level")? company_list.get(i).get("auth_level").toString() : "");
				}			
			}
		}
		return lulusession;
	}
}
