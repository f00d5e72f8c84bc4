package com.ixriren.common.model;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Builds a notification request. Setters fill maps and lists, getApiData turns them into a map of
 * JSON strings, and getApiUrl picks the endpoint. The R members hold the same shapes for a related
 * message. They are sent only when a relation key code is set.
 */
public class NotiMessage{
	
	protected Logger logger = LogManager.getLogger(this.getClass());
	
	/**
	 * Request kind is "C", "U" or "E". Null is treated as create by both getApiData and getApiUrl.
	 */
	private String GUBUN;
	private String NOTI_URL;
	
	private HashMap<String, Object> msgParam = new HashMap<>();
	private ArrayList<HashMap<String, Object>> targetUserList = new ArrayList<>();
	private HashMap<String, Object> cntnData = new HashMap<>();
	private HashMap<String, Object> pageLink = new HashMap<>();
	private ArrayList<HashMap<String, Object>> btnList ;
	private HashMap<String, Object> addKey = new HashMap<>();
	
	//relation data
	private HashMap<String, Object> pageLink_R ;
	private ArrayList<HashMap<String, Object>> btnList_R;
	private HashMap<String, Object> addKey_R ;
	
	public NotiMessage() {
		
		btnList = new ArrayList<>() ;
		pageLink_R = new HashMap<>();
		addKey_R = new HashMap<>();
		btnList_R = new ArrayList<>() ;
		
		
		HashMap<String, Object> tmpPageData = new HashMap<>();
		HashMap<String, Object> tmpPageDataR = new HashMap<>();
		
		// setLinkPageData and setLinkPageDataR cast whatever is stored under "pagedata" to a
		// HashMap. A replacement map without it makes them throw NullPointerException, and a
		// non-HashMap value makes them throw ClassCastException.
		pageLink.put("pagedata", tmpPageData);
		pageLink_R.put("pagedata", tmpPageDataR);
		
		Properties props = new Properties();
		try {
			// The file is read again for every new instance. If neither resource exists, load
			// receives null and throws NullPointerException, which this catch does not handle.
			InputStream in = NotiMessage.class.getResourceAsStream("/conf/globals.properties");
			if(null == in) {  //없으면 대체 경로에서 읽음
	            in = NotiMessage.class.getResourceAsStream("/META-INF/properties/globals.properties");
			}
			props.load(in);
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		 
		// URLs are built by plain concatenation, so this value must end with "/". If the property
		// is absent, the URLs start with the text "null".
		NOTI_URL = props.getProperty("globals.NOTI_SERVER_DOMAIN");
	}
	
	/**
	 * 알림메시지 신규 송신 메서드 입니다.
	 * 설정 후 getApiData()와 getApiUrl()함수를 호출하여 알림 데이터를 가져오면 됩니다.
	 */
	public void setTypeCreate() {
		GUBUN = "C";
	}
	
	/**
	 * 알림메시지 수정 송신 메서드 입니다. 
	 * 설정 후 getApiData()와 getApiUrl()함수를 호출하여 알림 데이터를 가져오면 됩니다.
	 */
	public void setTypeUpdate() {
		GUBUN = "U";
	}
	
	/**
	 * 알림메시지 외부알림
	 * 외부 상품에서 알림 등록을 하기 위해 사용하는 메서드 입니다. 
	 * 설정 후 getApiData()와 getApiUrl()함수를 호출하여 알림 데이터를 가져오면 됩니다.
	 */
	public void setTypeExtra() {
		GUBUN = "E";
	}
	
	
	/**
	 * 필수입력
	 * @param cd 메세지 코드
	 */
	public void setMessageCode(String cd) {
		// msgCd is the one key getApiData requires for every kind of request.
		msgParam.put("msgCd", cd);
	}
	
	/**
	 * 추가할때 마다 타겟사용자리스트로 추가 됩니다.
	 * @param company_no     : 회사 번호
	 * @param portal_member_no  : 포탈 회원번호
	 */
	public void setTargetUser(long company_no, long portal_member_no) {
		HashMap<String, Object> tmpMap = new HashMap<>();
		tmpMap.put("cNo",company_no);
		tmpMap.put("pmNo", portal_member_no);
		
		// Each call appends a new entry. The same pair added twice is sent twice.
		targetUserList.add(tmpMap);
	}
	
	
	////////////////////상세내용 데이터 입력///////////////////////
	
	/**
	 * 
	 * 상세입력 (Optional)
	 * 메세지 최종 상세데이터 입력용 메서드 입니다.
	 * @param key : 키 값
	 * @param value : 내용 값(HashMap, ArrayList, 문자열, 숫자등 모든데이터 설정 가능)
	 */
	public void addMessageContentsData(String key, Object value) {
		// A repeated key overwrites the earlier value. setContentsObject later replaces the whole
		// map, dropping values added here.
		cntnData.put(key, value);
	}
	
	
	/**
	 * 
	 * 기능키코드 입력
	 * 차후 처리 서버에서 관련된 메시지를 재조회할 때에 사용하는 키값 입니다.
	 * 설정 후 getApiData()와 getApiUrl()함수를 호출하여 알림 데이터를 가져오면 됩니다.
	 * @param kc 기능키
	 */
	public void setFunctionKeyCode(String kc) {
		// getApiData requires this only for updates.
		msgParam.put("keyCode", kc);
	}
	
	/**
	 * 추가 키 데이터 설정 (Optional)
	 * 서버에서 데이터 변경시 관련코드를 가지고 있어야되는 경우 입니다.
	 * @param key
	 * @param value
	 */
	public void addAdditionalKeyData(String key, Object value) {
		addKey.put(key, value);
	}
	
	/**
	 * 이동 페이지 URL 설정(필수 입력)
	 * 동적 데이터 전달 필요 시 비고에 :변수 형태로 삽입(ex :id) 
	 * 후에 문자열 치환으로 params의 id로 전환됨
	 * 예) /컨트롤러매핑명/{projectID}/test
	 * @param url
	 */
	public void setLinkPageUrl(String url) {
		pageLink.put("pageurl", url);
	}
	
	/**
	 * 이동 페이지 상세 데이터 추가 입력(Optional)
	 * 비고에 :변수 형태로된 URL에 필요한 데이터 입력 (ex "projectID" : 아이디)
	 * 위 url과 같은 이름으로 key 설정
	 * 예) /컨트롤러매핑명/{projectID}/test
	 * @param key
	 * @param value
	 */
	public void setLinkPageData(String key, Object value) {
		((HashMap<String, Object>)pageLink.get("pagedata")).put(key, value);
	}
	
	/**
	 * 기능 버튼 설정 (Optional)
	 * 차후 처리 서버에서 처리시 사용할 기능 버튼 입니다.
	 * 예) 상세보기, 수정하기, 승인하기 등
	 * @param apiUrl 처리할 컨트롤러 주소
	 * @param method 요청 전송 타입
	 * @param name 문자열로서 버튼의 이름입니다
	 * @param paramData 버튼 클릭 시 전달할 데이터. 주로 메시지번호나 프로젝트번호 등이 들어 갈 것입니다.
	 * @param option 버튼의 상세속성, 비어 있으면 넣지 않음  예) { btn_color : 'orange'}  
	 */
	public void addFunctionButton(String apiUrl, String method, String name, HashMap<String, Object> paramData, HashMap<String, Object> option) {
		HashMap<String, Object> tmpMap = new HashMap<>();
		tmpMap.put("gubun", "Btn");  //버튼일 경우 Btn, 링크일 경우 Link
		tmpMap.put("link", apiUrl); 
		tmpMap.put("type", method);
		tmpMap.put("name", name);
		tmpMap.put("data", paramData);//키/값 형식 	
		// Option is left out when null or empty, so the receiver gets no "option" entry rather
		// than an empty map.
		if(null != option && !option.isEmpty()) tmpMap.put("option", option);
		btnList.add(tmpMap);
	}
	
	/**
	 * 기능 링크 설정 (Optional)
	 * 차후 처리 클라이언트에에서 처리시 사용할 기능 버튼 입니다.
	 * 예) 상세보기, 수정하기, 승인하기 등
	 * @param linkUrl 이동할 링크 주소
	 * @param name 문자열로서 버튼의 이름입니다
	 * @param paramData 버튼 클릭 시 전달할 데이터. 주로 메시지번호나 프로젝트번호 등이 들어 갈 것입니다.
	 */
	public void addLinkButton(String linkUrl,String name, HashMap<String, Object> paramData) {
		HashMap<String, Object> tmpMap = new HashMap<>();
		// Link entries carry no "type" key, unlike buttons.
		tmpMap.put("gubun", "Link");  //버튼일 경우 Btn, 링크일 경우 Link
		tmpMap.put("link", linkUrl); 
		tmpMap.put("name", name);
		tmpMap.put("data", paramData);//키/값 형식 	
		btnList.add(tmpMap);
	}
	
	
	/**
	 * 관련메시지를 위한 세팅코드 입니다.
	 * 
	 * 기능키코드 입력
	 * 차후 처리 서버에서 관련된 메시지를 재조회할 때에 사용하는 키값 입니다.
	 * 설정 후 getApiData()와 getApiUrl()함수를 호출하여 알림 데이터를 가져오면 됩니다.
	 * @param kc 기능키
	 */
	public void setFunctionKeyCodeR(String kc) {
		// The presence of this key decides whether the relation page link, buttons and keys are
		// added for create and extra requests. Update never sends them.
		msgParam.put("relationKeyCode", kc);
	}
	
	/**
	 * 추가 키 데이터 설정 (Optional)
	 * 서버에서 데이터 변경시 관련코드를 가지고 있어야되는 경우 입니다.
	 * @param key
	 * @param value
	 */
	public void addAdditionalKeyDataR(String key, Object value) {
		addKey_R.put(key, value);
	}
	
	/**
	 * 이동 페이지 URL 설정(필수 입력)
	 * 동적 데이터 전달 필요 시 비고에 :변수 형태로 삽입(ex :id) 
	 * 후에 문자열 치환으로 params의 id로 전환됨
	 * 예) /컨트롤러매핑명/{projectID}/test
	 * @param url
	 */
	public void setLinkPageUrlR(String url) {
		pageLink_R.put("pageurl", url);
	}
	
	/**
	 * 이동 페이지 상세 데이터 추가 입력(Optional)
	 * 비고에 :변수 형태로된 URL에 필요한 데이터 입력 (ex "projectID" : 아이디)
	 * 위 url과 같은 이름으로 key 설정
	 * 예) /컨트롤러매핑명/{projectID}/test
	 * @param key
	 * @param value
	 */
	public void setLinkPageDataR(String key, Object value) {
		((HashMap<String, Object>)pageLink_R.get("pagedata")).put(key, value);
	}
	
	/**
	 * 기능 버튼 설정 (Optional)
	 * 차후 처리 서버에서 처리시 사용할 기능 버튼 입니다.
	 * 예) 상세보기, 수정하기, 승인하기 등
	 * @param apiUrl 처리할 컨트롤러 주소
	 * @param method 요청 전송 타입
	 * @param name 문자열로서 버튼의 이름입니다
	 * @param paramData 버튼 클릭 시 전달할 데이터. 주로 메시지번호나 프로젝트번호 등이 들어 갈 것입니다.
	 */
	public void addFunctionButtonR(String apiUrl, String method, String name, HashMap<String, Object> paramData) {
		// Unlike addFunctionButton, this takes no option argument.
		HashMap<String, Object> tmpMap = new HashMap<>();
		tmpMap.put("gubun", "Btn");  //버튼일 경우 Btn, 링크일 경우 Link
		tmpMap.put("link", apiUrl); 
		tmpMap.put("type", method);
		tmpMap.put("name", name);
		tmpMap.put("data", paramData);//키/값 형식 	
		btnList_R.add(tmpMap);
	}
	
	/**
	 * 기능 링크 설정 (Optional)
	 * 차후 처리 클라이언트에에서 처리시 사용할 기능 버튼 입니다.
	 * 예) 상세보기, 수정하기, 승인하기 등
	 * @param linkUrl 이동할 링크 주소
	 * @param name 문자열로서 버튼의 이름입니다
	 * @param paramData 버튼 클릭 시 전달할 데이터. 주로 메시지번호나 프로젝트번호 등이 들어 갈 것입니다.
	 */
	public void addLinkButtonR(String linkUrl,String name, HashMap<String, Object> paramData) {
		HashMap<String, Object> tmpMap = new HashMap<>();
		tmpMap.put("gubun", "Link");  //버튼일 경우 Btn, 링크일 경우 Link
		tmpMap.put("link", linkUrl); 
		tmpMap.put("name", name);
		tmpMap.put("data", paramData);//키/값 형식 	
		btnList_R.add(tmpMap);
	}
	
	
		//////////////////////////////////////////////////////////
	
	

	/**
	 * 
	 * 관련메시지의 지속여부
	 * 관련메세지를 사용할 경우에만 설정해 주면 됩니다.
	 * @param yn : Boolean, 관련메세지의 처리여부
	 */
	public void setMessageCloseYN(Boolean yn) {
		// A null yn throws NullPointerException on unboxing. Both branches of getApiData copy
		// relationIsClosed, and update also repeats it as isClosed.
		if(yn)
			msgParam.put("relationIsClosed","Y");
		else
			msgParam.put("relationIsClosed","N");

	}
		
	/**
	 * 
	 * 예약발송
	 * @param reservationKey String형태 고유 키값
	 * @param reserveTime 예약 발송 시간 (예: yyyyMMddHHmmss)
	 */
	public void setReservation(String reservationKey, String reserveTime) {
		// msgType "R" marks a reserved send. reserveTime is expected as 14 characters, for example
		// 20240101093000.
		msgParam.put("msgType", "R");
		msgParam.put("reservationKey", reservationKey);// 나중에 취소할때 사용할 고유키값 

		msgParam.put("reserveTime", reserveTime); //yyyyMMddHHmmss  14자리

	}
	
	
	/**
	 * 
	 * 예약발송 취소
	 */
	public void setCancelReservation() {
		// This only changes fields of this object. It switches msgType to "N" so a later
		// getApiData no longer carries the reservation.
		msgParam.put("msgType", "N");
		
		if(msgParam.containsKey("reservationKey"))
			msgParam.remove("reservationKey");// 나중에 취소할때 사용할 고유키값 
		
		if(msgParam.containsKey("reserveTime"))
			msgParam.remove("reserveTime"); //yyyyMMddHHmmss  14자리
		
		
	}
	
	    /////////////////// << object add data
		/**
		 * 
		 * 메세지 최종 상세데이터 입력(HashMap)
		 * @param cntnData 메세지컨텐츠데이터
		 */
		public void setContentsObject(HashMap<String, Object> cntnData) {
			// Stores the caller's map itself, so addMessageContentsData writes into that map
			// afterwards.
			this.cntnData = cntnData;
		}
		
		public HashMap<String, Object> getContentsObject() {
			return this.cntnData ;
		}
		
		
		/**
		 * 이동 페이지 주소와 데이터 입력
		 * {
		 * 	pageurl : "",
		 *  pagedata : {
		 *		id : "",
		 *  }
		 * }
		 * @param pageLink 위 형식으로 전송
		 */
		public void setPageLinkObject(HashMap<String, Object> pageLink ) {
			// The replacement must hold a HashMap under "pagedata" for setLinkPageData to work.
			this.pageLink = pageLink;
		}
		
		public HashMap<String, Object> getPageLinkObject() {
			return this.pageLink ;
		}
		
		/**
		 * 추가 키 데이터 설정 (Optional)
		 * 서버에서 데이터 변경시 관련코드를 가지고 있어야되는 경우 입니다.
		 * @param addKey
		 */
		public void setAdditionalDataObject(HashMap<String, Object> addKey) {
			this.addKey = addKey;
		}
		
		public HashMap<String, Object> getAdditionalDataObject() {
			return this.addKey ;
		}
		
		/**
		 * 버튼리스트 데이터
		 * [{
		 *  	link : "", // 처리기능 주소 붙일주소
		 *  	type : "", // 처리기능을 위한 타입(Get,Post Delete, Put 소문자로 입력. 링크일경우 입력하지 않음)
		 *      data : {}  // 처리데이터
		 *  },
		 *  link : "", // 강제이동 링크 붙일주소  (pagedata는 동적 데이터 전달시 사용, 에러알림보기(에러상세보기 기능) )
		 *  name : "" //button title   
		 *  gubun : "" //구분(Btn/Link) 버튼일경우 Btn, 기능이동일경우 Link   (자동 로케이션)
		 * }]
		 * @param btnList
		 */
		public void setButtonListObject(ArrayList<HashMap<String, Object>> btnList) {
			// A null list makes addFunctionButton and addLinkButton throw NullPointerException.
			this.btnList = btnList;
		}
		
		public ArrayList<HashMap<String, Object>> getButtonListObject() {
			return this.btnList ;
		}
		
		
	//relation data
		/**
		 * 이동 페이지 주소와 데이터 입력
		 * {
		 * 	pageurl : "",
		 *  pagedata : {
		 *		id : "",
		 *  }
		 * }
		 * @param pageLink 위 형식으로 전송
		 */
		public void setPageLinkObjectR(HashMap<String, Object> pageLink ) {
			this.pageLink_R = pageLink;
		}
		
		public HashMap<String, Object> getPageLinkObjectR() {
			return this.pageLink_R ;
		}
		
		/**
		 * 추가 키 데이터 설정 (Optional)
		 * 서버에서 데이터 변경시 관련코드를 가지고 있어야되는 경우 입니다.
		 * @param addKey
		 */
		public void setAdditionalDataObjectR(HashMap<String, Object> addKey) {
			this.addKey_R = addKey;
		}
		
		public HashMap<String, Object> getAdditionalDataObjectR() {
			return this.addKey_R ;
		}
		
		/**
		 * 버튼리스트 데이터
		 * [{
		 *  	link : "", // 처리기능 주소 붙일주소
		 *  	type : "", // 처리기능을 위한 타입(Get,Post Delete, Put 소문자로 입력. 링크일경우 입력하지 않음)
		 *      data : {}  // 처리데이터
		 *  },
		 *  link : "", // 강제이동 링크 붙일주소  (pagedata는 동적 데이터 전달시 사용, 에러알림보기(에러상세보기 기능) )
		 *  name : "" //button title    
		 * }]
		 * @param btnList
		 */
		public void setButtonListObjectR(ArrayList<HashMap<String, Object>> btnList) {
			this.btnList_R = btnList;
		}
		
		public ArrayList<HashMap<String, Object>> getButtonListObjectR() {
			return this.btnList_R ;
		}
		
		
		
		
		//////////////////////////////
	
	/*
	 * 설정된 전달 데이터를 리턴하는 함수 input 설정값을 json 문자열로 변환하여 HashMap형태로 리턴 합니다.
	 * targetUserList : List<HashMap>( cNo, pmNo)의 String json형태
	 * contentsData : String json형태
	 * functionBtnData : List<Hasmap>의 String json형태
	 * 필수값이 없거나 종류가 잘못되면 ERROR 키에 메시지를 담아 리턴합니다.
	 */
	public HashMap<String, Object> getApiData() {
		HashMap<String, Object> resultMap = new HashMap<>();
	
		Gson gson = new Gson();
		
		// Create, extra and null kinds share this branch and need only msgCd.
		if(null == GUBUN || "C".equals(GUBUN) || "E".equals(GUBUN)) {
			
			if(!msgParam.containsKey("msgCd")) {
				// On failure the map holds only ERROR, so callers must check that key before
				// sending.
				resultMap.put("ERROR", "메시지코드는 필수입력 입니다.(setMessageCode)");
				return resultMap;
			}

			// msgParam keys are copied as they are, then JSON strings are added under fixed names.
			// One target user with company 1 and member 2 gives targetUserList like
			// [{"cNo":1,"pmNo":2}].
			resultMap.putAll(msgParam);
			
			resultMap.put("contentsData", gson.toJson(cntnData));
			resultMap.put("pageLinkData", gson.toJson(pageLink));
			resultMap.put("functionBtnData", gson.toJson(btnList));
			resultMap.put("keyData", gson.toJson(addKey));
			resultMap.put("targetUserList", gson.toJson(targetUserList));
			
			//관련메시지(relation) 처리
			if(msgParam.containsKey("relationKeyCode")) {
			
				//relation data
				resultMap.put("relationPageLinkData", gson.toJson(pageLink_R));
				resultMap.put("relationFuncBtnData", gson.toJson(btnList_R));
				resultMap.put("relationKeyData", gson.toJson(addKey_R));
			}

		
		}
		else if("U".equals(GUBUN)) {
			
			
			if(!msgParam.containsKey("msgCd")) {
				resultMap.put("ERROR", "메시지코드는 필수입력 입니다.(setMessageCode)");
				return resultMap;
			}
			
			// Update requires keyCode as well as msgCd.
			if(!msgParam.containsKey("keyCode")) {
				resultMap.put("ERROR", "기능고유키는 필수입력 입니다.(setFunctionKeyCode)");
				return resultMap;
			}
			
			// Contents and target users are not sent on update. Only page link, buttons and keys
			// are sent.
			resultMap.putAll(msgParam);
			resultMap.put("pageLinkData", gson.toJson(pageLink));
			resultMap.put("functionBtnData", gson.toJson(btnList));
			resultMap.put("keyData", gson.toJson(addKey));
			
			//메시지 관련 여부 확인
			if(msgParam.containsKey("relationIsClosed"))
				resultMap.put("isClosed", msgParam.get("relationIsClosed").toString());
		}
		else {
			// Reached only when GUBUN holds something other than C, U, E or null.
			resultMap.put("ERROR", "알림메시지 종류를 정확히 설정해 주십시오.(setType은 Create와 Update만 지원합니다.)");
			return resultMap;
		}


		return resultMap;
		
	}

	public String getApiUrl() {
		String apiUrl = NOTI_URL;
		// As in getApiData, null GUBUN means create. An unknown kind returns null instead of a
		// URL.
		if(null == GUBUN || "C".equals(GUBUN)){
			apiUrl += "notirequest/insert";
		}
		else if("U".equals(GUBUN)){
			apiUrl += "notirequest/update";
		}
		else if("E".equals(GUBUN)){
			apiUrl += "notirequest/exnoti";
		}
		else{
			return null; 
		}

		return apiUrl;
	}
	
	public String getCancelReservationApiUrl() {
		// Independent of GUBUN and of any reservation fields. Only the base address is used.
		String apiUrl = NOTI_URL;
		apiUrl += "notirequest/cancel";
		return apiUrl;
	}

}
