/*
 * Formats and compares calendar dates for display, mostly from compact yyyyMMdd or yyyyMMddHHmmss
 * strings and from epoch milliseconds. The day-window checks and day-boundary helpers build
 * Calendar instances in a named zone, or in the device zone when none is given, and compare epoch
 * values. The localized formatters ask LanguageManager whether the language is German, French,
 * Japanese or Chinese, fall back to an English order otherwise, and take month names from the
 * monthNames table. That table and the week-name tables are read from MainApplication's context
 * when the class is first initialized, so the application must exist before any member is touched.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import net.jalvinex.network2.model.bean.TimezonesBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.main.application.MainApplication;
import net.jalvinex.wansviewplus.support.utils.file.FileUtil;

/**
 * All members are static, so callers use it without an instance; being abstract, it cannot be
 * created with new.
 */
public abstract class DateUtils {


    /**
     * The shared formatters use the default locale and zone.
     */
    public static SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");

    /**
     * The quoted 'Z' is a literal letter, so the text ends in Z but the fields are formatted in
     * this formatter's own zone, which is the device default when created.
     */
    public static SimpleDateFormat isoUtcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    /**
     * Hours, minutes and seconds carry h, m and s suffixes, so 14:07:09 becomes 14h07m09s and the
     * result holds no colons.
     */
    public static SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyy-MM-dd-HH'h'mm'm'ss's'");

    /**
     * Same shape as fileNameFormat with milliseconds appended right after the s, so 14:07:09.042
     * becomes 14h07m09s042.
     */
    public static SimpleDateFormat fileNameMillisFormat = new SimpleDateFormat("yyyy-MM-dd-HH'h'mm'm'ss's'SSS");


    /**
     * Indexed 0 to 11 like Calendar.MONTH, so callers pass a Calendar month directly or a 1-based
     * month minus one. The strings are read once at class initialization, so they keep the
     * language that was active at that moment.
     */
    public static String[] monthNames = new String[]{MainApplication.getApplication().getContext().getResources().getString(R.string.set_jan), MainApplication.getApplication().getContext().getResources().getString(R.string.set_feb), MainApplication.getApplication().getContext().getResources().getString(R.string.set_mar), MainApplication.getApplication().getContext().getResources().getString(R.string.set_apr), MainApplication.getApplication().getContext().getResources().getString(R.string.set_may), MainApplication.getApplication().getContext().getResources().getString(R.string.set_jun), MainApplication.getApplication().getContext().getResources().getString(R.string.set_jul), MainApplication.getApplication().getContext().getResources().getString(R.string.set_aug), MainApplication.getApplication().getContext().getResources().getString(R.string.set_sept), MainApplication.getApplication().getContext().getResources().getString(R.string.set_oct), MainApplication.getApplication().getContext().getResources().getString(R.string.set_nov), MainApplication.getApplication().getContext().getResources().getString(R.string.set_dec)};

    /**
     * Sunday sits at index 0, so Calendar.DAY_OF_WEEK minus one indexes it; the entries come from
     * the _first variants of the day strings.
     */
    public static String[] weekNamesSundayStart = {MainApplication.getApplication().getContext().getResources().getString(R.string.set_sunday_first), MainApplication.getApplication().getContext().getResources().getString(R.string.set_monday_first), MainApplication.getApplication().getContext().getResources().getString(R.string.set_tuesday_first), MainApplication.getApplication().getContext().getResources().getString(R.string.set_wednesday_first), MainApplication.getApplication().getContext().getResources().getString(R.string.set_thursday_first), MainApplication.getApplication().getContext().getResources().getString(R.string.set_friday_first), MainApplication.getApplication().getContext().getResources().getString(R.string.set_saturday_first)};

    /**
     * Monday sits at index 0 and Sunday at index 6.
     */
    public static String[] weekNamesMondayStart = {MainApplication.getApplication().getContext().getResources().getString(R.string.set_monday), MainApplication.getApplication().getContext().getResources().getString(R.string.set_tuesday), MainApplication.getApplication().getContext().getResources().getString(R.string.set_wednesday), MainApplication.getApplication().getContext().getResources().getString(R.string.set_thursday), MainApplication.getApplication().getContext().getResources().getString(R.string.set_friday), MainApplication.getApplication().getContext().getResources().getString(R.string.set_saturday), MainApplication.getApplication().getContext().getResources().getString(R.string.set_sunday)};

    /**
     * Same Sunday-first order as weekNamesSundayStart but built from the plain day strings.
     */
    public static String[] weekNamesSundayFirst = {MainApplication.getApplication().getContext().getResources().getString(R.string.set_sunday), MainApplication.getApplication().getContext().getResources().getString(R.string.set_monday), MainApplication.getApplication().getContext().getResources().getString(R.string.set_tuesday), MainApplication.getApplication().getContext().getResources().getString(R.string.set_wednesday), MainApplication.getApplication().getContext().getResources().getString(R.string.set_thursday), MainApplication.getApplication().getContext().getResources().getString(R.string.set_friday), MainApplication.getApplication().getContext().getResources().getString(R.string.set_saturday)};


