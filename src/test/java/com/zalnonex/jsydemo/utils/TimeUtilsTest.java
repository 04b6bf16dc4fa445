/*
 * Checks TimeUtils' formatters against the current clock. Countdown and duration texts are built
 * from milliseconds, relative ages from epoch seconds, and day-based labels for conversation and
 * broadcast times. Where a full date is expected, it is built with TimeUtils' own formatDate or
 * formatTime, so only the choice of format is under test.
 */
package com.zalnonex.jsydemo.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class TimeUtilsTest {

    /**
     * Takes an age in seconds and passes the matching epoch-second timestamp; a negative age lies
     * in the future.
     */
    private static String ago(long seconds) {
        return TimeUtils.convertTimeToFormat(System.currentTimeMillis() / 1000 - seconds);
    }

    private static long daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, -days);
        return calendar.getTimeInMillis();
    }

    @Test
    public void formatsCountdownsDurationsAndAges() {
        // Milliseconds go in and the seconds come out as two digits: 5000 ms gives 05.
        assertEquals("59", TimeUtils.seconds2Min(59000));
        assertEquals("05", TimeUtils.seconds2Min(5000));
        // 90000 ms is 1 min 30 s and 3661000 ms is 1 h 1 min 1 s; the hour part shows only in the
        // second case.
        assertEquals("01:30", TimeUtils.formatLiveTime(90000));
        assertEquals("01:01:01", TimeUtils.formatLiveTime(3661000));

        assertEquals("Now", ago(-100));
        assertEquals("Now", ago(30));
        // Minutes are rounded down: 90 s is 1 min, and 150 s is 2 mins rather than 2.5.
        assertEquals("1 min ago", ago(90));
        assertEquals("2 mins ago", ago(150));
        assertEquals("1 hr ago", ago(3700));
        assertEquals("2 hrs ago", ago(7300));
        assertEquals("1 day ago", ago(86500));
        assertEquals("7 days ago", ago(7 * 86400 + 100));
        // Past seven days the age gives way to the full date, with the seconds turned back into
        // milliseconds.
        long old = System.currentTimeMillis() / 1000 - 8 * 86400 - 100;
        assertEquals(TimeUtils.formatTime(old * 1000), TimeUtils.convertTimeToFormat(old));
    }

    @Test
    public void conversationTimeGoesByTheDay() {
        long now = System.currentTimeMillis();
        assertEquals(TimeUtils.formatDate(now, "h:mm a"), TimeUtils.getConversationTime(now));
        assertEquals(TimeUtils.formatDate(daysAgo(10), "MM/dd/yy"), TimeUtils.getConversationTime(daysAgo(10)));
        // One day back is Yesterday, and three days back is the weekday's full US name.
        assertEquals("Yesterday", TimeUtils.getConversationTime(daysAgo(1)));
        String weekday = new SimpleDateFormat("EEEE", Locale.US).format(daysAgo(3));
        assertEquals(weekday, TimeUtils.getConversationTime(daysAgo(3)));

        // The same day a year ago is an old date, not today.
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        long old = yearAgo.getTimeInMillis();
        assertEquals(TimeUtils.formatDate(old, "MM/dd/yy"), TimeUtils.getConversationTime(old));
        assertEquals("TODAY", TimeUtils.getBroadCastDate(now));
        assertEquals(TimeUtils.formatDate(old, "MM/dd"), TimeUtils.getBroadCastDate(old));
    }
}
