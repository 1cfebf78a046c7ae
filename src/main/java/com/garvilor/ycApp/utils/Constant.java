package com.garvilor.ycApp.utils;

public class Constant {

    //应用运行标记: 为 -1 时界面回到主页 (BaseActivity.protectApp); SplashActivity 置为 0.
    //初始为 0: 主页自身也是 BaseActivity, 初始为 -1 时未经启动页打开的界面(如点击推送)会在主页上无限跳转
    public static int APP_LIVE_FLAG = 0;

    //记住的登录手机号和密码
    public static final String LOGIN_PHONE = "login_phone";
    public static final String LOGIN_PWD = "login_pwd";

    //登录用户
    public static final String USER_INFO = "user_info";
}
