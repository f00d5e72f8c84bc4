/*
 * Runs the SMS and mail mappers against the embedded H2 database and reads rows back with
 * JdbcTemplate. The SMS case writes one queue row, then one receiver row per number under the same
 * msg_no. The mail case checks that variables are filtered by mail code.
 */
package com.ixriren.lulu.common;

import static org.junit.jupiter.api.Assertions.*;

import com.ixriren.lulu.common.mapper.MailMapper;
import com.ixriren.lulu.common.mapper.SmsMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 문자 발송 대기열, 메일 변수 (내장 H2)
 */
@SpringBootTest
class MapperTest {

	@Autowired
	private SmsMapper smsMapper;
	@Autowired
	private MailMapper mailMapper;
	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Test
	void smsIsQueuedWithItsReceivers() {
		HashMap<String, Object> param = new HashMap<>();
		param.put("msg_title", "인증번호");
		param.put("msg_content", "인증번호는 123456 입니다.");
		param.put("send_num", "0212345678");
		param.put("ex_col1", 0);
		// The test relies on this insert writing the generated msg_no back into param, which the
		// receiver inserts and the queries below then use.
		assertEquals(1, smsMapper.insertCfMsgSendQueue(param));
		for(String recvNum : new String[] { "01011112222", "01033334444" }) {
			// The same map is reused, and only recv_num changes between the two receiver inserts.
			param.put("recv_num", recvNum);
			assertEquals(1, smsMapper.insertCfMsgSendQueueReceiver(param));
		}

		Map<String, Object> queued = jdbcTemplate.queryForMap("SELECT * FROM cf_msg_send_queue WHERE msg_no = ?", param.get("msg_no"));
		assertEquals("인증번호", queued.get("msg_title"));
		assertEquals("0212345678", queued.get("send_num"));
		// reg_date is never put in the map, yet the row has it set.
		assertNotNull(queued.get("reg_date"));
		assertEquals(List.of("01011112222", "01033334444"), jdbcTemplate.queryForList(
				"SELECT recv_num FROM cf_msg_send_queue_receiver WHERE msg_no = ? ORDER BY recv_num", String.class, param.get("msg_no")));
	}

	@Test
	void variablesOfTheAskedMailCode() {
		// The values are positional, three rows over two codes; only the two JOIN rows should come
		// back.
		jdbcTemplate.update("INSERT INTO cf_mail_variable VALUES ('JOIN', 'user_name', '사용자 이름'), ('JOIN', 'join_date', '가입일'), ('LEAVE', 'user_name', '사용자 이름')");
		HashMap<String, Object> param = new HashMap<>();
		param.put("mail_code", "JOIN");
		List<Map<String, Object>> variables = mailMapper.selectVariableList(param);
		assertEquals(2, variables.size());
		// The check expects join_date first, so it depends on the statement returning rows in a
		// set order.
		assertEquals("join_date", variables.get(0).get("variable_name"));
		assertEquals("JOIN", variables.get(1).get("mail_code"));

		param.put("mail_code", "NONE");
		// An unknown code gives an empty list, not null.
		assertTrue(mailMapper.selectVariableList(param).isEmpty());
	}
}
