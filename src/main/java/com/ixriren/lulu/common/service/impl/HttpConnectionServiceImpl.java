/*
 * Sends a JSON request to another HTTP API and turns the reply into a LuluResult. The four verb
 * methods all delegate to sendApi, which uses the given method name, attaches the map as a JSON
 * body when there is one, and reads the reply as UTF-8. A 2xx body is parsed straight into the
 * result; any other status becomes the status code plus the LuluError message; anything thrown
 * becomes code 500.
 */
package com.ixriren.lulu.common.service.impl;

import com.ixriren.common.model.LuluError;
import com.ixriren.common.model.LuluResult;
import com.ixriren.lulu.common.service.HttpConnectionService;
import com.google.gson.Gson;

import java.net.URI;
import java.util.HashMap;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.http.HttpStatus;
import org.springframework.stereotype.Service;

/**
 * 다른 API 호출 서비스
 * 2xx 응답은 LuluResult, 그 외에는 상태 코드와 LuluError의 메시지를 담은 LuluResult를 돌려준다.
 */
@Service("httpConnectionService")
public class HttpConnectionServiceImpl implements HttpConnectionService {

	protected Logger logger = LogManager.getLogger(this.getClass());

	@Override
	public LuluResult sendGet(String getUrl) {
		// GET passes no map, so the request carries no body.
		return sendApi(getUrl, "get", null);
	}

	@Override
	public LuluResult sendPost(String postUrl, HashMap postParam) {
		return sendApi(postUrl, "post", postParam);
	}

	@Override
	public LuluResult sendPut(String putUrl, HashMap putParam) {
		return sendApi(putUrl, "put", putParam);
	}

	@Override
	public LuluResult sendDelete(String deleteUrl, HashMap delParam) {
		return sendApi(deleteUrl, "delete", delParam);
	}

	@Override
	public LuluResult sendApi(String url, String method, HashMap json) {
		LuluResult luluResult = new LuluResult();
		Gson gson = new Gson();
		// 어떤 메서드든 JSON 본문을 보낼 수 있도록 요청 메서드 이름만 지정
		HttpEntityEnclosingRequestBase httpRequest = new HttpEntityEnclosingRequestBase() {
			@Override
			public String getMethod() {
				// Upper-casing lets callers pass Delete or post; any other string is sent
				// unchanged as the method name.
				return method.toUpperCase();
			}
		};
		// Each call builds its own client and closes it, together with the response below, before
		// returning.
		try (CloseableHttpClient client = HttpClientBuilder.create().build()) {
			httpRequest.setURI(URI.create(url));
			if(json != null) {
				// Gson serializes the whole map; when the map is null no entity is set.
				httpRequest.setEntity(new StringEntity(gson.toJson(json), ContentType.APPLICATION_JSON));
			}
			try (CloseableHttpResponse response = client.execute(httpRequest)) {
				int status = response.getStatusLine().getStatusCode();
				String body = EntityUtils.toString(response.getEntity(), "UTF-8");
				// 200 through 299 count as success, so 201 returns the parsed body while 404 falls
				// through.
				if(status >= HttpStatus.OK.value() && status < HttpStatus.MULTIPLE_CHOICES.value()) {
					// The result code here comes from the JSON body, not from the HTTP status; a
					// body lacking resultCode gives 0, and an empty body gives null.
					return gson.fromJson(body, LuluResult.class);
				}
				LuluError luluError = gson.fromJson(body, LuluError.class);
				luluResult.setResultCode(status);
				// An empty error body parses to null, leaving the message null but the status set.
				luluResult.setResultMsg(luluError != null ? luluError.getErrorMsg() : null);
			}
		} catch (Exception e) {
			logger.error(method + " " + url + " >> " + e.getMessage());
			// Refused connections, malformed URLs from URI.create and unparseable bodies all end
			// here with code 500 and the exception text.
			luluResult.setResultCode(HttpStatus.INTERNAL_SERVER_ERROR.value());
			luluResult.setResultMsg(e.getMessage());
		}
		return luluResult;
	}
}
