/*
 * Turns epoch timestamps and durations into display strings for feeds, chats, conversations,
 * broadcasts and live sessions, and parses one of them back. Nearly every method builds a fresh
 * SimpleDateFormat in the device's default locale and time zone. The one shared formatter is the
 * per-thread date-only pattern from getDateFormat, which reduces a time to its calendar day so it
 * can be compared with today. Several methods compare formatted day strings with those for the
 * current moment to pick a label such as "TODAY" or "Yesterday", so their result depends on when
 * they are called. convertTimeToFormat takes epoch seconds; most other methods take milliseconds.
 */
package com.zalnonex.jsydemo.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间的工具类
 */
public class TimeUtils {

    public static String FORMAT = "yyyy-MM-dd HH:mm a";
    public static String LIVE_FORMAT = "MM/dd/yy";
    /**
     * Patterns chosen by formatLiveTime for durations over one hour and up to one hour
     * respectively.
     */
    public static String LIVE_LONG = "HH:mm:ss";
    public static String LIVE_LONG_M = "mm:ss";

    /**
     * time is in epoch seconds and is compared with the current second. Under 60 s gives "Now",
     * under an hour whole minutes, under a day whole hours, up to 7 days whole days, and beyond
     * that formatTime on the value converted to milliseconds. Counts are truncated, e.g. during =
     * 7199 gives 7199 / 3600 = 1, so "1 hr ago".
     */
    public static String convertTimeToFormat(long time) {
        long curTime = System.currentTimeMillis() / 1000;
        long during = curTime - time;
        String timeStr = "";
        if (during < 60 && during >= 0) {
            timeStr = "Now";
        } else if (during >= 60 && during < 3600) {
            long a = during / 60;
            if (a > 1) {
                timeStr = a + " mins ago";
            } else {
                timeStr = a + " min ago";
            }
        } else if (during >= 3600 && during < 86400) {
            long a = during / 3600;
            if (a > 1) {
                timeStr = a + " hrs ago";
            } else {
                timeStr = a + " hr ago";
            }
        } else if (during >= 86400) {
            // a is whole days: 8 days (691200 s) gives a = 8 > 7 and switches to a calendar date,
            // while exactly 7 days still reads "7 days ago".
            long a = during / 3600 / 24;
            if (a > 7) {
                timeStr = formatTime(time * 1000);
            } else {
                if (a > 1) {
                    timeStr = a + " days ago";
                } else {
                    timeStr = a + " day ago";
                }
            }
        } else {
            // Reached only when during is negative, that is a time in the future, which is also
            // shown as "Now".
            timeStr = "Now";
        }

        return timeStr;
    }

    public static String seconds2Min(long time) {
        SimpleDateFormat format = new SimpleDateFormat("ss", Locale.getDefault());
        return format.format(time);
    }

    /**
     * Renders mill, epoch milliseconds, in the default zone with any SimpleDateFormat pattern;
     * most other methods here delegate to it.
     */
    public static String formatDate(long mill, String format_str) {
        SimpleDateFormat format = new SimpleDateFormat(format_str, Locale.getDefault());
        return format.format(new Date(mill));
    }

    /**
     * time is a duration in milliseconds; formatting it in GMT makes the epoch offset equal the
     * duration, so 3723000 gives "01:02:03". Only values strictly above one hour get the hour
     * field, e.g. 125000 gives "02:05".
     */
    public static String formatLiveTime(long time) {
        String format = time > 3600000 ? LIVE_LONG : LIVE_LONG_M;
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return formatter.format(time);
    }

    /**
     * Compares the formatted day, year included, with today's; a match returns "TODAY", anything
     * else the "MMM dd, yyyy" string.
     */
    public static String formatChatTime(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        Date nowData = new Date(time);
        String data = formatter.format(nowData);
        return data.equals(formatter.format(new Date())) ? "TODAY" : data;
    }

    /**
     * Like formatChatTime, but today's times also carry the clock time from getChatTime, e.g.
     * "TODAY 3:05 PM" in an English locale.
     */
    public static String formatReplyTime(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        Date nowData = new Date(time);
        String data = formatter.format(nowData);
        return data.equals(formatter.format(new Date())) ? "TODAY " + getChatTime(time) : data;
    }


