package com.garvilor.ycApp.utils;

public class Constant {

    //应用运行标记: -1 进程未经启动页启动, SplashActivity 置为 0
    public static int APP_LIVE_FLAG = -1;

    //记住的登录手机号和密码
    public static final String LOGIN_PHONE = "login_phone";
    public static final String LOGIN_PWD = "login_pwd";

    //登录用户
    public static final String USER_INFO = "user_info";
}
