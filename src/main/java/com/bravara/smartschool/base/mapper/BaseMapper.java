/*
 * Generic row-level persistence contract for BaseEntity types. Most write methods return an int
 * that BaseServiceImpl treats as success when greater than zero.
 */
package com.bravara.smartschool.base.mapper;

import com.bravara.smartschool.base.entity.BaseEntity;

import java.io.Serializable;
import java.util.List;

public interface BaseMapper<ID extends Serializable, T extends BaseEntity<ID>> {

    int deleteByPrimaryKey(ID id);

    int insert(T record);

    int insertSelective(T record);

    T selectByPrimaryKey(ID id);

    int updateByPrimaryKeySelective(T record);

    int updateByPrimaryKey(T record);

    List<T> selectAll();

    List<T> selectByCompanyId(long companyId);
}
