/*
 * Central catalogue of error codes and messages, each constant a code/message pair exposed through
 * BaseExceptionCode. Ranges group the codes by area: negative values for system-level failures,
 * 1xxxx for paging, 2xxxx for arguments, 4xxxx for token, cookie and login checks, 5xxxx for
 * company, user, role and folder rules, and 6xxxx for purchase orders. Callers such as the paging
 * resolver pass a constant to BizException rather than building codes inline.
 */
package com.bravara.smartschool.exception;

/**
 * 系统异常码,所有定义都在此处,方便查询和管理
 *
 */
public enum ExceptionCode implements BaseExceptionCode {

    /**
     * 系统异常
     */
    SYSTEM_BUSY(-1, "系统繁忙，请稍候再试"),
    SYSTEM_TIMEOUT(-2, "系统超时，请稍候再试"),

    /**
     * Page 工具相关异常码
     */
    INVALID_DEFAULT_PAGE(10001, "无效默认分页参数"),

    /**
     * 参数相关异常码
     */
    ILLEGAL_ARGUMENTS(20001, "参数错误"),

    /**
     * jwt 相关异常
     */
    JWT_TOKEN_EXPIRED(40001, "登录超时,请重新登录"),
    JWT_SIGNATURE(40002, "不合法的token，请认真比对 token 的签名"),
    JWT_ILLEGAL_ARGUMENT(40003, "缺少身份信息"),
    JWT_GEN_TOKEN_FAIL(40004, "生成身份信息失败"),
    JWT_PARSER_TOKEN_FAIL(40005, "解析身份信息失败"),
    JWT_APPID_SECRET_INVALID(40006, "获取 access_token 时 AppSecret 错误，或者 AppId 无效！"),
    JWT_APPID_ENABLED(40007, "AppId 已经被禁用！请联系管理员"),

    /**
     * Cookie 相关异常
     */
    COOKIE_ILLEGAL_ARGUMENT(40010, "不合法的cookie"),
    /**
     * 登录/身份验证相关异常
     */
    AUTH_MAX_ERRORS(43001, "超过登录次数限制，账户已被冻结，请30分钟后再尝试"),
    AUTH_FROZEN(43002, "账户已被冻结，请30分钟后再尝试"),
    AUTH_FAIL(43003,"身份验证失败"),

    /**
     * 公司/企业相关异常
     */
    COMPANY_NAME_EXIST(52000, "公司名称已注册"),
    /**
     * The message holds a %s placeholder, so getMessage returns the raw template and any caller
     * must fill in the value itself before showing it.
     */
    COMPANY_NAME_HASREGISTER(52000, "企业已开通saas服务,请联系管理员 %s 将您添加至企业"),
    COMPANY_CODE_EXIST(52001, "公司商业登记证号已注册"),
    COMPANY_DOMAIN_EXIST(52002, "域名已存在"),
    COMPANY_NOT_EXIST(52003, "企业不存在"),
    COMPANY_NOT_BIND(52004, "未绑定该公司"),

    /**
     * 用户相关异常
     */
    USER_NAME_EXIST(53000, "用户名已注册"),
    USER_MOBILE_EXIST(53001, "手机号已注册"),
    USER_EMAIL_EXIST(53002, "邮箱已注册"),
    USER_PWD_ERROR(53003, "密码错误"),
    USER_PWD_NOT_EQUALS(53004, "密码与确认密码不一致"),
    USER_NOT_EXIST(53005, "用户不存在"),
    USER_NOT_EXISTUU(53008, "用户uu不存在"),
    USER_NOT_ENABLE(53006, "用户禁止使用"),
    ROLE_NOT_EXIST(53020, "角色不存在"),
    MISSING_PERMISSIONS(53030, "权限缺失"),
    USER_COMPANY_EXIST(53007, "该账户已在企业服务中"),

    /**
     * 申请加入相关异常
     */
    ROLE_HAS_USE(54030,"该角色已有账户使用，不允许删除"),
    APPLY_DOING_EXIST(54031,"您已申请加入此企业，管理员处理中，请勿重复申请"),
    HAS_BIND_COMPANY(54032,"您的账户已存在该企业服务中，请勿重复加入"),
    SMS_VALIDCODE_EXPIRE(54033, "短信验证码已过期，请重新获取"),
    SMS_VALIDCODE_ERROR(54034, "短信验证码错误"),

    /**
     * 文件夹相关异常
     */
    FOLDER_NOT_EXISTS(55000, "文件夹不存在"),
    FOLDER_INVALID(55001, "无效文件夹"),
    FOLDER_NAME_EMPTY(55002, "文件夹名称为空"),
    FILE_NOT_EXISTS(55500, "文件不存在"),
    FILE_NOT_FOLDER(55501, "不是文件夹"),

    /**
     * 采购单相关
     */
    TURNIN_EXIST(60000, "已入库"),
    TURNINNUM_NOT_EXIST(60001, "该采购单已全部转验收,无法转采购验收单"),
    CLOSED_EXIST(60002, "已关闭")
    ;

    /**
     * Set once by the constructor; the enum exposes no setters, so each constant's pair stays as
     * declared.
     */
    private int code;
    private String message;
    ExceptionCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int getCode() {
        return this.code;
    }

    @Override
    public String getMessage() {
        return this.message;
    }

}
