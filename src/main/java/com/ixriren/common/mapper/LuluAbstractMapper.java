/*
 * Base class for mapper beans that run MyBatis mapped statements by id. It hands the shared
 * SqlSessionFactory to SqlSessionDaoSupport, and insert and selectList use the session from
 * getSqlSession.
 */
package com.ixriren.common.mapper;

import java.util.List;

import org.apache.ibatis.session.SqlSessionFactory;
import org.mybatis.spring.support.SqlSessionDaoSupport;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * <pre>
 * Mapper 공통 상위 클래스
 * </pre>
 *
 * @category Mapper
 */
public abstract class LuluAbstractMapper extends SqlSessionDaoSupport {

	@Autowired
	@Override
	public void setSqlSessionFactory(SqlSessionFactory sqlSessionFactory) {
		super.setSqlSessionFactory(sqlSessionFactory);
	}

	public int insert(String statement, Object param) {
		// Returns the affected-row count that MyBatis reports for the statement.
		return getSqlSession().insert(statement, param);
	}

	public List selectList(String statement, Object param) {
		return getSqlSession().selectList(statement, param);
	}
}
