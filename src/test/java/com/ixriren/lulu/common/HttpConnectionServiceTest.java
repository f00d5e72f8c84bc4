/*
 * Runs the HTTP client service against a JDK HttpServer on a free local port. The server echoes
 * the request method as resultMsg and the request body as resultData, so each test sees exactly
 * what was sent. The path /missing answers 404 with an error body instead.
 */
package com.ixriren.lulu.common;

import static org.junit.jupiter.api.Assertions.*;

import com.ixriren.common.model.LuluResult;
import com.ixriren.lulu.common.service.HttpConnectionService;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;

/**
 * 다른 API 호출. 받은 메서드와 본문을 LuluResult로 돌려주는 서버, /missing은 LuluError 404
 */
@SpringBootTest
class HttpConnectionServiceTest {

	@Autowired
	private HttpConnectionService httpConnectionService;

	private static HttpServer server;
	private static String url;

	@BeforeAll
	static void startServer() throws Exception {
		// Port 0 lets the system pick a free port; url is built from the bound port once the
		// server starts.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			boolean missing = exchange.getRequestURI().getPath().equals("/missing");
			String answer = missing ? "{\"errorCode\":404,\"errorMsg\":\"없는 API\"}"
					: "{\"resultCode\":200,\"resultMsg\":\"" + exchange.getRequestMethod() + "\",\"resultData\":" + (body.isEmpty() ? "null" : body) + "}";
			byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
			// The length is the byte count in UTF-8, which differs from the string length for
			// Korean text.
			exchange.sendResponseHeaders(missing ? 404 : 200, bytes.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(bytes);
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	@AfterAll
	static void stopServer() {
		server.stop(0);
	}

	@Test
	void methodsSendTheMapAsJson() {
		HashMap<String, Object> param = new HashMap<>();
		param.put("name", "홍길동");
		LuluResult result = httpConnectionService.sendPost(url + "api", param);
		assertEquals(200, result.getResultCode());
		assertEquals("POST", result.getResultMsg());
		// Gson reads the echoed JSON object into a Map, so the field is looked up by key.
		assertEquals("홍길동", ((java.util.Map<?, ?>) result.getResultData()).get("name"));

		// Mixed-case Delete is sent upper-cased, and the map still goes along as a body.
		assertEquals("DELETE", httpConnectionService.sendApi(url + "api", "Delete", param).getResultMsg());
		result = httpConnectionService.sendGet(url + "api");
		assertEquals("GET", result.getResultMsg());
		assertNull(result.getResultData());
	}

	@Test
	void errorAnswersAndNoAnswer() {
		// A 404 reply gives the HTTP status as resultCode and the message from the error body.
		LuluResult result = httpConnectionService.sendPut(url + "missing", new HashMap<>());
		assertEquals(404, result.getResultCode());
		assertEquals("없는 API", result.getResultMsg());

		// 응답 없음: 아무도 듣지 않는 포트
		result = httpConnectionService.sendGet("http://localhost:1/api");
		// A refused connection ends in the catch block with code 500 and the exception text.
		assertEquals(500, result.getResultCode());
		assertNotNull(result.getResultMsg());
	}
}
