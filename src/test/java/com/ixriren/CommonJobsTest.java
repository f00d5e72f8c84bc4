/*
 * Checks three shared pieces. It checks how NotiMessage turns its setters into the request map and
 * endpoint for create, update and extra messages. It checks how LuluBaseController.LuluResponse
 * maps a result code to a response. It checks that the MVC handler chain includes the interceptor
 * registered at startup. Only the interceptor check uses the booted context; the others build
 * their objects with new.
 */
package com.ixriren;

import static org.junit.jupiter.api.Assertions.*;

import com.ixriren.common.controller.LuluBaseController;
import com.ixriren.common.interceptor.LuluInterceptor;
import com.ixriren.common.model.LuluError;
import com.ixriren.common.model.LuluResult;
import com.ixriren.common.model.NotiMessage;

import java.util.HashMap;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.ResponseEntity;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.servlet.HandlerExecutionChain;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;
import org.springframework.web.util.ServletRequestPathUtils;

/**
 * 알림 메시지, 컨트롤러 응답, 인터셉터 등록
 */
@SpringBootTest
class CommonJobsTest {

	/**
	 * Used only by the interceptor test to resolve the handler chain Spring builds for a request.
	 */
	@Autowired
	private RequestMappingHandlerMapping requestMappingHandlerMapping;

	@Test
	void createMessageCarriesTargetsContentsLinksAndButtons() {
		NotiMessage msg = new NotiMessage();
		msg.setMessageCode("M001");
		// Each call appends one target, so two calls serialize as a two-entry array in call order,
		// each entry being cNo then pmNo.
		msg.setTargetUser(1, 2);
		msg.setTargetUser(3, 4);
		msg.addMessageContentsData("title", "제목");
		msg.setLinkPageUrl("/project/:id");
		msg.setLinkPageData("id", 7);
		msg.addFunctionButton("/api/approve", "post", "승인", new HashMap<>(), null);
		msg.addLinkButton("/project/7", "보기", new HashMap<>());

		// getApiData builds the map sent to the notice API; lists and maps arrive as JSON strings,
		// which is why they are compared as text.
		HashMap<String, Object> data = msg.getApiData();
		assertEquals("M001", data.get("msgCd"));
		assertEquals("[{\"cNo\":1,\"pmNo\":2},{\"cNo\":3,\"pmNo\":4}]", data.get("targetUserList"));
		assertEquals("{\"title\":\"제목\"}", data.get("contentsData"));
		assertTrue(data.get("pageLinkData").toString().contains("\"pagedata\":{\"id\":7}"));
		// Both button kinds land in one functionBtnData string and are told apart by their gubun
		// value.
		assertTrue(data.get("functionBtnData").toString().contains("\"gubun\":\"Btn\""));
		assertTrue(data.get("functionBtnData").toString().contains("\"gubun\":\"Link\""));
		// With no relation link set, relationPageLinkData is left out of the map.
		assertFalse(data.containsKey("relationPageLinkData"));
		// The endpoint follows the message type: create here, update and extra further down, while
		// the cancel URL stays fixed.
		assertEquals("http://localhost:8091/notirequest/insert", msg.getApiUrl());
		assertEquals("http://localhost:8091/notirequest/cancel", msg.getCancelReservationApiUrl());

		// Setting a relation function key adds relationFuncBtnData on the next getApiData call.
		msg.setFunctionKeyCodeR("R1");
		assertTrue(msg.getApiData().containsKey("relationFuncBtnData"));
	}

	@Test
	void updateAndExtraMessagesAndTheirErrors() {
		NotiMessage msg = new NotiMessage();
		// A fresh message has no code or targets, so getApiData reports an ERROR key instead of
		// throwing.
		assertTrue(msg.getApiData().containsKey("ERROR"));

		msg.setTypeUpdate();
		msg.setMessageCode("M001");
		msg.setTargetUser(1, 2);
		// For an update, a code and a target still leave the ERROR key in place before a function
		// key is set.
		assertTrue(msg.getApiData().containsKey("ERROR"));
		msg.setFunctionKeyCode("K1");
		msg.setMessageCloseYN(true);
		HashMap<String, Object> data = msg.getApiData();
		assertEquals("Y", data.get("isClosed"));
		// Update data carries no target list or contents even though a target was set above.
		assertFalse(data.containsKey("targetUserList"));
		assertFalse(data.containsKey("contentsData"));
		assertEquals("http://localhost:8091/notirequest/update", msg.getApiUrl());

		msg.setTypeExtra();
		assertEquals("http://localhost:8091/notirequest/exnoti", msg.getApiUrl());
		// A reservation switches msgType to R; cancelling sets it back to N and drops both
		// reservation keys.
		msg.setReservation("RSV1", "20240101093000");
		assertEquals("R", msg.getApiData().get("msgType"));
		msg.setCancelReservation();
		data = msg.getApiData();
		assertEquals("N", data.get("msgType"));
		assertFalse(data.containsKey("reservationKey"));
		assertFalse(data.containsKey("reserveTime"));
	}

	@Test
	void responseGivesResultOnSuccessAndErrorOtherwise() {
		LuluBaseController controller = new LuluBaseController();
		LuluResult result = new LuluResult();
		result.setResultCode(201);
		result.setResultMsg("created");
		// 201 counts as success, so the same result object is the body with status 201.
		ResponseEntity<?> response = controller.LuluResponse(result);
		assertEquals(201, response.getStatusCodeValue());
		assertSame(result, response.getBody());

		result.setResultCode(404);
		result.setResultMsg("not found");
		// 404 replaces the body with a LuluError holding the same code and message.
		response = controller.LuluResponse(result);
		assertEquals(404, response.getStatusCodeValue());
		LuluError error = (LuluError) response.getBody();
		assertEquals(404, error.getErrorCode());
		assertEquals("not found", error.getErrorMsg());
	}

	@Test
	void everyRequestPassesTheInterceptor() throws Exception {
		// Spring Boot maps /error by default, so a handler is found without any controller of this
		// project.
		MockHttpServletRequest request = new MockHttpServletRequest("GET", "/error");
		// The mapping reads the parsed path cached on the request, so it has to be parsed before
		// getHandler.
		ServletRequestPathUtils.parseAndCache(request);
		HandlerExecutionChain chain = requestMappingHandlerMapping.getHandler(request);
		HandlerInterceptor interceptor = chain.getInterceptorList().stream()
				.filter(i -> i instanceof LuluInterceptor).findFirst().orElseThrow();
		// A true return lets the request go on to the handler.
		assertTrue(interceptor.preHandle(request, new MockHttpServletResponse(), chain.getHandler()));
	}
}
