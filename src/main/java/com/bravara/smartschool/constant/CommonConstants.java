package com.bravara.smartschool.constant;

/**
 * 通用常量
 */
public class CommonConstants {

    /**
     * 上下文key，公司ID
     */
    public static final String CONTEXT_KEY_COMPANY_ID ="currentCompanyId";
    /**
     * 上下文key，用户ID
     */
    public static final String CONTEXT_KEY_USER_ID = "currentUserId";
    /**
     * 上下文key，应用ID
     */
    public static final String CONTEXT_KEY_APP_ID = "currentAppId";
    /**
     * 上下文key，令牌
     */
    public static final String CONTEXT_KEY_TOKEN = "currentToken";
    /**
     * 上下文key，用户名
     */
    public static final String CONTEXT_KEY_USER_NAME = "currentUserName";
}
