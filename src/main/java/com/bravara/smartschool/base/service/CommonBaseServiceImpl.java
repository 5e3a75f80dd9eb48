/*
 * Fixes the id type to Long and supplies BaseServiceImpl with a Spring-injected mapper of type M.
 * Concrete services then only declare their mapper and entity types.
 */
package com.bravara.smartschool.base.service;

import com.bravara.smartschool.base.entity.CommonBaseEntity;
import com.bravara.smartschool.base.mapper.CommonBaseMapper;

import org.springframework.beans.factory.annotation.Autowired;

public abstract class CommonBaseServiceImpl<M extends CommonBaseMapper<T>, T extends CommonBaseEntity> extends BaseServiceImpl<Long, T> implements CommonBaseService<M, T> {

    /**
     * Injected by type M, so exactly one matching mapper bean must exist.
     */
    @Autowired
    protected M mapper;

    @Override
    public M getMapper() {
        return mapper;
    }
}
