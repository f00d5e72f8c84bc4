package com.ixriren.common.model;

/**
 * CookieService가 돌려주는 세션 쿠키. 이 모듈에서 읽는 값은 없다.
 */
public class LuluSessionCookie {

}
