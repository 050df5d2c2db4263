/*
 * Builds the current week as seven DayBean entries: getWeekData moves a Calendar to the day before
 * the first listed day and steps forward once per entry, while getWeekDay labels each weekday and
 * uses the today label for the current one.
 */
package com.live.tv.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Utils {
    public static List<DayBean> getWeekData() {
        List<DayBean> data = new ArrayList<>();
        SimpleDateFormat sdfd = new SimpleDateFormat("dd");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        // 获得当前日期
        Calendar c = Calendar.getInstance();
        int mWay = c.get(Calendar.DAY_OF_WEEK);
        int dayOfWeek = c.get(c.DAY_OF_WEEK);
        // 一周以周日开始时多加一天，使列表从周一开始；今天是周日时退回本周一，列表仍含今天
        if (c.getFirstDayOfWeek() == Calendar.SUNDAY) {
            c.add(Calendar.DAY_OF_MONTH, dayOfWeek == Calendar.SUNDAY ? -6 : 1);
        }
        // Example for a Sunday-first calendar on a Wednesday (4): adding 1 gives Thursday,
        // subtracting 4 gives the previous Sunday, so the loop lists Monday to Sunday; with any
        // other first day the list runs Sunday to Saturday.
        c.add(Calendar.DAY_OF_MONTH, -dayOfWeek);
        for (int i = 1; i <= 7; i++) {
            c.add(Calendar.DAY_OF_MONTH, 1);
            data.add(new DayBean(i, sdfd.format(c.getTime()), getWeekDay(c.get(c.DAY_OF_WEEK), mWay), c.get(c.DAY_OF_WEEK) == mWay,sdf.format(c.getTime())));
        }
        return data;
    }

    private static String getWeekDay(int day, int today) {
        String week = null;
        switch (day) {
            case 1:
                week = "周日";
                break;
            case 2:
                week = "周一";
                break;
            case 3:
                week = "周二";
                break;
            case 4:
                week = "周三";
                break;
            case 5:
                week = "周四";
                break;
            case 6:
                week = "周五";
                break;
            case 7:
                week = "周六";
                break;
            default:
                break;
        }
        // Today is matched by weekday alone, which picks one entry because the list spans seven
        // consecutive days.
        if (day == today) {
            week = "今天";
        }


        return week;
    }
}
