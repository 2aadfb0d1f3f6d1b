/*
 * Describes one cell of a calendar grid through three static factories, and the type constant
 * tells a renderer which fields apply. Empty pads leave year, month and day at 0 and hasRecord
 * false, while title and data cells carry the date.
 */
package net.jalvinex.network2.model.bean;

/**
 * One cell of the replay calendar: an empty pad, a month title, or a day that may have records.
 */
public class CalendarDayBean {
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_TITTLE = 1;
    public static final int TYPE_DATA = 2;

    private int type;
    private int year;
    private int month;
    private int day;
    private boolean hasRecord;

    public static CalendarDayBean getEmpty() {
        CalendarDayBean bean = new CalendarDayBean();
        bean.type = TYPE_EMPTY;
        return bean;
    }

    public static CalendarDayBean getTittle(int year, int month, int day) {
        CalendarDayBean bean = new CalendarDayBean();
        bean.type = TYPE_TITTLE;
        bean.year = year;
        bean.month = month;
        bean.day = day;
        return bean;
    }

    public static CalendarDayBean getData(int year, int month, int day, boolean hasRecord) {
        // Reuses the title factory to fill in the date, then overwrites the type, so getData(y, m,
        // d, true) yields TYPE_DATA (2) with the same date fields a title would hold, plus
        // hasRecord true.
        CalendarDayBean bean = getTittle(year, month, day);
        bean.type = TYPE_DATA;
        bean.hasRecord = hasRecord;
        return bean;
    }

    public int getType() {
        return type;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean isHasRecord() {
        return hasRecord;
    }
}
