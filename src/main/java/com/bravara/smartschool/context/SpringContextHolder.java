/*
 * Static access point to the Spring ApplicationContext, used where injection is unavailable, for
 * example by CacheKeyHelper. setContext must run before any other method, because each method
 * asserts the context is set and otherwise throws IllegalArgumentException with "spring context
 * not ready".
 */
package com.bravara.smartschool.context;

import org.springframework.context.ApplicationContext;
import org.springframework.util.Assert;

/**
 * Spring上下文
 */
public class SpringContextHolder {

    private static ApplicationContext context;

    public static void setContext(ApplicationContext context) {
        SpringContextHolder.context = context;
    }

    public static <T> T getBean(String beanName) {
        Assert.notNull(context, "spring context not ready");
        // The cast is unchecked, so a type mismatch surfaces as ClassCastException where the
        // caller assigns the result.
        return (T) context.getBean(beanName);
    }

    public static <T> T getBean(Class<T> requiredType) {
        Assert.notNull(context, "spring context not ready");
        return context.getBean(requiredType);
    }

    public static <T> T getBean(String beanName, Class<T> requiredType) {
        Assert.notNull(context, "spring context not ready");
        return context.getBean(beanName, requiredType);
    }

    public static String getActiveProfile() {
        Assert.notNull(context, "spring context not ready");
        // Only the first active profile is used, and "local-dev" is returned when none is active.
        // For example, profiles {"prod", "x"} yield "prod".
        return context.getEnvironment().getActiveProfiles().length > 0 ? context.getEnvironment().getActiveProfiles()[0] : "local-dev";
    }

    public static String getApplicationName() {
        Assert.notNull(context, "spring context not ready");
        // Returns null when spring.application.name is not configured.
        return context.getEnvironment().getProperty("spring.application.name");
    }
}
