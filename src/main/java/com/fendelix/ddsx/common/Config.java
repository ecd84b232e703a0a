package com.fendelix.ddsx.common;

/**
 * Shared constants. The numeric codes are compared with integer fields of server models, so values
 * must match the server. ShareUrl is built from BaseUrl, so changing BaseUrl changes share links
 * too.
 */
public class Config {
    /**
     * 基准url; the JVM system property ddsx.baseUrl points it at another server
     */
    public static final String BaseUrl = System.getProperty("ddsx.baseUrl", "https://api.charity.example/");
    /**
     * 合作方基准URL
     */
    public static final String YINUO_BASE_URL = "https://partner.example/";
    /**
     * 分享基础url
     */
    public static final String ShareUrl = BaseUrl + "auth/oauth?callback=https://share.charity.example/Detail?id=";

    /**
     * 性别 女
     */
    public static final int SEX_FEMALE = 2;
    /**
     * 性别 男
     */
    public static final int SEX_MALE = 1;

    /**
     * 年级 小学
     */
    public static final int GRADE_PRIMARY_SCHOOL = 1;
    /**
     * 年级 中学
     */
    public static final int GRADE_MIDDLE_SCHOOL = 2;
    /**
     * 年级 高中
     */
    public static final int GRADE_HIGH_SCHOOL = 3;

    /**
     * 微助学类型 以立项形式
     */
    public static final int PROJECT_CLASS = 1;
    /**
     * 微助学类型 以活动形式
     */
    public static final int PROJECT_CLASS_ACTIVITY = 2;


    /**
     * 多人救助
     */
    public static final int PROJECT_TYPE_MORE = 3;
    /**
     * 一对一救助
     */
    public static final int PROJECT_TYPE_SINGLE = 4;
}
