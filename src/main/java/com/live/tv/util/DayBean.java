package com.live.tv.util;

// One day of the week list built by Utils.getWeekData.

/**
 * A day: position 1-7, day of month ("dd"), week-day name (or 今天), today flag and full date.
 */
public class DayBean {
    private int id;
    private String num;
    private String time;
    private boolean isToday;
    private String info;

    public DayBean(int id, String num, String time, boolean isToday, String info) {
        this.id = id;
        this.num = num;
        this.time = time;
        this.isToday = isToday;
        this.info = info;
    }

    public int getId() {
        return id;
    }

    public String getNum() {
        return num;
    }

    public String getTime() {
        return time;
    }

    public boolean isToday() {
        return isToday;
    }

    public String getInfo() {
        return info;
    }
}
