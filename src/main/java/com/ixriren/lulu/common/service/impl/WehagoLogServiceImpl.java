/*
 * Builds audit log records from a LogModel and the current session, posts them to a central log
 * server, and reads them back from that server. insertLog checks the model and gathers session
 * fields (skipped for the CONNECT menu code). It merges the caller's data, has getActionDesc fill
 * a remote message template, and adds an information text chosen by log case before handing the
 * map to sendLog. selectLog goes the other way: makeGetUrl turns a SelectLogModel into a search
 * URL, and the reply's hits become plain maps through toHashMap and toList, which recurse into
 * each other. Both network paths read the server base address from luluProperties.
 */
package com.ixriren.lulu.common.service.impl;

import com.ixriren.common.model.LogModel;
import com.ixriren.common.model.LuluResult;
import com.ixriren.common.model.LuluSession;
import com.ixriren.common.model.SelectLogModel;
import com.ixriren.common.util.DateTimeUtil;
import com.ixriren.lulu.common.service.HttpConnectionService;
import com.ixriren.lulu.common.service.SessionService;
import com.ixriren.lulu.common.service.WehagoLogService;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.message.BasicNameValuePair;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.MessageSource;
import org.springframework.stereotype.Service;

@Service("wehagoLogService")
public class WehagoLogServiceImpl implements WehagoLogService {
	
	protected Logger logger = LogManager.getLogger(this.getClass());

	@Autowired
	private HttpServletRequest request;
	@Autowired
	private SessionService sessionService;
	@Autowired
	private Properties luluProperties;
	@Autowired
	private MessageSource messageSource;
	@Autowired
	private HttpConnectionService httpConnectionService;
	