    /**
     * Reads the first eight characters as yyyyMMdd and returns true when that date is today in the
     * given zone. It measures from that date's 00:00:00 to 23:59:59 of the current day, both in
     * the zone, and accepts a gap of 0 to 24 hours.
     */
    public static boolean isTodayInTimezone(String dateString, String timezone) {
        try {
            String year = dateString.substring(0, 4);
            String month = dateString.substring(4, 6);
            String day = dateString.substring(6, 8);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone(timezone));
            // The month in the string is 1-based and Calendar's is 0-based, hence the minus one.
            calendar.set(Integer.valueOf(year), Integer.valueOf(month) - 1, Integer.valueOf(day));
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            // The daylight offset at each end is added so the two instants are compared as
            // wall-clock times; without it, a daylight change between them would shift the gap by
            // an hour.
            int dstTimeZoneStartOffset = calendar.get(Calendar.DST_OFFSET);

            Calendar calendarNow = Calendar.getInstance();
            calendarNow.setTimeZone(TimeZone.getTimeZone(timezone));
            // Today's date is taken in the given zone, and only its time of day is then moved to
            // 23:59:59.
            calendarNow.setTimeInMillis(System.currentTimeMillis());
            calendarNow.set(Calendar.HOUR_OF_DAY, 23);
            calendarNow.set(Calendar.MINUTE, 59);
            calendarNow.set(Calendar.SECOND, 59);
            int dstTimeZoneEndOffset = calendarNow.get(Calendar.DST_OFFSET);

            // Today's date gives a gap of 23h59m59s and passes; yesterday gives 47h59m59s and a
            // future date a negative gap, so both fail.
            return ((calendarNow.getTimeInMillis() + dstTimeZoneEndOffset) - (calendar.getTimeInMillis() + dstTimeZoneStartOffset)) >= 0
                    && ((calendarNow.getTimeInMillis() + dstTimeZoneEndOffset) - (calendar.getTimeInMillis() + dstTimeZoneStartOffset)) <= 24 * 60 * 60 * 1000;
        }catch (Exception e){
            // A short string, non-numeric digits or any other error inside the try is logged and
            // counts as not today.
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Returns false at once when AppEnvironment disables the window, and defers to
     * isTodayInTimezone when only today counts. Otherwise it repeats that check with a 48-hour
     * limit: today (about 24 h) and yesterday (47h59m59s) pass, while the day before yesterday
     * (71h59m59s) and future dates fail.
     */
    public static boolean isWithinTwoDays(String dateString, String timezone) {
        if (AppEnvironment.isTwoDayWindowDisabled()) return false;
        // 只判断今天
        if(AppEnvironment.isTodayOnlyWindow()){
            return isTodayInTimezone(dateString, timezone);
        }
        try {
            String year = dateString.substring(0, 4);
            String month = dateString.substring(4, 6);
            String day = dateString.substring(6, 8);

            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getTimeZone(timezone));
            calendar.set(Integer.valueOf(year), Integer.valueOf(month) - 1, Integer.valueOf(day));
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            int dstTimeZoneStartOffset = calendar.get(Calendar.DST_OFFSET);


            Calendar calendarNow = Calendar.getInstance();
            calendarNow.setTimeZone(TimeZone.getTimeZone(timezone));
            calendarNow.setTimeInMillis(System.currentTimeMillis());
            calendarNow.set(Calendar.HOUR_OF_DAY, 23);
            calendarNow.set(Calendar.MINUTE, 59);
            calendarNow.set(Calendar.SECOND, 59);
            int dstTimeZoneEndOffset = calendarNow.get(Calendar.DST_OFFSET);

            // The limit is 2 * 86,400,000 = 172,800,000 ms, which still fits in int arithmetic
            // below Integer.MAX_VALUE.
            return ((calendarNow.getTimeInMillis() + dstTimeZoneEndOffset) - (calendar.getTimeInMillis() + dstTimeZoneStartOffset)) >= 0
                    && ((calendarNow.getTimeInMillis() + dstTimeZoneEndOffset) - (calendar.getTimeInMillis() + dstTimeZoneStartOffset)) <= 2 * 24 * 60 * 60 * 1000;
        }catch (Exception e){
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the clock through a new Date; isFutureDate compares against this value.
     */
    public static final long currentTimeMillis() {
        Date now = new Date();
        return now.getTime();
    }

    /**
     * 获取当前月的表示
     *
     * @param yearMonth 传进来的月份
     */
    public static String getMonthName(String yearMonth) {
        // parseMonth only returns 1 to 12, so the 0-based index is always in range, and unreadable
        // input shows the January name.
        int monthNo = parseMonth(yearMonth);
        return monthNames[monthNo - 1];
    }

    /**
     * 获取上一个月
     */
    public static String getPreviousMonthName(String yearMonth) {
        String previousMonthName;
        int monthNo = parseMonth(yearMonth);
        // January wraps to December at index 11; other months use monthNo - 2, so "03" gives index
        // 1, the February name.
        if (monthNo != 1) {
            previousMonthName = monthNames[monthNo - 2];
        } else {
            previousMonthName = monthNames[11];
        }
        return previousMonthName;
    }

    /**
     * Parses a month such as "03" or "3". Non-numeric text, null, or a number outside 1 to 12
     * falls back to 1, so callers can index monthNames with the result minus one without a range
     * check.
     */
    public static int parseMonth(String yearMonth) {
        int monthNo = 1;
        try {
            monthNo = Integer.parseInt(yearMonth);
            if (monthNo < 1 || monthNo > 12) {
                monthNo = 1;
            }
        } catch (NumberFormatException e) {
        }
        // The empty catch is what turns unparseable text into the fallback of 1.
        return monthNo;
    }

    /**
     * Formats an epoch-millisecond time in the device zone as a date followed by the time. The
     * date order depends on the language, and the 0-based Calendar.MONTH indexes monthNames
     * directly.
     */
    public static String formatDateTimeLocalized(long timestamp) {
        Date date = new Date(timestamp);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // Day, hour and minute are zero-padded to two digits, so 7 becomes 07; the year and month
        // name are not padded.
        String dayString = day < 10 ? "0" + String.valueOf(day) : String.valueOf(day);
        String hourString = hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour);
        String minuteString = minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute);


        StringBuilder sb = new StringBuilder();
        if (LanguageManager.isGerman()) {// DE
            sb.append(dayString).append(".").append(monthNames[month]);
            // The space is skipped after an abbreviated name that ends in a dot, so the dot itself
            // separates month and year.
            if (!monthNames[month].endsWith(".")) {
                sb.append(" ");
            }
            sb.append(String.valueOf(year));
        } else if (LanguageManager.isFrench()) {// FR
            sb.append(dayString).append(" ").append(monthNames[month]);
            if (!monthNames[month].endsWith(".")) {
                sb.append(" ");
            }
            sb.append(String.valueOf(year));
        } else if (LanguageManager.isJapanese()) {// JP
            // Japanese and Chinese share one order: year, the pickerview_year string, month name,
            // day, then the pickerview_day string.
            sb.append(year).append(MainApplication.getApplication().getContext().getResources().getString(R.string.pickerview_year)).append(monthNames[month]).append(dayString).append(MainApplication.getApplication().getContext().getResources().getString(R.string.pickerview_day));
        } else if (LanguageManager.isChinese()) {// CN
            sb.append(year).append(MainApplication.getApplication().getContext().getResources().getString(R.string.pickerview_year)).append(monthNames[month]).append(dayString).append(MainApplication.getApplication().getContext().getResources().getString(R.string.pickerview_day));
        } else { // EN
            // The month name and day run together with no space, followed by a dot and the year.
            sb.append(monthNames[month]).append(dayString).append(".").append(String.valueOf(year));
        }
        // The time is always appended in 24-hour form, such as " 09:05".
        sb.append(" ").append(hourString).append(":").append(minuteString);
        return sb.toString();
    }