    /**
     * Drops the year when time lies in the current calendar year; otherwise the year follows after
     * a comma.
     */
    public static String formatTime(long time) {
        String format_str = "MMM dd, yyyy";
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(new Date(time));
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(new Date());
        if (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)) {
            format_str = "MMM dd";
        }
        SimpleDateFormat format = new SimpleDateFormat(format_str, Locale.getDefault());
        return format.format(new Date(time));
    }

    /**
     * Returns null when both times fall on the same calendar day, so a caller can tell no new day
     * label is needed; otherwise nowTime's day is labelled "TODAY" if it is the current day, or
     * shown as its date.
     */
    public static String formatChatTime(long lastTime, long nowTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault());
        Date lastData = new Date(lastTime);
        Date nowData = new Date(nowTime);
        String nowT = formatter.format(nowData);
        String lastT = formatter.format(lastData);
        if (nowT.equals(lastT)) {
            return null;
        } else {
            return nowT.equals(formatter.format(new Date())) ? "TODAY" : nowT;
        }
    }

    /**
     * The time is formatted and then parsed back with a date-only pattern, which gives midnight of
     * that day. Only the difference in days from today is used: 0 gives the clock time, -1
     * gives "Yesterday", -2 and -3 give the weekday name, and anything else gives MM/dd/yy.
     */
    public static String getConversationTime(long t) {
        String dateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(t));
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        Calendar calendar2 = Calendar.getInstance();
        Date date = null;
        try {
            date = getDateFormat().parse(dateTime);
            calendar2.setTime(date);
            // Days from today's midnight to that day's, across years too; rounding absorbs a
            // daylight-saving hour.
            int days = (int) Math.round((calendar2.getTimeInMillis()
                    - getDateFormat().parse(getDateFormat().format(calendar.getTime())).getTime()) / 86400000d);
            // Example: a time from two days before today gives days = -2 and a weekday name; a
            // future day gives a positive count and falls to MM/dd/yy.
            switch (days) {
                case 0:
                    return formatDate(t, "h:mm a");

                case -1:
                    return "Yesterday";

                case -2:
                case -3:
                    return dateToWeek(date);

                default:
                    return formatDate(t, "MM/dd/yy");
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only after a ParseException, falling back to the clock time.
        return formatDate(t, "h:mm a");
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so i - 1 indexes WEEK directly.
     */
    private static String dateToWeek(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int i = cal.get(Calendar.DAY_OF_WEEK);
        if (i >= 1 && i <= WEEKDAYS) {
            return WEEK[i - 1];
        } else {
            return null;
        }
    }

    public static String[] WEEK = new String[]{"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"};

    public static final int WEEKDAYS = 7;

    /**
     * One formatter per thread because SimpleDateFormat holds mutable state and is not
     * thread-safe; getDateFormat creates it lazily on first use in each thread.
     */
    private static ThreadLocal<SimpleDateFormat> DateLocal = new ThreadLocal<>();

    public static SimpleDateFormat getDateFormat() {
        if (DateLocal.get() == null) {
            DateLocal.set(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        }
        return DateLocal.get();
    }

    /**
     * The whole date is compared with the current one; only the month and day are shown.
     */
    public static String getBroadCastDate(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("MM/dd", Locale.getDefault());
        Date nowData = new Date(time);
        String data = formatter.format(nowData);
        return getDateFormat().format(nowData).equals(getDateFormat().format(new Date())) ? "TODAY" : data;
    }

    public static String getBroadCastTime(long time) {
        return formatDate(time, "MM-dd h:mm a");
    }

    public static String getChatTime(long time) {
        return formatDate(time, "h:mm a");
    }

    public static long getTimeStamp() {
        return System.currentTimeMillis();
    }

    /**
     * Uses the same pattern that getStartLiveTime parses, so this string can be turned back into
     * epoch milliseconds.
     */
    public static String getLiveTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.getDefault());
        Date date = new Date();
        return formatter.format(date);
    }

    public static String getLiveStartTime() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Date date = new Date();
        return formatter.format(date);
    }

    /**
     * Same minute-precision pattern as getLiveStartTime, moved one calendar year ahead of now.
     */
    public static String getLiveEndTime() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(new Date());
        cal.add(Calendar.YEAR, 1);
        Date newDate = cal.getTime();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return formatter.format(newDate);
    }

    /**
     * Parses a "yyyy-MM-dd h:mm a" string in the default locale and zone into epoch milliseconds;
     * a ParseException returns 0.
     */
    public static long getStartLiveTime(String start) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd h:mm a", Locale.getDefault());
        try {
            Date nowData = formatter.parse(start);
            return nowData.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String getLogTime() {
        String format = "yyyyMMdd";
        return formatDate(System.currentTimeMillis(), format);
    }

    /**
     * True while now is less than 15 seconds past end, and for any end in the future, since the
     * difference is then negative.
     */
    public static boolean showLive(long end) {
        long now = System.currentTimeMillis();
        return now - end < 1000 * 15;

    }

    public static String getLiveGameDate(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd, h:mm a", Locale.getDefault());
        Date nowData = new Date(time);
        String data = formatter.format(nowData);
        // The day is compared, year included, not the shown minute.
        return getDateFormat().format(nowData).equals(getDateFormat().format(new Date())) ? "TODAY " + getChatTime(time) : data;
    }

    /**
     * Month and day followed by a hyphen; getEndDate gives the matching day-and-year text.
     */
    public static String getStartDate(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd-", Locale.getDefault());
        Date date = new Date(time);
        return formatter.format(date);
    }

    public static String getEndDate(long time) {
        SimpleDateFormat formatter = new SimpleDateFormat("dd, yyy", Locale.getDefault());
        Date date = new Date(time);
        return formatter.format(date);
    }

    /**
     * Formats in the default time zone, unlike formatLiveTime, so the result is the minute and
     * second fields of time read as an instant.
     */
    public static String seconds2MinLive(long time) {
        SimpleDateFormat format = new SimpleDateFormat("mm:ss", Locale.getDefault());
        return format.format(new Date(time));
    }

    /**
     * This and the next two return one field of time as a two-digit string in the default zone:
     * day of month, hour of day, and minute.
     */
    public static String days2Min(long time) {
        SimpleDateFormat format = new SimpleDateFormat("dd", Locale.getDefault());
        return format.format(new Date(time));
    }

    public static String hourss2Min(long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH", Locale.getDefault());
        return format.format(new Date(time));
    }

    public static String mins2Min(long time) {
        SimpleDateFormat format = new SimpleDateFormat("mm", Locale.getDefault());
        return format.format(new Date(time));
    }
    /**
     * Gives the same yyyyMMdd string as getLogTime.
     */
    public static String getDisplayDate() {
        String format = "yyyyMMdd";
        return formatDate(System.currentTimeMillis(), format);
    }
}
