/*
 * Copies map entries onto same-named bean properties through a Spring BeanWrapper, which converts
 * each value to the property's type.
 */
package com.ixriren.common.util;

import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

public class ConvertUtil {

	/**
	 * 맵의 각 값을 같은 이름의 모델 속성에 넣는다. 숫자는 속성 타입으로 변환, 속성이 없는 키는 건너뜀
	 */
	public static Object hashMapToModel(HashMap<String, Object> map, Object model) {
		BeanWrapper beanWrapper = PropertyAccessorFactory.forBeanPropertyAccess(model);
		for(Map.Entry<String, Object> entry : map.entrySet()) {
			// A key with no writable property is skipped, so a map with name and an unknown key
			// sets only name; a value that cannot be converted makes setPropertyValue throw, and a
			// null map throws at entrySet.
			if(beanWrapper.isWritableProperty(entry.getKey())) {
				beanWrapper.setPropertyValue(entry.getKey(), entry.getValue());
			}
		}
		return model;
	}
}
