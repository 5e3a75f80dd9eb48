/*
 * Base class for entities with a Long key, carrying the owning company plus creator, create time,
 * updater and update time alongside the id. The service layer calls the overridden setters to
 * stamp these audit values on saves and updates.
 */
package com.bravara.smartschool.base.entity;

import java.util.Date;

/**
 * 通用实体父类，主键为Long类型，含公共字段
 */
public abstract class CommonBaseEntity extends BaseEntity<Long> {

    private Long id;

    private Long companyId;

    private Date createTime;

    private Long creatorId;

    private Date updateTime;

    private Long updaterId;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Long getCompanyId() {
        return companyId;
    }

    /**
     * The company, creator and updater setters take a primitive long, so they can never set these
     * fields to null. Until one is called, the matching getter returns null.
     */
    @Override
    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public Date getCreateTime() {
        return createTime;
    }

    @Override
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getCreatorId() {
        return creatorId;
    }

    @Override
    public void setCreatorId(long creatorId) {
        this.creatorId = creatorId;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    @Override
    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Long getUpdaterId() {
        return updaterId;
    }

    @Override
    public void setUpdaterId(long updaterId) {
        this.updaterId = updaterId;
    }
}
