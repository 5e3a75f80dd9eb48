/*
 * Narrows BaseMapper to entities whose id type is Long.
 */
package com.bravara.smartschool.base.mapper;

import com.bravara.smartschool.base.entity.CommonBaseEntity;

public interface CommonBaseMapper<T extends CommonBaseEntity> extends BaseMapper<Long, T> {
}
