/*
 * Stores one session as JSON in Redis under a fixed token and reads it back through
 * SessionService. The request is either passed in directly or bound to the current thread. The
 * token travels in a Bearer Authorization header, and the cno parameter picks which entry of
 * company_list fills the company fields. The helpers are static and package-visible so the log
 * test can store the same session and build the same request.
 */
package com.ixriren.lulu.common;

import static org.junit.jupiter.api.Assertions.*;

import com.ixriren.common.model.LuluSession;
import com.ixriren.lulu.common.service.SessionService;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/**
 * Redis에 저장된 세션 조회
 */
@SpringBootTest
class SessionServiceTest {

	static final String TOKEN = "session-test-token";
	/**
	 * Two companies make the cno choice visible: 12 selects the second entry, whose values differ
	 * from the first in every field.
	 */
	static final String SESSION_JSON = "{\"portal_id\":\"hong\",\"portal_member_no\":101,\"user_name\":\"홍길동\",\"user_no\":202,"
			+ "\"use_second_certification\":\"Y\",\"company_list\":["
			+ "{\"company_no\":11,\"company_name_kr\":\"일번회사\",\"company_code\":\"C11\",\"employee_no\":1101,\"organization_no\":1102,"
			+ "\"organization_full_name\":\"본사\",\"position_name\":\"사원\",\"company_reg_no\":\"111-11\",\"auth_level\":\"1\"},"
			+ "{\"company_no\":12,\"company_name_kr\":\"이번회사\",\"company_code\":\"C12\",\"employee_no\":1201,\"organization_no\":1202,"
			+ "\"organization_full_name\":\"개발팀\",\"position_name\":\"팀장\",\"company_reg_no\":\"222-22\",\"auth_level\":\"9\"}]}";

	@Autowired
	private SessionService sessionService;
	@Autowired
	private JedisPool jedisPool;

	/** 세션을 Redis에 넣는다 (로그 테스트도 사용) */
	static void putSession(JedisPool jedisPool) {
		try (Jedis jedis = jedisPool.getResource()) {
			// Written before each test with a plain set and never deleted here, so the key
			// outlives the run.
			jedis.set(TOKEN, SESSION_JSON);
		}
	}

	static MockHttpServletRequest request(String token, String cno) {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// The token is sent as Bearer, a space, then the token, the form the successful lookups
		// below use.
		if(token != null) request.addHeader("Authorization", "Bearer " + token);
		if(cno != null) request.setParameter("cno", cno);
		return request;
	}

	@BeforeEach
	void setUp() {
		putSession(jedisPool);
	}

	@AfterEach
	void tearDown() {
		// Clears the thread-bound request so getSession in one test cannot see a request bound by
		// another.
		RequestContextHolder.resetRequestAttributes();
	}

	@Test
	void sessionOfTheTokenWithTheChosenCompany() {
		// cno 12 matches the second company, so every company field comes from it, while
		// company_list still holds both entries.
		LuluSession session = sessionService.getSessionRequestParam(request(TOKEN, "12"));
		assertEquals("hong", session.getPortal_id());
		// Numbers compare as Long, so JSON integers end up as longs in the session.
		assertEquals(101L, session.getPortal_member_no());
		assertEquals("홍길동", session.getUser_name());
		assertEquals(202L, session.getUser_no());
		assertEquals("Y", session.getUse_second_certification());
		assertEquals(12L, session.getCompany_no());
		assertEquals("이번회사", session.getCompany_name());
		assertEquals("C12", session.getCompany_code());
		assertEquals(1201L, session.getEmployee_no());
		assertEquals(1202L, session.getOrganization_no());
		assertEquals("개발팀", session.getOrganization_full_name());
		assertEquals("팀장", session.getPosition_name());
		assertEquals("222-22", session.getCompany_reg_no());
		assertEquals("9", session.getAuth_level());
		assertEquals(2, session.getCompany_list().size());

		// getSession takes no request argument; it finds the request through RequestContextHolder,
		// which is why one is bound here.
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request(TOKEN, "12")));
		LuluSession current = sessionService.getSession();
		assertEquals("hong", current.getPortal_id());
		assertEquals(12L, current.getCompany_no());
		assertEquals("팀장", current.getPosition_name());
	}

	@Test
	void unknownTokenMissingHeaderAndUnmatchedCompany() {
		// A token that Redis has no value for gives null.
		assertNull(sessionService.getSessionRequestParam(request("no-such-token", "12")));

		// With no header at all the service returns an empty session object rather than null.
		LuluSession empty = sessionService.getSessionRequestParam(request(null, "12"));
		assertNotNull(empty);
		assertNull(empty.getPortal_id());
		assertNull(empty.getCompany_list());

		// A cno that matches no company keeps the user fields and the list, but every company
		// field stays null.
		LuluSession noCompany = sessionService.getSessionRequestParam(request(TOKEN, "99"));
		assertEquals("hong", noCompany.getPortal_id());
		assertEquals(2, noCompany.getCompany_list().size());
		assertNull(noCompany.getCompany_no());
		assertNull(noCompany.getPosition_name());
	}
}
