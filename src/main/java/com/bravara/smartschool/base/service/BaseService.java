/*
 * Service contract mirroring BaseMapper one-to-one. Writes report success as a boolean instead of
 * a row count, and the select methods are renamed to find.
 */
package com.bravara.smartschool.base.service;

import com.bravara.smartschool.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 基础Service接口定义
 */
public interface BaseService<ID extends Serializable, T extends BaseEntity<ID>> {

    boolean removeByPrimaryKey(ID id);

    boolean save(T record);

    boolean saveSelective(T record);

    T findByPrimaryKey(ID id);

    boolean updateByPrimaryKeySelective(T record);

    boolean updateByPrimaryKey(T record);

    List<T> findAll();

    List<T> findByCompanyId(long companyId);
}