    /**
     * Splits milliseconds into hours, minutes and seconds and drops any part of a second. Hours do
     * not wrap at 24 and can grow past two digits: 3,725,000 ms gives 01:02:05, and 100 hours
     * gives 100:00:00.
     */
    public static String formatDurationHms(long durationMillis) {
        int totalSeconds = (int) (durationMillis / 1000);
        int totalMinutes = totalSeconds / 60;
        int totalHours = totalMinutes / 60;

        // The remainders are taken only after the larger units have been derived from the full
        // totals, so these lines must stay after the divisions above.
        totalSeconds = totalSeconds % 60;
        totalMinutes = totalMinutes % 60;

        String minutes = totalMinutes < 10 ? "0" + String.valueOf(totalMinutes) : String.valueOf(totalMinutes);
        String seconds = totalSeconds < 10 ? "0" + String.valueOf(totalSeconds) : String.valueOf(totalSeconds);
        String hours = totalHours < 10 ? "0" + String.valueOf(totalHours) : String.valueOf(totalHours);

        return hours + ":" + minutes + ":" + seconds;
    }

    /**
     * Turns a yyyyMMddHHmmss string into yyyy-MM-dd HH:mm and drops the seconds. Any length other
     * than 14 gives null, the digits are copied without checking, and the argument must not be
     * null.
     */
    public static String formatCompactDateTime(String compactDateTime) {
        if (compactDateTime.length() != 14) return null;

        String year = compactDateTime.substring(0, 4);
        String month = compactDateTime.substring(4, 6);
        String day = compactDateTime.substring(6, 8);

        String hour = compactDateTime.substring(8, 10);
        String minute = compactDateTime.substring(10, 12);

        StringBuilder builder = new StringBuilder(year);
        builder.append("-").append(month).append("-").append(day).append(" ").append(hour).append(":").append(minute);
        return builder.toString();
    }

