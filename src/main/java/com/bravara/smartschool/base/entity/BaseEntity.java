/*
 * Abstract base for persisted entities with a Serializable id of type E. It requires setters for
 * creation, update and company stamps, which BaseServiceImpl fills in before each insert or
 * update.
 */
package com.bravara.smartschool.base.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 基础父类
 */
public abstract class BaseEntity<E extends Serializable> implements Serializable {

    public abstract Long getCompanyId();

    public abstract E getId();

    public abstract void setId(E id);

    public abstract void setCreateTime(Date createTime);

    public abstract void setCreatorId(long creatorId);

    public abstract void setCompanyId(long companyId);

    public abstract void setUpdateTime(Date updateTime);

    public abstract void setUpdaterId(long updaterId);
}
