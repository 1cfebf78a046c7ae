/*
 * Formats Unix timestamps and dates as text in fixed patterns. The three String methods take
 * seconds, while DateToString and getYearMonthDate take milliseconds or a Date. All of them go
 * through one formatter helper.
 */
package com.garvilor.ycApp.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static String format(String pattern, long millis) {
        // A new SimpleDateFormat per call avoids sharing one, since the class is not thread-safe.
        // The locale is fixed to CHINA, but the time zone is the device default.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    //秒级时间戳 -> 2018-05-01
    public static String timeStampDate_year(String seconds) {
        // Seconds times 1000 gives milliseconds, e.g. "1525132800" becomes 1525132800000. A null
        // or non-numeric string throws NumberFormatException.
        return format("yyyy-MM-dd", Long.parseLong(seconds) * 1000);
    }

    //秒级时间戳 -> 2018-05-01 08:30
    public static String timeStampDate_year_minute(String seconds) {
        return format("yyyy-MM-dd HH:mm", Long.parseLong(seconds) * 1000);
    }

    //秒级时间戳 -> 05-01 08:30
    public static String timeStampDate_minute(String seconds) {
        return format("MM-dd HH:mm", Long.parseLong(seconds) * 1000);
    }

    //毫秒 -> 2018-05-01
    public static String DateToString(long millis) {
        return format("yyyy-MM-dd", millis);
    }

    //日期 -> 2018-05-01
    public static String getYearMonthDate(Date date) {
        return format("yyyy-MM-dd", date.getTime());
    }
}
