/*
 * Copies matching bean properties into new instances of a target class, singly or for a whole
 * collection, returning null instead of throwing on failure.
 */
package com.bravara.smartschool.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.springframework.beans.BeanUtils;

/**
 * @Description: bean映射工具类
 */
public class BeanMapper {

    /** 单个对象转换 */
    public static <T> T map(Object source, Class<T> targetCls) {
        try {
            // The target class needs an accessible no-argument constructor.
            T target = targetCls.newInstance();
            BeanUtils.copyProperties(source, target);
            return target;
        } catch (Exception e) {
        }
        return null;
    }

    /** 集合转换 */
    public static <T> List<T> mapList(Collection sources, Class<T> targetCls) {
        // Null or empty input returns null, not an empty list.
        if (!CollectionUtils.isEmpty(sources)) {
            List<T> targets = new ArrayList<>(sources.size());
            sources.forEach(source -> targets.add(map(source, targetCls)));
            return targets;
        }
        return null;
    }
}
