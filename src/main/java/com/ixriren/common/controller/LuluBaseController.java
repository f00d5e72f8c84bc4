/*
 * Builds the HTTP reply from a LuluResult, using its result code as the status and choosing the
 * body by whether that code is a success.
 */
package com.ixriren.common.controller;

import com.ixriren.common.model.LuluError;
import com.ixriren.common.model.LuluResult;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

public class LuluBaseController {

	protected Logger logger = LogManager.getLogger(this.getClass());
	
	
	/**
	 * 루루 응답 결과
	 * @param luluResult
	 * @return
	 */
	public ResponseEntity<?> LuluResponse(LuluResult luluResult){
		
		LuluError luluError = new LuluError();
		
		int code = luluResult.getResultCode();
		
		// A code of 201 passes the range check and returns the LuluResult itself. A code of 404
		// fails it, so the body becomes a LuluError with errorCode 404. HttpStatus.valueOf throws
		// IllegalArgumentException for a code with no matching status.
		if( code >= HttpStatus.OK.value() && code < HttpStatus.MULTIPLE_CHOICES.value() ) { //200 ~ 299까지만 성공 아니면 실패
			return new ResponseEntity<>(luluResult, HttpStatus.valueOf(code));
		}else {
			luluError.setErrorCode(luluResult.getResultCode());
			luluError.setErrorMsg(luluResult.getResultMsg());
			return new ResponseEntity<>(luluError, HttpStatus.valueOf(code));
		}
		
	}
	
}
