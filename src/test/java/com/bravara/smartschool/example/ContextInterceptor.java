/*
 * Copies the X-User-Id and X-Company-Id request headers into the thread's BaseContextHolder before
 * each handler, and clears the context when the request completes.
 */
package com.bravara.smartschool.example;

import com.bravara.smartschool.context.BaseContextHolder;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.HandlerInterceptor;

import static com.bravara.smartschool.constant.CommonConstants.CONTEXT_KEY_COMPANY_ID;
import static com.bravara.smartschool.constant.CommonConstants.CONTEXT_KEY_USER_ID;

/**
 * 将请求头中的用户与公司写入上下文，请求结束后清除
 */
public class ContextInterceptor implements HandlerInterceptor {

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        // Headers are stored as raw strings and are null when absent. Returning true always lets
        // the request go on.
        BaseContextHolder.set(CONTEXT_KEY_USER_ID, request.getHeader("X-User-Id"));
        BaseContextHolder.set(CONTEXT_KEY_COMPANY_ID, request.getHeader("X-Company-Id"));
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler,
                                Exception ex) {
        // Clearing here stops a reused request thread from carrying one request's user into the
        // next.
        BaseContextHolder.remove();
    }
}
