/*
 * Repository that runs the named statement mapper.MailMapper.selectVariableList with a parameter
 * map and returns its rows as an untyped list.
 */
package com.ixriren.lulu.common.mapper;

import com.ixriren.common.mapper.LuluAbstractMapper;

import java.util.HashMap;
import java.util.List;

import org.springframework.stereotype.Repository;

/**
 * <pre>
 * 메일 Mapper
 * </pre>
 *
 * @category Mapper
 */
@Repository("mailMapper")
public class MailMapper extends LuluAbstractMapper {

	public List selectVariableList(HashMap<String, Object> param) {
		return selectList("mapper.MailMapper.selectVariableList", param);
	}
}
