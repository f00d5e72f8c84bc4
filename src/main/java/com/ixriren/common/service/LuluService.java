package com.ixriren.common.service;

/**
 * <pre>
 * 서비스 인터페이스
 * </pre>
 *
 * @category Interface
 */
public interface LuluService {

}
