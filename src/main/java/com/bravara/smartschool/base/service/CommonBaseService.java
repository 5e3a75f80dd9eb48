package com.bravara.smartschool.base.service;

import com.bravara.smartschool.base.entity.CommonBaseEntity;
import com.bravara.smartschool.base.mapper.CommonBaseMapper;

/**
 * 通用Service接口定义
 * 主键为Long类型
 */
public interface CommonBaseService<M extends CommonBaseMapper<T>, T extends CommonBaseEntity> extends BaseService<Long, T> {

}
