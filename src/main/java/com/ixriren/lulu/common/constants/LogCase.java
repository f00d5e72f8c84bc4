package com.ixriren.lulu.common.constants;

/**
 * <pre>
 * 로그LogCase
 * </pre>
 *
 * @category LogCase
 */
public class LogCase {
	//로그케이스 타입 표시항목 받아적지 않음, 상세내용(detail)이 없음
	public static final String NONE = "NONE";
	//로그케이스 상세내용(detail)에 받아온 값을 적음
	public static final String INFO = "INFO";
	//로그케이스 상세내용(detail)에 변경전, 변경후 값의 차이를 적음
	public static final String DIFF = "DIFF";
}