    /**
     * Both strings must parse as yyyyMMdd. They are read with the shared compactDateFormat in the
     * device zone, so the count is in calendar days there.
     */
    public static int daysBetween(String smdate, String bdate) {
        Date start = null;
        Date end = null;
        try {
            start = compactDateFormat.parse(smdate);
            end = compactDateFormat.parse(bdate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The difference is rounded to whole days, so a daylight-saving hour in between loses no
        // day, and is negative when bdate is earlier. For example, 20240101 and 20240103 give 2.
        long time = end.getTime() - start.getTime();
        int days = (int) Math.round(time / (1000.0 * 60 * 60 * 24));
        return days;
    }

    /**
     * Returns the number of days from the given yyyyMMdd date to today in the device zone, plus
     * one. A date that is today, in the future or unreadable gives 0. Yesterday gives 2 and three
     * days ago gives 4, so both end days are counted.
     */
    public static long daysSince(String yyyyMMdd) {
        try {
            String year = yyyyMMdd.substring(0, 4);
            String month = yyyyMMdd.substring(4, 6);
            String day = yyyyMMdd.substring(6, 8);

            //获取字符串时间的时间戳
            Calendar calendar = Calendar.getInstance();
            // The month is shifted to Calendar's 0-based value; the time fields are then cleared
            // so only the date remains.
            calendar.set(Integer.valueOf(year), Integer.valueOf(month) - 1, Integer.valueOf(day));
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            //获取当前的时间戳
            Calendar calendarNow = Calendar.getInstance();
            calendarNow.set(Calendar.HOUR_OF_DAY, 0);
            calendarNow.set(Calendar.MINUTE, 0);
            calendarNow.set(Calendar.SECOND, 0);
            calendarNow.set(Calendar.MILLISECOND, 0);

            // Both sides are midnight with zeroed milliseconds; rounding makes this a whole-day
            // count in the device zone even across a daylight-saving change.
            long days = Math.round((calendarNow.getTime().getTime() - calendar.getTime().getTime()) / (1000.0 * 3600 * 24));

            // Only past dates are counted; a zero or negative difference falls through to the
            // final return of 0.
            if (days > 0) {
                return days + 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Formats in compactDateFormat's zone, the device default as created above;
     * formatCompactDateInZone gives the same shape for a named zone.
     */
    public static String formatCompactDate(long timestamp) {
        Date date = new Date(timestamp);
        return compactDateFormat.format(date);
    }

    /**
     * Builds yyyyMMdd by hand from a Calendar in the named zone rather than changing the shared
     * formatter's zone. Calendar.MONTH is 0-based, so a value below 9 means months 1 to 9, which
     * need a leading zero: MONTH 8 prints 09 and MONTH 9 prints 10.
     */
    public static String formatCompactDateInZone(long timestamp, String timezone) {
        Calendar calendarView = Calendar.getInstance();
        calendarView.setTimeZone(TimeZone.getTimeZone(timezone));
        calendarView.setTimeInMillis(timestamp);
        StringBuilder builder = new StringBuilder();
        // 获取当前年份
        builder.append(calendarView.get(Calendar.YEAR));

        // 获取当前月份
        if (calendarView.get(Calendar.MONTH) < 9) {
            builder.append("0");
        }
        builder.append(calendarView.get(Calendar.MONTH) + 1);
        // 获取当前月份的日期号码
        if (calendarView.get(Calendar.DAY_OF_MONTH) < 10) {
            builder.append("0");
        }
        builder.append(calendarView.get(Calendar.DAY_OF_MONTH));

        return builder.toString();
    }

    /**
     * Returns the day after a yyyyMMdd date as yyyyMMdd000000 in the device calendar. A length
     * other than 8, or digits that do not parse, gives null.
     */
    public static String getNextDayStartString(String yyyyMMdd) {
        if (yyyyMMdd.length() != 8) return null;

        try {
            String year = yyyyMMdd.substring(0, 4);
            String month = yyyyMMdd.substring(4, 6);
            String day = yyyyMMdd.substring(6, 8);

            Calendar calendar = Calendar.getInstance();
            // The fields are set one by one on a Calendar that holds the current time; the time of
            // day is left alone because only the date is printed.
            calendar.set(Calendar.YEAR, Integer.valueOf(year));
            calendar.set(Calendar.MONTH, Integer.valueOf(month) - 1);
            calendar.set(Calendar.DAY_OF_MONTH, Integer.valueOf(day));

            // add carries over month and year ends, so day 31 of a 31-day month becomes day 1 of
            // the next month, and the last day of December moves to 0101 of the next year.
            calendar.add(Calendar.DAY_OF_MONTH, 1);

            StringBuilder builder = new StringBuilder();
            // 获取当前年份
            builder.append(calendar.get(Calendar.YEAR));

            // 获取当前月份
            if (calendar.get(Calendar.MONTH) < 9) {
                builder.append("0");
            }
            builder.append(calendar.get(Calendar.MONTH) + 1);
            // 获取当前月份的日期号码
            if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {
                builder.append("0");
            }
            // The six zeros stand for 00:00:00 and complete the 14-character yyyyMMddHHmmss shape
            // that formatCompactDateTime and getTimeOfDay read.
            builder.append(calendar.get(Calendar.DAY_OF_MONTH)).append("000000");

            return builder.toString();
        } catch (Exception e) {

            e.printStackTrace();
        }

        return null;
    }

    /**
     * Looks the zone up through FileUtil's timezone data and formats today's date as yyyyMMdd in
     * the tzGmt id it returns.
     */
    public static String getCurrentDateForTimezone(Context context, String timezone) {
        // The application's fileIO must be a FileUtil at run time; otherwise this cast throws
        // ClassCastException.
        FileUtil fileIO = (FileUtil) MainApplication.getApplication().fileIO;
        TimezonesBean.TimezoneInfo timezoneInfo = fileIO.getTimezoneInfo(context, timezone);
        Date date = new Date();
        // A formatter of its own takes the zone, so the shared one keeps the default zone. The
        // zone is set only when the lookup returns a non-empty GMT id; otherwise it is the default.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        if (timezoneInfo != null && !TextUtils.isEmpty(timezoneInfo.tzGmt)) {
            String gmt = timezoneInfo.tzGmt;
            format.setTimeZone(TimeZone.getTimeZone(gmt));
        }
        return format.format(date);
    }

    /**
     * 格式化时分
     */
    public static String formatHourMinute(long timeStamp) {
        // A new formatter on each call, in the device zone and default locale, gives zero-padded
        // 24-hour HH:mm.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        Date date = new Date(timeStamp);
        return simpleDateFormat.format(date);
    }

    /**
     * A null zone falls back to formatHourMinute in the device zone. Otherwise the method builds
     * HH:mm from a Calendar in the named zone, padding each part, so 9:05 becomes 09:05. An id
     * that TimeZone.getTimeZone does not recognize yields GMT.
     */
    public static String formatHourMinuteInZone(long timestamp, String timezone) {
        if (timezone == null) {
            return formatHourMinute(timestamp);
        }
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        calendar.setTimeInMillis(timestamp);

        StringBuilder sb = new StringBuilder();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        if (hour < 10) sb.append("0");
        sb.append(hour);
        sb.append(":");
        if (minute < 10) sb.append("0");
        sb.append(minute);

        return sb.toString();
    }

    /**
     * 格式化时间
     */
    public static String formatTimeHms(long timeStamp) {
        // Locale.getDefault() is passed explicitly; the zone is still the device default.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        Date date = new Date(timeStamp);
        return simpleDateFormat.format(date);
    }

    /**
     * Uses the same null fallback and padding as formatHourMinuteInZone and adds seconds.
     * append(0) appends the int zero, which prints the same digit as "0".
     */
    public static String formatTimeHmsInZone(long timestamp, String timezone) {
        if (timezone == null) {
            return formatTimeHms(timestamp);
        }
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        calendar.setTimeInMillis(timestamp);

        StringBuilder sb = new StringBuilder();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        if (hour < 10) sb.append(0);
        sb.append(hour).append(":");
        if (minute < 10) sb.append(0);
        sb.append(minute).append(":");
        if (second < 10) sb.append(0);
        sb.append(second);

        return sb.toString();
    }

    /**
     * Gives HHmmss with no separators, so 14:07:09 becomes 140709. The zone comes first in the
     * arguments here, and it must not be null because there is no fallback.
     */
    public static String formatTimeCompactInZone(String timezone, long timestamp) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        calendar.setTimeInMillis(timestamp);

        StringBuilder sb = new StringBuilder();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        if (hour < 10) sb.append(0);
        sb.append(hour);
        if (minute < 10) sb.append(0);
        sb.append(minute);
        if (second < 10) sb.append(0);
        sb.append(second);

        return sb.toString();
    }


    /**
     * Reads only the year and month from a yyyyMMdd string; the day plays no part. German and
     * French print the month name, a space unless the name ends with a dot, then the year.
     * Japanese and Chinese print year, the year suffix, then month, and others join the month name
     * and year with no space. A length other than 8 gives null.
     */
    public static String formatYearMonthDayLocalized(String yyyyMMdd) {
        if (yyyyMMdd.length() != 8) return null;

        StringBuilder builder = new StringBuilder();

        String year = yyyyMMdd.substring(0, 4);
        String month = yyyyMMdd.substring(4, 6);

        if (LanguageManager.isGerman()) { // DE
            builder.append(getMonthName(month));
            if (!getMonthName(month).endsWith(".")) {
                builder.append(" ");
            }
            builder.append(year);

        } else if (LanguageManager.isFrench()) { // FR
            builder.append(getMonthName(month));
            if (!getMonthName(month).endsWith(".")) {
                builder.append(" ");
            }
            builder.append(year);

        }else if(LanguageManager.isJapanese()){// JP
            builder.append(year).append(MainApplication.getApplication().getContext().getResources().getString(R.string.pickerview_year)).append(getMonthName(month));
        }else if (LanguageManager.isChinese()) { // CN
            builder.append(year).append(MainApplication.getApplication().getContext().getResources().getString(R.string.pickerview_year)).append(getMonthName(month));
        } else { // EN
            builder.append(getMonthName(month)).append(year);
        }

        return builder.toString();
    }

    /**
     * The argument is divided by 1000 first, so it is read as milliseconds. Hours and minutes
     * appear only when non-zero, each followed by an apostrophe, while seconds always appear with
     * a double quote: 3,725,000 gives 1'02'05" and 5,000 gives 05".
     */
    public static String formatDurationShort(long durationSeconds){
        StringBuilder builder = new StringBuilder();

        long seconds = durationSeconds /1000;

        int hours = (int) (seconds/3600);
        seconds = seconds %3600;
        int minutes = (int) (seconds/60);
        seconds = seconds%60;

        if(hours > 0){
            builder.append(hours).append("'");
        }

        // With zero minutes the minute part is left out entirely, so 3,605,000 gives 1'05".
        if(minutes > 0){
            if(minutes < 10) builder.append("0");
            builder.append(minutes).append("'");
        }

        if(seconds < 10){
            builder.append("0");
        }
        builder.append(seconds).append("\"");

        return builder.toString();
    }

    /**
     * Uses the same language orders as formatDateTimeLocalized, but from a yyyyMMdd string,
     * keeping the day as its two digits. A string longer than 8 is accepted and only its first
     * eight characters are read, while a shorter one gives null.
     */
    public static String formatDateLocalized(String yyyyMMdd) {
        if (yyyyMMdd.length() < 8) return null;

        StringBuilder builder = new StringBuilder();

        String year = yyyyMMdd.substring(0, 4);
        String month = yyyyMMdd.substring(4, 6);
        String day = yyyyMMdd.substring(6, 8);

        if (LanguageManager.isGerman()) { // DE
            builder.append(day).append(".").append(getMonthName(month));
            if (!getMonthName(month).endsWith(".")) {
                builder.append(" ");
            }
            builder.append(year);

        } else if (LanguageManager.isFrench()) { // FR
            builder.append(day).append(" ").append(getMonthName(month));
            if (!getMonthName(month).endsWith(".")) {
                builder.append(" ");
            }
            builder.append(year);

        }else if (LanguageManager.isJapanese()) { // JP
            builder.append(year).append(MainApplication.getApplication().getContext().getResources().getString(R.string.pickerview_year)).append(getMonthName(month)).append(day).append(MainApplication.getApplication().getContext().getResources().getString(R.string.pickerview_day));
        }else if (LanguageManager.isChinese()) { // CN
            builder.append(year).append(MainApplication.getApplication().getContext().getResources().getString(R.string.pickerview_year)).append(getMonthName(month)).append(day).append(MainApplication.getApplication().getContext().getResources().getString(R.string.pickerview_day));
        }
        else { // EN
            builder.append(getMonthName(month)).append(day).append(".").append(year);
        }

        return builder.toString();
    }

    //    yyyyMMddHHmmss
    public static String getTimeOfDay(String dateTime) {
        // Returns only HH:mm from a 14-character yyyyMMddHHmmss string, or an empty string for
        // null, empty or other lengths; the digits are not validated.
        if (TextUtils.isEmpty(dateTime) || dateTime.length() != 14) {
            return "";
        }
        String year = dateTime.substring(0, 4);
        String month = dateTime.substring(4, 6);
        String day = dateTime.substring(6, 8);

        String hour = dateTime.substring(8, 10);
        String minute = dateTime.substring(10, 12);
        String second = dateTime.substring(12, 14);

        StringBuilder builder = new StringBuilder(hour);
        builder.append(":").append(minute);

        return builder.toString();
    }

    /**
     * A device-zone file-name stamp with milliseconds, through the shared fileNameMillisFormat.
     */
    public static String formatFileTimestampMillis(long timestamp) {
        Date date = new Date(timestamp);
        return fileNameMillisFormat.format(date);
    }

    /**
     * Prints the month before the one in a yyyyMMdd string, with its year, in the same language
     * orders as formatYearMonthDayLocalized. For month 01 of year Y it prints December with Y-1.
     */
    public static String formatPreviousDayLocalized(String yyyyMMdd) {
        if (yyyyMMdd.length() != 8) return null;

        StringBuilder builder = new StringBuilder();

        String year = yyyyMMdd.substring(0, 4);
        String month = yyyyMMdd.substring(4, 6);

        int monthNo = parseMonth(month);
        // If the year text is not numeric, yearNo stays 0; yearNo is used only in the January
        // branch.
        int yearNo = 0;
        try {
            yearNo = Integer.parseInt(year);
        } catch (NumberFormatException e) {
        }


        // The January branch appends the December name and the decremented year directly, without
        // the dot check used in the other branch.
        if (monthNo == 1) {
            if (LanguageManager.isGerman()) {
                builder.append(monthNames[11]).append(yearNo - 1);
            } else if (LanguageManager.isFrench()) {
                builder.append(monthNames[11]).append(yearNo - 1);
            }else if(LanguageManager.isJapanese()){
                builder.append(yearNo - 1).append(MainApplication.getApplication().getContext().getResources().getString(R.string.pickerview_year)).append(monthNames[11]);
            } else if (LanguageManager.isChinese()) {
                builder.append(yearNo - 1).append(MainApplication.getApplication().getContext().getResources().getString(R.string.pickerview_year)).append(monthNames[11]);
            } else {
                builder.append(monthNames[11]).append(yearNo - 1);
            }
        } else {
            if (LanguageManager.isGerman()) { // DE
                builder.append(getPreviousMonthName(month));
                if (!getPreviousMonthName(month).endsWith(".")) {
                    builder.append(" ");
                }
                builder.append(year);

            } else if (LanguageManager.isFrench()) { // FR
                builder.append(getPreviousMonthName(month));
                if (!getPreviousMonthName(month).endsWith(".")) {
                    builder.append(" ");
                }
                builder.append(year);

            }else if (LanguageManager.isJapanese()) { // JP
                builder.append(year).append(MainApplication.getApplication().getContext().getResources().getString(R.string.pickerview_year)).append(getPreviousMonthName(month));
            } else if (LanguageManager.isChinese()) { // CN
                builder.append(year).append(MainApplication.getApplication().getContext().getResources().getString(R.string.pickerview_year)).append(getPreviousMonthName(month));
            }
            else { // EN
                builder.append(getPreviousMonthName(month)).append(year);
            }
        }

        return builder.toString();
    }

    /**
     * Shows month, day and time for an epoch-millisecond time in the named zone, or in the device
     * zone when the zone is null or empty. The day number and hour are not padded but the minute
     * is, so 9:05 prints as 9:05.
     */
    public static String formatMonthDayTimeLocalized(long timestamp, String timezone) {
        Calendar calendarView = Calendar.getInstance();
        if (!TextUtils.isEmpty(timezone)) {
            calendarView.setTimeZone(TimeZone.getTimeZone(timezone));
        }
        calendarView.setTimeInMillis(timestamp);

        int month = calendarView.get(Calendar.MONTH);
        int day = calendarView.get(Calendar.DAY_OF_MONTH);
        int hour = calendarView.get(Calendar.HOUR_OF_DAY);
        int minute = calendarView.get(Calendar.MINUTE);

        StringBuilder builder = new StringBuilder();
        if (LanguageManager.isGerman()) {
            builder.append(monthNames[month]);
            if(!monthNames[month].endsWith(".")){
                builder.append(" ");
            }
            builder.append(day);
        } else if (LanguageManager.isFrench()) {
            builder.append(monthNames[month]);
            if(!monthNames[month].endsWith(".")){
                builder.append(" ");
            }
            builder.append(day);
        }else if (LanguageManager.isJapanese()) {
            builder.append(monthNames[month]).append(day).append(MainApplication.getApplication().getContext().getResources().getString(R.string.pickerview_day));
        }else if (LanguageManager.isChinese()) {
            builder.append(monthNames[month]).append(day).append(MainApplication.getApplication().getContext().getResources().getString(R.string.pickerview_day));
        }
        else {
            builder.append(monthNames[month]).append(day);
        }
        builder.append(" ").append(hour).append(":");
        if (minute < 10) builder.append(0);
        builder.append(minute);

        return builder.toString();
    }

    /**
     * Gives the month name and two-digit day from a yyyyMMdd string, or null for null, empty or
     * other lengths. German, French, Japanese and the fallback put a space between month and day,
     * Chinese does not, and Japanese and Chinese add the day suffix.
     */
    public static String formatMonthDayLocalized(String yyyyMMdd) {
        if (TextUtils.isEmpty(yyyyMMdd) || yyyyMMdd.length() != 8) {
            return null;
        }

        StringBuilder builder = new StringBuilder();

        String year = yyyyMMdd.substring(0, 4);
        String month = yyyyMMdd.substring(4, 6);
        String day = yyyyMMdd.substring(6, 8);

        if (LanguageManager.isGerman()) {
            builder.append(getMonthName(month)).append(" ").append(day);
        } else if (LanguageManager.isFrench()) {
            builder.append(getMonthName(month)).append(" ").append(day);
        }else if (LanguageManager.isJapanese()) {
            builder.append(getMonthName(month)).append(" ").append(day).append(MainApplication.getApplication().getContext().getResources().getString(R.string.pickerview_day));
        }else if (LanguageManager.isChinese()) {
            builder.append(getMonthName(month)).append(day).append(MainApplication.getApplication().getContext().getResources().getString(R.string.pickerview_day));
        }
        else {
            builder.append(getMonthName(month)).append(" ").append(day);
        }

        return builder.toString();
    }

    /**
     * Moves an epoch-millisecond time back to 00:00:00.000 of its day in the named zone, or in the
     * device zone when the zone is null or empty.
     */
    public static long startOfDay(long timeStamp, String timezone) {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(timezone)) {
            calendar.setTimeZone(TimeZone.getTimeZone(timezone));
        }

        calendar.setTimeInMillis(timeStamp);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * Returns the first instant after the day that holds the time, in the same zone rules as
     * startOfDay; together the two bound a half-open day, which is 23 or 25 hours long across a
     * daylight change.
     */
    public static long endOfDay(long timestamp, String timezone) {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(timezone)) {
            calendar.setTimeZone(TimeZone.getTimeZone(timezone));
        }

        calendar.setTimeInMillis(timestamp);
        // The lenient Calendar resolves hour 24 as 00:00 of the next day, so the result is that
        // midnight and not 23:59:59.999.
        calendar.set(Calendar.HOUR_OF_DAY, 24);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);

        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    /** The start of the day that holds the given time, in the zone; both in epoch seconds. */
    public static long getDayStartTs(long seconds, String timezone) {
        // Seconds are scaled to milliseconds and back; the division is exact because startOfDay
        // clears the milliseconds.
        return startOfDay(seconds * 1000, timezone) / 1000;
    }

    /** The start of the next day, as endOfDay gives it, in epoch seconds. */
    public static long getDayEndTs(long seconds, String timezone) {
        return endOfDay(seconds * 1000, timezone) / 1000;
    }

    /**
     * Returns midnight of a yyyyMMdd date in the device zone as epoch milliseconds, or -1 for a
     * length other than 8 or for non-numeric digits.
     */
    public static long parseDateToMillis(String yyyyMMdd){
        if (yyyyMMdd.length() != 8) return -1;

        try {
            String year = yyyyMMdd.substring(0, 4);
            String month = yyyyMMdd.substring(4, 6);
            String day = yyyyMMdd.substring(6, 8);

            Calendar calendar = Calendar.getInstance();
            calendar.set(Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day), 0, 0, 0);

            // set(y, m, d, h, min, s) leaves the current milliseconds in place, so they are
            // cleared here to land exactly on midnight.
            calendar.set(Calendar.MILLISECOND, 0);

            return calendar.getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
    /**
     * A device-zone file-name stamp without milliseconds, through the shared fileNameFormat.
     */
    public static String formatFileTimestamp(long timestamp) {
        Date date = new Date(timestamp);
        return fileNameFormat.format(date);
    }

    /** 可将传递进来的年月日转化为时间戳，对比时间戳的大小就可以判断时间的顺序
     * @param year
     * @param month
     * @param day
     * @return 是否是未来的时间
     */
    public static boolean isFutureDate(int year,int month,int day){
        Calendar calendar = Calendar.getInstance();
        // month is Calendar's 0-based month, so 0 means January. set keeps the current time of
        // day, taken before currentTimeMillis reads the clock, so today's date compares as not in
        // the future.
        calendar.set(year,month,day);
        return calendar.getTimeInMillis()>(DateUtils.currentTimeMillis());
    }


    /**
     * 判断两个时间戳是同一天
     */
    public static boolean isSameDay(long timeStamp1, long timeStamp2) {
        Date date = new Date(timeStamp1);
        Date date1 = new Date(timeStamp2);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(date1);

        // Year, month and day in the device zone must all match, since month and day alone repeat
        // every year.
        return calendar.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
                && calendar.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 判断两个时间戳是否是同一天
     * @param timeStamp1
     * @param timeStamp2
     * @param timezone
     */
    public static boolean isSameDayInTimezone(long timeStamp1,long timeStamp2,String timezone){

        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        calendar.setTimeInMillis(timeStamp1);
        Calendar c2 = Calendar.getInstance(TimeZone.getTimeZone(timezone));
        c2.setTimeInMillis(timeStamp2);

        // Both calendars use the named zone, so two times can share a day in one zone and not in
        // another: 23:30 and 00:30 UTC are different days in UTC but the same day at UTC+2.
        return calendar.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && calendar.get(Calendar.MONTH) == c2.get(Calendar.MONTH)
                && calendar.get(Calendar.DAY_OF_MONTH) == c2.get(Calendar.DAY_OF_MONTH);
    }
}
