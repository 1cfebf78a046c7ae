package com.garvilor.ycApp.utils;

import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    //null 或只有空白
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    //11位手机号
    public static boolean isPhone(String str) {
        return str != null && PHONE.matcher(str).matches();
    }
}
