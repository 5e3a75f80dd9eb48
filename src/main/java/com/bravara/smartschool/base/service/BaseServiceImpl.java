/*
 * Generic service that forwards each call to the mapper a subclass supplies through getMapper.
 * Before each insert or update it stamps audit fields and the company id. Those values come from
 * BaseContextHolder, so the current thread must have its user and company ids set before any save
 * or update is called. Reads and deletes pass straight through with no context lookup. A write
 * reports true only when the mapper reports at least one affected row.
 */
package com.bravara.smartschool.base.service;

import com.bravara.smartschool.base.entity.BaseEntity;
import com.bravara.smartschool.base.mapper.BaseMapper;
import com.bravara.smartschool.context.BaseContextHolder;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public abstract class BaseServiceImpl<ID extends Serializable, T extends BaseEntity<ID>> implements BaseService<ID, T> {

    /**
     * Called on every operation, so it must return a ready mapper. CommonBaseServiceImpl does this
     * with an injected field.
     */
    public abstract BaseMapper<ID, T> getMapper();

    @Override
    public boolean removeByPrimaryKey(ID id) {
        //根据id删除数据
        return getMapper().deleteByPrimaryKey(id) > 0;
    }

    @Override
    public boolean save(T record) {
        //保存数据，将创建时间、创建人、更新时间、更新人、公司id默认注入
        if (null != record) {
            setCreateInfo(record);
            // The company id is taken from the thread context, not from the caller, so a
            // caller-supplied company id is overwritten.
            record.setCompanyId(BaseContextHolder.getCompanyId());
        }
        // A null record skips all stamping and is still handed to the mapper as is.
        return getMapper().insert(record) > 0;
    }

    @Override
    public boolean saveSelective(T record) {
        //保存数据，将创建时间、创建人、更新时间、更新人、公司id默认注入
        if (null != record) {
            setCreateInfo(record);
            record.setCompanyId(BaseContextHolder.getCompanyId());
        }
        return getMapper().insertSelective(record) > 0;
    }

    @Override
    public T findByPrimaryKey(ID id) {
        //根据id查询数据，返回一个实体对象
        return getMapper().selectByPrimaryKey(id);
    }

    @Override
    public boolean updateByPrimaryKeySelective(T record) {
        //根据id更新数据，更新时将更新时间、更新人、公司id默认注入
        if (null != record) {
            setUpdateInfo(record);
            // Overwriting the company id here means an update cannot move a row to a different
            // company through this path.
            record.setCompanyId(BaseContextHolder.getCompanyId());
        }
        return getMapper().updateByPrimaryKeySelective(record) > 0;
    }

    @Override
    public boolean updateByPrimaryKey(T record) {
        //根据id更新数据，更新时将更新时间、更新人、公司id默认注入
        if (null != record) {
            setUpdateInfo(record);
            record.setCompanyId(BaseContextHolder.getCompanyId());
        }
        return getMapper().updateByPrimaryKey(record) > 0;
    }

    @Override
    public List<T> findAll() {
        //查询数据
        return getMapper().selectAll();
    }

    /**
     * 根据公司id,查询该公司下的所有信息
     */
    @Override
    public List<T> findByCompanyId(long companyId) {
        // The company id comes from the argument, not from the thread context.
        return getMapper().selectByCompanyId(companyId);
    }

    private void setCreateInfo(T record) {
        //创建新增注入时间、注入创建人id、将修改时间、修改人id以新增的时间、创建人id为准
        Date nowDate = new Date();
        // One Date instance is reused, so on insert the create and update times are equal.
        record.setCreateTime(nowDate);
        record.setCreatorId(BaseContextHolder.getUserId());
        record.setUpdateTime(nowDate);
        record.setUpdaterId(BaseContextHolder.getUserId());
    }

    private void setUpdateInfo(T record) {
        //创建新增修改时间、修改人id，以当前时间、当前用户id为准
        record.setUpdateTime(new Date());
        record.setUpdaterId(BaseContextHolder.getUserId());
    }
}
