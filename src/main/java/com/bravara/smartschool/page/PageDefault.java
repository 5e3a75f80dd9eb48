package com.bravara.smartschool.page;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 分页工具
 *
 */

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface PageDefault {

    /**
     * 默认第几页
     */
    int number() default 1;
    /**
     * 默认每页显示数量
     */
    int size() default 20;

}
