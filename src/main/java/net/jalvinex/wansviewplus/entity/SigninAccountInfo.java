/*
 * Login type constants: email and phone are int codes 0 and 1, and the weixin, google and line
 * string keys pair with int codes 4, 3 and 5.
 */
package net.jalvinex.wansviewplus.entity;

public class SigninAccountInfo {
    public static int LOGIN_TYPE_EMAIL = 0;
    public static int LOGIN_TYPE_PHONE = 1;
    public static String LOGIN_TYPE_WEIXIN = "weixin";
    public static String LOGIN_TYPE_GOOGLE = "google";
    public static String LOGIN_TYPE_LINE = "line";
    public static String LOGIN_TYPE_APPLE = "appleid";
    public static int LOGIN_TYPE_THIRD_GOOGLE = 3;
    public static int LOGIN_TYPE_THIRD_WX = 4;
    public static int LOGIN_TYPE_THIRD_LINE = 5;
}
