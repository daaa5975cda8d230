/*
 * Formats and parses dates with SimpleDateFormat patterns, shifts instants by the default time
 * zone's offset, tests whether a time of day lies in an "HH:mm" window, and builds calendars a
 * number of days away. The fixed-pattern helpers delegate to format or parse, which print the
 * stack trace and return null on failure instead of throwing. Each call creates its own
 * SimpleDateFormat and Calendar, so no formatter is shared between threads. A main method prints a
 * few sample time-window checks.
 */
package com.norvivel.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * <p>
 * Title: DateUtil
 * </p>
 * <p>
 * 日期格式化、解析工具类
 * </p>
 */
public class DateUtil
{
    /**
     * <p>
     * 功能描述: 按指定格式格式化当前时间
     * </p>
     */
    public static String formatNow(String dateFormat)
    {
        // Uses the default locale and time zone; an invalid pattern throws
        // IllegalArgumentException, because only format() catches exceptions.
        return new SimpleDateFormat(dateFormat).format(new Date());
    }

    /**
     * <p>
     * 功能描述: 按指定格式格式化日期，失败返回null
     * </p>
     * <p>
     * 参数说明: @param date 日期值(java.util.Date)
     * </p>
     * <p>
     * 参数说明: @return 按指定格式格式化的日期值字符串
     * </p>
     */
    public static String format(Date date, String dateFormat)
    {
        // Any exception, such as a null date or a bad pattern, is printed and results in null.
        String str = null;
        SimpleDateFormat sdf = null;
        try
        {
            sdf = new SimpleDateFormat(dateFormat);
            str = sdf.format(date);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return str;
    }

    public static String formatUs(Date date, String dateFormat)
    {
        String str = null;
        SimpleDateFormat sdf = null;
        try
        {
            // Locale.US fixes month and weekday names and AM/PM markers to English whatever the
            // device locale.
            sdf = new SimpleDateFormat(dateFormat ,Locale.US);
            str =sdf.format(date);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return str;
    }

    public static String getPeriodName(Date value)
    {
        // Hour of day in local time; hours 18–23 and 0–5 both map to the same label, 13–17, 11–12
        // and 6–10 to their own labels, and the empty string is not reachable because getHours
        // never goes below 0.
        int amPm = value.getHours(); //0-23
        LogUtils.debug("AmPm-->"+amPm);
        if (amPm >= 18)
            return "晚上";
        else if (amPm >= 13)
            return "下午";
        else if (amPm >= 11)
            return "中午";
        else if (amPm >= 6)
            return "早上";
        else if (amPm >= 0)
            return "晚上";
        else
            return "";
    }

    public static String formatDay(Date date)
    {
        return format(date, "yyyyMMdd");
    }

    public static String formatTimestamp(Date date)
    {
        return format(date, "yyyyMMddHHmmss");
    }

    public static String formatDateTime(Date date)
    {
        return format(date, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatShort(Date date)
    {
        return format(date, "MM/dd HH:mm");
    }

    public static Date parseDateTime(String value)
    {
        return parse(value, "yyyy-MM-dd HH:mm:ss");
    }

    public static Date parse(String value, String dateFormat)
    {
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        Date result = null;
        try
        {
            // Only ParseException is caught and turned into null; a null value or bad pattern
            // throws to the caller.
            result = formatter.parse(value);
        }
        catch (ParseException e)
        {
            e.printStackTrace();
        }
        return result;
    }

    public static Date parseCompact(String value)
    {
        return parse(value, "yyyyMMddHHmmss");
    }

    public static Date parseMillis(String value)
    {
        Date result = new Date();
        // value must be decimal epoch milliseconds; anything else throws NumberFormatException.
        result.setTime(Long.parseLong(value));
        return result;
    }

    public static Date parseDay(String value)
    {
        return parse(value, "yyyyMMdd");
    }

    /**
     * Parses in the local zone, then adds the zone and DST offset, e.g. 10:00 parsed in a UTC+8
     * zone becomes the instant shown locally as 18:00; a parse failure returns null.
     */
    public static Date parseWithOffset(String dtlocal, String dateFormat)
    {
        Date value = parse(dtlocal, dateFormat);
        if (value == null)
            return null;
        Calendar c = Calendar.getInstance();
        c.setTime(value);
        c.add(Calendar.MILLISECOND, (c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)));
        return new Date(c.getTimeInMillis());
    }

    public static String formatUtc(Date dtUtc)
    {
        Calendar c = Calendar.getInstance();
        c.setTime(dtUtc);
        // Subtracts the local offset so the local-zone formatter prints UTC wall-clock time, e.g.
        // 18:00 in a UTC+8 zone prints as 10:00 with " UTC" appended.
        c.add(Calendar.MILLISECOND, -(c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET)));
        String str = format(new Date(c.getTimeInMillis()), "yyyy-MM-dd HH:mm:ss");
        return str + " UTC";
    }

    /**
     * <p>
     * 功能描述: 判断日期是否在结束日期之后
     * </p>
     * <p>
     * 参数说明: date:要判断的日期,dateEnd:结束日期
     * </p>
     */
    public static boolean isAfter(Date date, Date dateEnd)
    {
        Calendar now = Calendar.getInstance();
        now.setTime(date);
        Calendar end = Calendar.getInstance();
        end.setTime(dateEnd);
        // Strictly after: equal instants return false.
        return now.after(end);

    }

    /**
     * 
     * <p>
     * 功能描述: 判断指定时间HH:mm 是否在HH:mm至HH:mm时段内
     * </p>
     * <p>
     * 参数说明: @param currentTime 指定时间
     * </p>
     * <p>
     * 参数说明: @param startTime 开始时间
     * </p>
     * <p>
     * 参数说明: @param endTime 结束时间
     * </p>
     * <p>
     * 参数说明: @return 时间范围内返回true,否则返回false
     * </p>
     */
    public static boolean isInTimeRange(Date currentTime, String startTime, String endTime)
    {   
        //设置当前时间
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentTime);
        // Times are compared as minutes since midnight, e.g. 16:53 becomes 1013.
        int currentPeriod = cal.get(Calendar.HOUR_OF_DAY)*60+cal.get(Calendar.MINUTE);
        //开始时间
        String fromHH = StringUtils.substringBefore(startTime, ":");
        String frommm = StringUtils.substringAfter(startTime, ":");
        // A non-numeric hour or minute part counts as 0, so "08:30" becomes 510 and "20:00"
        // becomes 1200.
        int start = ((NumberUtil.isNumeric(fromHH) ? Integer.parseInt(fromHH) : 0) * 60)
                + (NumberUtil.isNumeric(frommm) ? Integer.parseInt(frommm) : 0);
        //结束
        String endHH = StringUtils.substringBefore(endTime, ":");
        String endmm = StringUtils.substringAfter(endTime, ":");
        int end = ((NumberUtil.isNumeric(endHH) ? Integer.parseInt(endHH) : 0) * 60)
                + (NumberUtil.isNumeric(endmm) ? Integer.parseInt(endmm) : 0);
        // An end before the start means the window crosses midnight: with "08:30" to "03:00" (510
        // to 180), 16:53 (1013) and 01:53 (113) are inside, but 07:53 (473) is not.
        if (end < start)
        {
            //暂时考虑凌晨到24点这种跨天的情况
            if (start <= currentPeriod)
            {
                return currentPeriod >= start;
            }
            else {
                //00:00开始
                return currentPeriod <= end;
            }
        }
        else
        { //正常当天时段
            // Same-day window; both ends are inclusive.
            return currentPeriod >= start && currentPeriod <= end;
        }
    }
    
    /**
     * Prints the result of checking sample times against a same-day window, a window that crosses
     * midnight and an early-morning window.
     */
    public static void main(String[] args)
    {
        System.out.println(isInTimeRange(parse("2014-11-29 16:53:00","yyyy-MM-dd HH:mm:ss"), "08:30", "20:00"));
        System.out.println(isInTimeRange(parse("2014-11-29 16:53:00","yyyy-MM-dd HH:mm:ss"), "08:30", "03:00"));
        System.out.println(isInTimeRange(parse("2014-11-29 07:53:00","yyyy-MM-dd HH:mm:ss"), "08:30", "20:00"));
        System.out.println(isInTimeRange(parse("2014-11-29 07:53:00","yyyy-MM-dd HH:mm:ss"), "08:30", "03:00"));
        System.out.println(isInTimeRange(parse("2014-11-30 01:53:00","yyyy-MM-dd HH:mm:ss"), "08:30", "03:00"));
        System.out.println(isInTimeRange(parse("2014-11-30 01:53:00","yyyy-MM-dd HH:mm:ss"), "08:30", "20:00"));
        System.out.println(isInTimeRange(parse("2014-11-30 01:53:00","yyyy-MM-dd HH:mm:ss"), "01:30", "6:00"));
    }
    /***************************************************************************
     * <p>
     * 功能描述: 以指定日期获取明天
     * </p>
     */
    public static Calendar tomorrow(Date date)
    {
        Calendar tomorrow = Calendar.getInstance();
        // clear() leaves all time fields unset, so the result is local midnight of the following
        // day.
        tomorrow.clear(); // clear year, month, day fields
        Calendar todayFromDate = Calendar.getInstance();
        todayFromDate.setTime(date);
        // The calendar is lenient, so day 31 plus 1 rolls into the 1st of the next month when the
        // fields are resolved.
        tomorrow.set(Calendar.DAY_OF_MONTH, todayFromDate.get(Calendar.DAY_OF_MONTH) + 1);
        tomorrow.set(Calendar.MONTH, todayFromDate.get(Calendar.MONTH));
        tomorrow.set(Calendar.YEAR, todayFromDate.get(Calendar.YEAR));
        return tomorrow;
    }

    public static Calendar plusDays(Date date, int i)
    {
        Calendar aCal = Calendar.getInstance();
        aCal.clear(); // clear year, month, day fields
        Calendar todayFromDate = Calendar.getInstance();
        todayFromDate.setTime(date);
        // Same as tomorrow with any day count; negative values move backwards, and the result is
        // at midnight.
        aCal.set(Calendar.DAY_OF_MONTH, todayFromDate.get(Calendar.DAY_OF_MONTH) + i);
        aCal.set(Calendar.MONTH, todayFromDate.get(Calendar.MONTH));
        aCal.set(Calendar.YEAR, todayFromDate.get(Calendar.YEAR));
        return aCal;
    }
    
    public static Calendar addDays(Date date, int i)
    {
        Calendar aCal = Calendar.getInstance();
        aCal.setTime(date);
        // Unlike plusDays, the time of day is kept because the calendar starts from the full date.
        aCal.set(Calendar.DAY_OF_MONTH, aCal.get(Calendar.DAY_OF_MONTH) + i);
      return aCal;
    }
}
