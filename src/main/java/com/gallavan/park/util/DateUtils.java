/*
 * Turns server time strings into display strings and does minute, month and calendar arithmetic on
 * them. The reformatting and arithmetic methods read input through parse(), which tries epoch
 * milliseconds first and then the fixed patterns. When parse() returns null, those methods hand
 * back the input unchanged, so callers still get a string.
 */
package com.gallavan.park.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间工具。
 * 服务端的时间是字符串 "yyyy-MM-dd HH:mm:ss"；这里也能读 "yyyy-MM-dd HH:mm"、"yyyy-MM-dd"、
 * "yyyy-MM" 和毫秒时间戳（纯数字）。时长（parkDuration、billingDuration、freeParkDuration、
 * appointmentTimeLength）单位为分钟。
 * 读不出的时间原样返回，null 返回 ""，不抛异常。
 */
public class DateUtils {

    public static final String PATTERN_DATE_TIME_SECOND = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm";
    public static final String PATTERN_DATE = "yyyy-MM-dd";
    public static final String PATTERN_MONTH = "yyyy-MM";

    /** 解析时依次尝试的格式，长的在前。 */
    private static final String[] PARSE_PATTERNS = {
            PATTERN_DATE_TIME_SECOND, PATTERN_DATE_TIME, PATTERN_DATE, PATTERN_MONTH
    };

    private DateUtils() {
    }

    // ---------------------------------------------------------------- 当前时间

    /** 当前时间 "yyyy-MM-dd HH:mm:ss"。 */
    public static String now() {
        return format(new Date(), PATTERN_DATE_TIME_SECOND);
    }

    /** 当前时间 "yyyy-MM-dd HH:mm:ss"。 */
    public static String getNow() {
        return now();
    }

    /** 当前时间 "yyyy-MM-dd HH:mm:ss"。 */
    public static String getCurrentTime() {
        return now();
    }

    /** 今天 "yyyy-MM-dd"。 */
    public static String getToday() {
        return format(new Date(), PATTERN_DATE);
    }

    /** 今天 "yyyy-MM-dd"。 */
    public static String getCurrentDate() {
        return getToday();
    }

    /** days 天前的日期 "yyyy-MM-dd"。 */
    public static String getDateDaysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add crosses month and year boundaries, so 3 days before 2023-03-01 is
        // 2023-02-26.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return format(calendar.getTime(), PATTERN_DATE);
    }

    // ---------------------------------------------------------------- 格式化时间点

    /** 时间点显示为 "yyyy-MM-dd HH:mm"（入场、出场、预约、取消、缴费、充值时间；记录跨天，保留日期）。 */
    public static String formatTime(String time) {
        return reformat(time, PATTERN_DATE_TIME);
    }

    /** 时间点显示为 "yyyy-MM-dd HH:mm"。 */
    public static String formatDateTime(String time) {
        return reformat(time, PATTERN_DATE_TIME);
    }

    /** 只要日期 "yyyy-MM-dd"。 */
    public static String formatDate(String time) {
        return reformat(time, PATTERN_DATE);
    }

    /** 精确到分 "yyyy-MM-dd HH:mm"。 */
    public static String formatToMinute(String time) {
        return reformat(time, PATTERN_DATE_TIME);
    }

    /** 精确到分 "yyyy-MM-dd HH:mm"，同 formatToMinute。 */
    public static String toMinute(String time) {
        return formatToMinute(time);
    }

    /** 年月 "yyyy-MM"。 */
    public static String formatMonth(String time) {
        return reformat(time, PATTERN_MONTH);
    }

    /** 年月 "yyyy-MM"，调用处再拼 "-01 00:00:00" 得到当月第一天。 */
    public static String getYearMonth(String time) {
        return formatMonth(time);
    }

    // ---------------------------------------------------------------- 时长

    /** 分钟数显示为时长：5 -> "5分钟"，65 -> "1小时5分钟"，120 -> "2小时"；负数当 0。 */
    public static String formatDuration(int minutes) {
        // Without clamping, -65 would give -1 hours and -5 minutes, because Java division and
        // remainder keep the sign.
        if (minutes < 0) {
            minutes = 0;
        }
        int hours = minutes / 60;
        int rest = minutes % 60;
        if (hours == 0) {
            return rest + "分钟";
        }
        // For 125 minutes, hours is 2 and rest is 5, giving "2小时5分钟". For 60 minutes the result is
        // "1小时", with no minute part.
        return rest == 0 ? hours + "小时" : hours + "小时" + rest + "分钟";
    }

    /** 同 formatDuration(int)；null 返回 ""。 */
    public static String formatDuration(Integer minutes) {
        return minutes == null ? "" : formatDuration(minutes.intValue());
    }

    // ---------------------------------------------------------------- 计算与比较

    /** time 加 minutes 分钟，结果 "yyyy-MM-dd HH:mm"（调用处自己补 ":00"）。 */
    public static String addMinutes(int minutes, String time) {
        Date date = parse(time);
        if (date == null) {
            // An unreadable time comes back as given. For "2023-05-07 23:50" plus 20 minutes, the
            // result crosses into "2023-05-08 00:10".
            return time == null ? "" : time;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MINUTE, minutes);
        return format(calendar.getTime(), PATTERN_DATE_TIME);
    }

    /**
     * time 加 months 个月，结果 "yyyy-MM-dd HH:mm:ss"；月底按日历截断，例如 01-31 加 1 个月为 02-28/29。
     */
    public static String addMonths(String time, int months) {
        Date date = parse(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.MONTH, months);
        return format(calendar.getTime(), PATTERN_DATE_TIME_SECOND);
    }

    /** day（"dd"）在 year 年 month 月中不存在时取该月最后一天，例如 2 月 31 日为 28/29 日。 */
    public static String dayInMonth(int year, int month, String day) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, so only the year and the 1-based month decide the
        // month length.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // day must parse as an integer, or this throws NumberFormatException. For 2023, 2, "31"
        // the month has 28 days, giving "28". A valid day such as "05" comes back as "05".
        return Integer.parseInt(day) > last ? String.valueOf(last) : day;
    }

    /** time 是否严格晚于 other；任一读不出时为 false。 */
    public static boolean isAfter(String time, String other) {
        Date date = parse(time);
        Date otherDate = parse(other);
        return date != null && otherDate != null && date.after(otherDate);
    }

    // ---------------------------------------------------------------- 内部

    private static String format(Date date, String pattern) {
        // Creates a new SimpleDateFormat on every call, because that class keeps mutable state and
        // one instance must not be shared across threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    private static String reformat(String time, String pattern) {
        if (time == null) {
            return "";
        }
        Date date = parse(time);
        return date == null ? time : format(date, pattern);
    }

    /** 读不出返回 null。 */
    public static Date parse(String time) {
        if (time == null) {
            return null;
        }
        String text = time.trim();
        if (text.isEmpty()) {
            return null;
        }
        // Ten or more digits read as epoch milliseconds, so a short number such as "2023" goes on
        // to the patterns instead. A number too large for a long yields null.
        if (text.matches("\\d{10,}")) {
            try {
                return new Date(Long.parseLong(text));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        for (String pattern : PARSE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            // Strict parsing rejects out-of-range fields such as month 13 instead of rolling them
            // into the next year.
            format.setLenient(false);
            try {
                return format.parse(text);
            } catch (ParseException e) {
                // 换下一个格式
            }
        }
        return null;
    }
}
