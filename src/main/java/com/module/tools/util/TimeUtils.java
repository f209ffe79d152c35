/*
 * Date and duration formatting for the UI. Timestamps arrive as yyyy-MM-dd HH:mm:ss strings, and
 * parse turns them into Dates or null. formatRelative and setMessageTime compare the parsed Dates
 * with the current time and with isSameDay, then pick a string resource or a pattern. Each call
 * creates its own SimpleDateFormat because that class is not thread-safe, so no formatter is
 * shared.
 */
package com.module.tools.util;

import android.content.Context;
import android.text.TextUtils;

import com.module.tools.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtils {
    private static final String FORMAT_FULL = "yyyy-MM-dd HH:mm:ss";
    private static final String FORMAT_DAY = "yyyy-MM-dd";
    /**
     * 聊天消息间隔超过5分钟才显示时间
     */
    private static final long MESSAGE_TIME_GAP = 5 * 60 * 1000;

    public static String getCurDataTime(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    /**
     * 本周一的日期 yyyy-MM-dd
     */
    public static String getTimesWeekMonday() {
        Calendar cal = Calendar.getInstance();
        int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK);
        // 周日算作一周的最后一天
        int offset = dayOfWeek == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dayOfWeek;
        // add rolls the month and the year back when that Monday falls in the previous month.
        cal.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat(FORMAT_DAY, Locale.getDefault()).format(cal.getTime());
    }

    /**
     * 本月一日的日期 yyyy-MM-dd
     */
    public static String getTimesMonthFirstDay() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat(FORMAT_DAY, Locale.getDefault()).format(cal.getTime());
    }

    /**
     * 秒数转 mm:ss, 例如 75 -> 01:15
     */
    public static String ChangeMinuteToTime(int second) {
        // Minutes are not capped at 59: 3725 seconds gives 62:05.
        return String.format(Locale.getDefault(), "%02d:%02d", second / 60, second % 60);
    }

    /**
     * 秒数转整天数
     */
    public static long second2Days(long second) {
        return second / (24 * 60 * 60);
    }

    /**
     * 剩余秒数转 x天x小时x分
     */
    public static String second2Date3(long second) {
        long days = second / (24 * 60 * 60);
        // Example: 90061 seconds is 1 day with 3661 s left, which is 1 hour and 1 minute, so the
        // result is 1天1小时1分.
        long hours = second % (24 * 60 * 60) / (60 * 60);
        long minutes = second % (60 * 60) / 60;
        StringBuilder builder = new StringBuilder();
        if (days > 0) {
            builder.append(days).append("天");
        }
        // Hours appear whenever days appear, so 86400 gives 1天0小时0分, while 3599 gives only 59分.
        if (days > 0 || hours > 0) {
            builder.append(hours).append("小时");
        }
        builder.append(minutes).append("分");
        return builder.toString();
    }

    /**
     * 相对时间: 刚刚 / x分钟前 / x小时前 / 昨天 / 日期
     *
     * @param time yyyy-MM-dd HH:mm:ss
     */
    public static String formatRelative(Context context, String time) {
        Date date = parse(time);
        if (date == null) {
            return time;
        }
        long diff = System.currentTimeMillis() - date.getTime();
        // A time in the future has a negative difference and also shows as just now.
        if (diff < 60 * 1000) {
            return context.getString(R.string.time_just_now);
        }
        if (diff < 60 * 60 * 1000) {
            return context.getString(R.string.time_minutes_ago, (int) (diff / (60 * 1000)));
        }
        // Reached only after at least an hour has passed. A time from before midnight falls
        // through to the yesterday check even if it is only a few hours old.
        if (isSameDay(date, new Date())) {
            return context.getString(R.string.time_hours_ago, (int) (diff / (60 * 60 * 1000)));
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        if (isSameDay(date, yesterday.getTime())) {
            return context.getString(R.string.time_yesterday);
        }
        return new SimpleDateFormat(FORMAT_DAY, Locale.getDefault()).format(date);
    }

    /**
     * 聊天列表的时间: 第一条总显示, 之后与上一条相隔超过5分钟才显示, 否则返回空串
     *
     * @param time     本条时间 yyyy-MM-dd HH:mm:ss
     * @param lastTime 上一条时间, 没有时为null
     * @param position 在列表中的位置
     */
    public static String setMessageTime(String time, String lastTime, int position) {
        Date date = parse(time);
        if (date == null) {
            return "";
        }
        Date last = parse(lastTime);
        // The gap check uses the absolute value and includes the limit: messages at 12:00:00 and
        // 12:05:00 differ by exactly 300000 ms, so the second shows nothing, while one at 12:05:01
        // would show its time.
        if (position != 0 && last != null && Math.abs(date.getTime() - last.getTime()) <= MESSAGE_TIME_GAP) {
            return "";
        }
        if (isSameDay(date, new Date())) {
            return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date);
    }

    private static Date parse(String time) {
        if (TextUtils.isEmpty(time)) {
            return null;
        }
        try {
            // Unparseable text gives null instead of an exception, so callers return their
            // fallback.
            return new SimpleDateFormat(FORMAT_FULL, Locale.getDefault()).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    private static boolean isSameDay(Date a, Date b) {
        SimpleDateFormat format = new SimpleDateFormat(FORMAT_DAY, Locale.getDefault());
        // Compares calendar dates in the default time zone by their formatted strings.
        return format.format(a).equals(format.format(b));
    }
}
