/*
 * Starts a sample web app built on the library, with data source and Redis auto-configuration
 * excluded so it runs without a database or Redis server. It adds the page argument resolver and
 * the context interceptor to Spring MVC, and publishes the started context through
 * SpringContextHolder.
 */
package com.bravara.smartschool.example;

import com.bravara.smartschool.context.SpringContextHolder;
import com.bravara.smartschool.page.PageRequestArgumentResolver;

import java.util.List;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.data.redis.RedisAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * 示例服务：使用本库的Spring Boot应用，不需要Redis与数据库
 */
@SpringBootApplication(exclude = {DataSourceAutoConfiguration.class, RedisAutoConfiguration.class})
public class ExampleApplication implements WebMvcConfigurer {

    public static void main(String[] args) {
        // The context is set only after run returns, so SpringContextHolder has no context during
        // startup.
        SpringContextHolder.setContext(SpringApplication.run(ExampleApplication.class, args));
    }

    @Override
    public void addArgumentResolvers(List<HandlerMethodArgumentResolver> resolvers) {
        resolvers.add(new PageRequestArgumentResolver());
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        registry.addInterceptor(new ContextInterceptor());
    }
}
