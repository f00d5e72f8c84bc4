/*
 * Writes action logs through the log service and reads them back with selectLog, filtering by a
 * random portal id so rows from other runs never match. One test covers an INFO entry and a NONE
 * entry. Another covers a DIFF entry whose user and company fields come from the session of the
 * current request. A third checks that repeated inserts do not keep file descriptors open.
 */
package com.ixriren.lulu.common;

import static org.junit.jupiter.api.Assertions.*;

import com.ixriren.common.model.LogModel;
import com.ixriren.common.model.SelectLogModel;
import com.ixriren.lulu.common.constants.ActionCode;
import com.ixriren.lulu.common.constants.LogCase;
import com.ixriren.lulu.common.constants.MenuCode;
import com.ixriren.lulu.common.service.WehagoLogService;

import java.lang.management.ManagementFactory;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

import com.sun.management.UnixOperatingSystemMXBean;

import redis.clients.jedis.JedisPool;

/**
 * 액션 로그 기록과 조회 (stubs/logserver.js 대상)
 */
@SpringBootTest
class WehagoLogServiceTest {

	@Autowired
	private WehagoLogService wehagoLogService;
	@Autowired
	private JedisPool jedisPool;

	// 실행마다 다른 값으로 이번 실행의 로그만 조회
	private final String portalId = "log-" + UUID.randomUUID();

	private LogModel log(String menuCode, String actionCode, String logCase, HashMap<String, Object> data) {
		LogModel logModel = new LogModel();
		logModel.setMenuCode(menuCode);
		logModel.setActionCode(actionCode);
		logModel.setLogCase(logCase);
		logModel.setData(data);
		return logModel;
	}

	/**
	 * A null actionCode means any action within the menu, which is how the menu-only query below
	 * finds both entries.
	 */
	private List<HashMap<String, Object>> select(String menuCode, String actionCode) throws Exception {
		SelectLogModel selectLogModel = new SelectLogModel();
		selectLogModel.setMenuCode(menuCode);
		selectLogModel.setActionCode(actionCode);
		selectLogModel.setPortalId(portalId);
		return wehagoLogService.selectLog(selectLogModel);
	}

	@AfterEach
	void tearDown() {
		// Unbinds the request set by the DIFF test so later tests run without a session.
		RequestContextHolder.resetRequestAttributes();
	}

	@Test
	void connectLogIsWrittenAndFound() throws Exception {
		HashMap<String, Object> data = new HashMap<>();
		data.put("portal_id", portalId);
		data.put("user_name", "홍길동");
		// INFO builds a description from the data and lists each key as key : [value]; NONE gets a
		// fixed placeholder description and empty information.
		wehagoLogService.insertLog(log(MenuCode.CONNECT, ActionCode.LOGIN_SUCCESS, LogCase.INFO, data));
		wehagoLogService.insertLog(log(MenuCode.CONNECT, ActionCode.FIRST_CONNECT, LogCase.NONE, data));

		// Both entries share the menu, so the menu-only query finds two and the action filter
		// narrows the result to one.
		assertEquals(2, select(MenuCode.CONNECT, null).size());
		List<HashMap<String, Object>> found = select(MenuCode.CONNECT, ActionCode.LOGIN_SUCCESS);
		assertEquals(1, found.size());
		HashMap<String, Object> logged = found.get(0);
		assertTrue(logged.get("description").toString().startsWith("홍길동님이 "));
		assertTrue(logged.get("information").toString().contains("user_name : [홍길동]</br>"));
		assertEquals("LOGIN_SUCCESS", logged.get("action_code"));
		// The stored timestamp is 14 characters long, year down to seconds.
		assertEquals(14, logged.get("insert_timestamp").toString().length());

		logged = select(MenuCode.CONNECT, ActionCode.FIRST_CONNECT).get(0);
		assertEquals("log text not found.", logged.get("description"));
		assertEquals("", logged.get("information"));
	}

	@Test
	void diffLogCarriesSessionValuesAndChangedKeys() throws Exception {
		SessionServiceTest.putSession(jedisPool);
		// Binds a request with the stored token and cno 12, so the service reads company 12's
		// session while writing this entry.
		RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(SessionServiceTest.request(SessionServiceTest.TOKEN, "12")));
		HashMap<String, Object> before = new HashMap<>();
		before.put("group_name", "영업팀");
		before.put("memo", "같음");
		// information lists only group_name: memo is equal in both maps, and portal_id, present
		// only in after, is not listed either.
		HashMap<String, Object> after = new HashMap<>(before);
		after.put("group_name", "개발팀");
		after.put("portal_id", portalId);
		LogModel logModel = log(MenuCode.USER_ADMIN, ActionCode.CHANGE_GROUP, LogCase.DIFF, after);
		logModel.setBeforeData(before);
		wehagoLogService.insertLog(logModel);

		List<HashMap<String, Object>> found = select(MenuCode.USER_ADMIN, null);
		assertEquals(1, found.size());
		HashMap<String, Object> logged = found.get(0);
		assertEquals("개발팀 그룹 정보를 변경했습니다.", logged.get("description"));
		assertEquals("group_name : [영업팀] -> [개발팀]</br>", logged.get("information"));
		assertEquals("홍길동", logged.get("user_name"));
		// company_no, user_name and position_name are not in the data map, so these values come
		// from the bound session.
		assertEquals(12, logged.get("company_no"));
		assertEquals("팀장", logged.get("position_name"));
		assertEquals("USER_ADMIN", logged.get("menu_code"));

		// A query with no menu code returns an empty list even though rows exist.
		assertTrue(wehagoLogService.selectLog(new SelectLogModel()).isEmpty());
	}

	@Test
	void logInsertsLeaveNoConnectionOpen() throws Exception {
		// This cast works only on Unix JVMs and throws ClassCastException elsewhere.
		UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
		HashMap<String, Object> data = new HashMap<>();
		data.put("portal_id", portalId);
		// One insert runs before measuring, so anything opened once on first use is not counted.
		wehagoLogService.insertLog(log(MenuCode.CONNECT, ActionCode.LOGIN_SUCCESS, LogCase.NONE, data));
		long before = os.getOpenFileDescriptorCount();
		for (int i = 0; i < 20; i++) {
			wehagoLogService.insertLog(log(MenuCode.CONNECT, ActionCode.LOGIN_SUCCESS, LogCase.NONE, data));
		}
		// Twenty inserts must raise the open descriptor count by fewer than 10; leaving one
		// connection open per insert would add twenty.
		assertTrue(os.getOpenFileDescriptorCount() - before < 10);
		assertFalse(select(MenuCode.CONNECT, null).isEmpty());
	}
}
