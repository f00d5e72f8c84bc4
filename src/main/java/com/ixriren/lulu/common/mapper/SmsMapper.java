/*
 * Repository that inserts message send queue rows and their receiver rows through two named mapper
 * statements, each returning the int from insert.
 */
package com.ixriren.lulu.common.mapper;

import com.ixriren.common.mapper.LuluAbstractMapper;

import java.util.HashMap;

import org.springframework.stereotype.Repository;

@Repository("smsMapper")
public class SmsMapper extends LuluAbstractMapper {

	public int insertCfMsgSendQueue(HashMap<String, Object> param)
	{
		return insert("mapper.SmsMapper.insertCfMsgSendQueue" ,param);	
	}
	
	/**
	 * Receiver rows go in through a separate insert from the queue row itself.
	 */
	public int insertCfMsgSendQueueReceiver(HashMap<String, Object> param)
	{
		return insert("mapper.SmsMapper.insertCfMsgSendQueueReceiver" ,param);	
	}
	
}
