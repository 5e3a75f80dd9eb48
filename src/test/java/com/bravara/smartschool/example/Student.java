/*
 * Sample entity that adds a name to the inherited id, company and audit fields.
 */
package com.bravara.smartschool.example;

import com.bravara.smartschool.base.entity.CommonBaseEntity;

/**
 * 学生
 */
public class Student extends CommonBaseEntity {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