	@Override
	public void insertLog(LogModel logModel) {
		try {
			if(logModel == null) {
				logger.info("error - logModel is null");
				return;
			}
			if(logModel.getMenuCode() == null || logModel.getActionCode() == null) {
				logger.info("error - menuCode or actionCode is null");
				return;
			}
			// Later puts overwrite earlier ones, so the order below sets precedence: session
			// fields, then caller data, then description, information and the menu and action
			// codes.
			HashMap logData = new HashMap<String, Object>();
			
			//세션에서 기본값 가져오기
			if(!logModel.getMenuCode().equals("CONNECT")) {
				// For every menu code except CONNECT the session's user and company fields seed
				// the map; a null session just leaves them out.
				LuluSession luluSession = sessionService.getSession();
				if(luluSession != null) {
					logData.put("portal_id", luluSession.getPortal_id());
					logData.put("portal_member_no", luluSession.getPortal_member_no());
					logData.put("user_name", luluSession.getUser_name());
					logData.put("user_no", luluSession.getUser_no());
					logData.put("auth_level", luluSession.getAuth_level());
					logData.put("company_code", luluSession.getCompany_code());
					logData.put("company_no", luluSession.getCompany_no());
					logData.put("employee_no", luluSession.getEmployee_no());
					logData.put("organization_full_name", luluSession.getOrganization_full_name());
					logData.put("organization_no", luluSession.getOrganization_no());
					logData.put("position_name", luluSession.getPosition_name());
					logData.put("company_req_no", luluSession.getCompany_reg_no());
				}
			}
			if(logModel.getData() != null) {
				// Caller keys that match session keys replace the session values.
				logData.putAll(logModel.getData());
			}
			// Needs a remote call; if it throws, the catch at the end logs the error and no log is
			// sent.
			logData.put("description", this.getActionDesc(logModel));
			
			// A null log case throws NullPointerException here, which the outer catch swallows, so
			// nothing is sent; any unlisted case adds no information key at all.
			switch(logModel.getLogCase()) {
				case "NONE":
					logData.put("information", "");
					break;
				case "INFO":
					if(logModel.getData() != null) {
						logData.put("information", this.infoMapText(logModel.getData()));
					} else {
						logData.put("information", "");
					}
					break;
				case "DIFF":
					// A diff needs both the before and after maps; if either is missing the
					// information is empty rather than a partial diff.
					if(logModel.getBeforeData() == null || logModel.getData() == null) {
						logData.put("information", "");
					} else {
						logData.put("information", this.diffMapText(logModel.getBeforeData(), logModel.getData()));
					}
					break;
				default:
					break;
			}
			
			// Set after the caller data, so a data map can never override the menu or action code.
			logData.put("menu_code", logModel.getMenuCode());
			logData.put("action_code", logModel.getActionCode());
			
			// Both branches use the same index and differ only in type: connect for CONNECT,
			// service for everything else.
			switch(logModel.getMenuCode()) {
				//User Connectivity 로그
				case "CONNECT": 
					logData.put("wehago_index", "wehago_logstash");
					logData.put("wehago_type", "connect");
					this.sendLog(logData);
					break;
				default:
					logData.put("wehago_index", "wehago_logstash");
					logData.put("wehago_type", "service");
					this.sendLog(logData);
			}
			
		} catch (Exception e) {
			// Every failure in the whole method ends here, so insertLog never throws to its
			// caller; the cause's message is preferred when there is one.
			logger.error("******************* Log Error *******************");
			if(e.getCause() != null) {
				logger.error("Log Error Message >> " + e.getCause().getMessage());
			} else {
				logger.error("Log Error Message >> " + e.getMessage());
			}
			
			logger.error("**********************************************");
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Fetches the message template for the menu and action pair and replaces each #key# with that
	 * data value. For example, template "#name# saved" with data {name=A} gives "A saved". Without
	 * result data the text is "log text not found.".
	 */
	public String getActionDesc(LogModel logModel) {
		String url = luluProperties.getProperty("globals.LOG_API_URL") + "log/message?menu_code="+encodeParam(logModel.getMenuCode())+"&action_code="+encodeParam(logModel.getActionCode());
		LuluResult getResult = this.httpConnectionService.sendGet(url);
		String text = "log text not found.";
		if(getResult.getResultData() != null) {
			text = getResult.getResultData().toString();
		}
		if (logModel.getData() != null) {
			Set set = logModel.getData().entrySet();
			Iterator it = set.iterator();
			while(it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				Object key = entry.getKey();
				Object val = entry.getValue();
				if(key == null) {
					key = "null";
				}
				if(val == null) {
					val = "null";
				}
				// String.replace substitutes every occurrence; data keys that do not appear in the
				// template change nothing, and null values print as "null".
				text = text.replace("#"+key+"#", val.toString());
			}
		}
		
		return text;
	}
	
	/**
	 * Emits one "key : [value]</br>" per entry in HashMap iteration order, which is not defined;
	 * {a=1} gives "a : [1]</br>" and an empty map gives "".
	 */
	public String infoMapText(HashMap<String, ?> dataMap) {
		String str = "";

		Set set = dataMap.entrySet();
		Iterator it = set.iterator();
		while(it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			Object key = entry.getKey();
			Object val = entry.getValue();
			if(key == null) {
				key = "null";
			}
			if(val == null) {
				val = "null";
			}
			str += key+" : ["+val+"]</br>";
		}
		return str;
	}
	
	//변경 사항에 대한 정보 구성
	public String diffMapText(HashMap<String, ?> beforeMap, HashMap<String, ?> afterMap) {
		// For each before key, the after map is scanned for the same key and a line is written
		// only when the values differ. Keys present in just one map produce nothing; before {x=1},
		// after {x=2} gives "x : [1] -> [2]</br>". Nulls compare as the string "null", and equals
		// is type-sensitive, so Integer 1 and String "1" count as changed.
		String str = "";

		Set set = beforeMap.entrySet();
		Iterator it = set.iterator();
		while(it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			Object key = entry.getKey();
			Object val = entry.getValue();
			if(key == null) {
				key = "null";
			}
			if(val == null) {
				val = "null";
			}
			
			Set set2 = afterMap.entrySet();
			Iterator it2 = set2.iterator();
			while(it2.hasNext()) {
				Map.Entry entry2 = (Map.Entry) it2.next();
				Object key2 = entry2.getKey();
				Object val2 = entry2.getValue();
				if(key2 == null) {
					key2 = "null";
				}
				if(val2 == null) {
					val2 = "null";
				}
				if(key.equals(key2)) {
					if(!val.equals(val2)) {
						logger.debug(key+" : ["+val+"] -> ["+val2+"]");
						str += key+" : ["+val+"] -> ["+val2+"]</br>";
					}
				}
			}
		}
		return str;
	}
	
	//중앙 로그 서버로 로그 전송
	@Override
	public void sendLog(HashMap param) {
		StringBuffer result = new StringBuffer();
		try {
			// Posts to the configured log server domain with "post/" appended.
			String url = luluProperties.getProperty("globals.LOGSYTEM_SERVER_DOMAIN") + "post/";
			
			CloseableHttpClient client = HttpClientBuilder.create().build();
		    HttpPost post = new HttpPost(url);
		    post.addHeader("content-type", "application/x-www-form-urlencoded;");
		    List<NameValuePair> params = new ArrayList<NameValuePair>();        
		    // The map must hold wehago_index and wehago_type or toString throws; the outer catch
		    // only prints that. Both keys stay in the map and so also appear in the JSON data.
		    params.add(new BasicNameValuePair("index", param.get("wehago_index").toString()));
		    params.add(new BasicNameValuePair("type", param.get("wehago_type").toString()));
		    
		    //log 요청한 시간값 전달
		    param.put("insert_timestamp", DateTimeUtil.getTimeStamp());
		    
		    Gson gson = new Gson();
		    // Serialised after insert_timestamp was added, so the JSON data carries the request
		    // time along with every other map entry.
		    String json = gson.toJson(param);
		    
		    params.add(new BasicNameValuePair("data", json));
		    
		    String line = "";
		    
		    // The form sends three fields, index, type and data, encoded as UTF-8.
		    post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
		    // A separate try keeps a failed request from skipping the connection release and
		    // client close below.
		    try {
		        HttpResponse response = client.execute(post);
		        BufferedReader rd = new BufferedReader(
		        new InputStreamReader(response.getEntity().getContent()));
		     
		        while ((line = rd.readLine()) != null) {
		            result.append(line);
		        }
		    } catch (Exception e) {
		        e.printStackTrace();
		    }
		    post.releaseConnection();
		    client.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//중앙 로그 조회
	@Override
	public List<HashMap<String, Object>> selectLog(SelectLogModel selectLogModel) throws ClientProtocolException, IOException, JSONException {
		// With no menu code an empty list is returned without a request, because every query
		// makeGetUrl builds starts with the menu code.
		List<HashMap<String, Object>> logList = new ArrayList<HashMap<String, Object>>();
		
		if(selectLogModel.getMenuCode() == null) {
			return logList;
		}
		
		String url = makeGetUrl(selectLogModel);
		StringBuffer result = new StringBuffer();
		CloseableHttpClient client = HttpClientBuilder.create().build();
	    HttpGet get = new HttpGet(url);
	    // Unlike sendLog, transport failures here go to the caller as the declared exceptions.
	    HttpResponse response = client.execute(get); 
	    BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));
	    String line = "";      
	    try {
		    while ((line = rd.readLine()) != null) {
		    	result.append(line);  
		    }
	    } catch (IOException e) {
			e.printStackTrace();
		}
	    get.releaseConnection();
	    client.close();
	    
	    // The body must contain a hits object with a hits array; each element's _source becomes
	    // one map, and a missing key throws JSONException to the caller.
	    JSONObject jsonData = new JSONObject(result.toString());
	    JSONArray list = jsonData.getJSONObject("hits").getJSONArray("hits");
	    
		for(int i=0 ; i < list.length(); i++) {
			JSONObject item = list.getJSONObject(i);
			HashMap<String, Object> source = toHashMap(item.getJSONObject("_source"));
			
			logList.add(source);
		}
		
		return logList;
	}
	
	/**
	 * Joins field:value terms with commas and URL-encodes the whole condition once. For example,
	 * menu M and action A give "menu_code.keyword:M,action_code.keyword:A", sent as
	 * "menu_code.keyword%3AM%2Caction_code.keyword%3AA". Optional terms are added only when
	 * non-null.
	 */
	private String makeGetUrl(SelectLogModel selectLogModel) {
		String url = luluProperties.getProperty("globals.LOGSYTEM_SERVER_DOMAIN") + "get_multi_search/?index=wehago_logstash&query=";
		String condition = "";
		String menuCode = selectLogModel.getMenuCode();//메뉴코드는 기본으로 가지고 있어야 하고
		String actionCode = selectLogModel.getActionCode();
		
		condition += "menu_code.keyword:" + menuCode; //default
		if(actionCode != null) {
			condition += ",action_code.keyword:" + actionCode;
		}

		String targetUserName = selectLogModel.getTargetUserName();
		if(targetUserName != null) {
			condition += ",target_user_name.keyword:" + targetUserName;
		}
		String targetCompanyNo = selectLogModel.getTargetCompanyNo();
		if(targetCompanyNo != null) {
			condition += ",target_company_no:" + targetCompanyNo;
		}
		String targetEmployeeNo = selectLogModel.getTargetEmployeeNo();
		if(targetEmployeeNo != null) {
			condition += ",target_employee_no:" + targetEmployeeNo;
		}
		
		String serviceNo = selectLogModel.getServiceNo();
		if(serviceNo != null) {
			condition += ",service_no:" + serviceNo;
		}
		String serviceName = selectLogModel.getServiceName();
		if(serviceName != null) {
			condition += ",service_name_kr.keyword:" + serviceName;
		}
		String portalId = selectLogModel.getPortalId();
		if(portalId != null) {
			condition += ",portal_id.keyword:" + portalId;
		}
		String userNo = selectLogModel.getUserNo();
		if(userNo != null) {
			condition += ",user_no:" + userNo;
		}
		url += encodeParam(condition);
		String toDate = selectLogModel.getToDate();
		String fromDate = selectLogModel.getFromDate();
		// A date range is sent only when both ends are given; one end alone is ignored.
		if(toDate != null && fromDate != null) {
			url += "&from="+encodeParam(fromDate)+"&to="+encodeParam(toDate);
		}
		
		int page = selectLogModel.getPage();
		int pageSize = selectLogModel.getPageSize();

		// A page or size of 0 means the parameter is left out of the URL.
		if(page != 0) {
			url += "&page="+page;
		}
		if(pageSize != 0) {
			url += "&size="+pageSize;
		}
		String order = selectLogModel.getOrder();
		String orderKey = selectLogModel.getOrderKey();
		// 기본적으로 log time 역순
		if(orderKey != null) {
			// Without an explicit key and direction, the query sorts by time in descending order.
			url += "&order_key="+encodeParam(orderKey);
		} else {
			url += "&order_key=time";
		}
		if(order != null) {
			url += "&order="+encodeParam(order);
		} else {
			url += "&order=desc";
		}
		return url;
	}
	
	/**
	 * Wraps URLEncoder so callers avoid the checked exception; UTF-8 is always supported, so the
	 * IllegalStateException path does not occur in practice. Spaces become '+', and a null value
	 * throws.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
	
	/**
	 * Converts nested arrays and objects recursively to lists and maps; JSONObject.NULL and other
	 * plain values are kept as they are.
	 */
	public static List<Object> toList(JSONArray array) throws JSONException {
	    List<Object> list = new ArrayList<Object>();
	    for(int i = 0; i < array.length(); i++) {
	        Object value = array.get(i);
	        if(value instanceof JSONArray) {
	            value = toList((JSONArray) value);
	        }

	        else if(value instanceof JSONObject) {
	            value = toHashMap((JSONObject) value);
	        }
	        list.add(value);
	    }
	    return list;
	}


	/**
	 * Mirrors toList for objects, so a whole _source tree becomes nested HashMap and List values
	 * with the same keys.
	 */
	public static HashMap<String, Object> toHashMap(JSONObject object) throws JSONException {
	    HashMap<String, Object> map = new HashMap<String, Object>();
	    Iterator<String> keysItr = object.keys();
	    while(keysItr.hasNext()) {
	        String key = keysItr.next();
	        Object value = object.get(key);

	        if(value instanceof JSONArray) {
	            value = toList((JSONArray) value);
	        }

	        else if(value instanceof JSONObject) {
	            value = toHashMap((JSONObject) value);
	        }
	        map.put(key, value);
	    }
	    return map;
	}

}
