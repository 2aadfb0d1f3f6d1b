/*
 * Builds and binds the cells of a Sunday-first, seven-column calendar that runs from the month
 * where a retention window starts up to the current month, in a given time zone. setData turns
 * that span into a flat list of empty, title and day beans, marking days found in a yyyyMMdd
 * record list; the bean type becomes the view type and picks the holder. On bind, each day cell is
 * styled as future, out of window, today, weekend, recorded or selected. Only days inside the
 * window and not in the future get a click listener, which reports year, zero-based month and day
 * to the OnDateClickListener.
 */
package net.jalvinex.wansviewplus.main.device.kSeriesCamera.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import net.jalvinex.network2.model.bean.CalendarDayBean;
import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.customview.CalendarItemView;

import unnamed.DateUtils;

public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnDateClickListener listener;
    private LayoutInflater inflater;
    private List<CalendarDayBean> infos;
    private Context context;
    /**
     * Window length in days, taken from keepDays; it sets both how many months setData builds and
     * which days isInvalidDay rejects.
     */
    private int cacheDay;
    private String tz_name;
    private Calendar currentSelectDate;
    private List<String> recordDates;
    /**
     * Number of months shown, written by setData.
     */
    private int cacheMonth;
    /**
     * Today's date in tz_name, taken once in the constructor and used by isFutureDay, isToday and
     * isInvalidDay.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;

    public CalendarAdapter(Context context, String tzName, int type, int keepDays, Calendar currentDate) {
        this.cacheDay = keepDays;
        this.context = context;
        this.tz_name = tzName;
        this.currentSelectDate = currentDate;
        inflater = LayoutInflater.from(context);
        infos = new ArrayList<>();
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(tzName));
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH);
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * After this, getItemCount returns 0 and onBindViewHolder returns early because infos is null;
     * the owning activity calls it from onDestroy.
     */
    public void clearReferences() {
        listener = null;
        context = null;
        inflater = null;
        infos = null;
        recordDates = null;
        currentSelectDate = null;
    }

    @Override
    public int getItemCount() {
        if (infos == null) return 0;
        return infos.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(infos != null) {
            return infos.get(position).getType();
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(null == infos) return;
        final CalendarDayBean dayBean = infos.get(holder.getAdapterPosition());
        // Empty cells get no content; they only hold grid positions.
        if(dayBean.getType() == CalendarDayBean.TYPE_EMPTY) {
            return;
        }
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(tz_name));
        // Only the date fields are set, so the time of day stays at now; this calendar serves only
        // the month name and the weekday.
        calendar.set(dayBean.getYear(), dayBean.getMonth(), dayBean.getDay());
        if(dayBean.getType() == CalendarDayBean.TYPE_TITTLE) {
            TittleViewHolder tittleViewHolder = (TittleViewHolder)holder;
            tittleViewHolder.getDateText().setText(DateUtils.monthNames[calendar.get(Calendar.MONTH)]);
        } else if(dayBean.getType() == CalendarDayBean.TYPE_DATA) {
            final int year = dayBean.getYear();
            final int month = dayBean.getMonth();
            final int day = dayBean.getDay();
            DataViewHolder dataViewHolder = (DataViewHolder)holder;
            // DAY_OF_WEEK 1 and 7 are Sunday and Saturday, which set the weekend argument.
            dataViewHolder.getCalendarItemView().setDayState(String.valueOf(dayBean.getDay()),
                    isFutureDay(year, month, day),
                    isInvalidDay(year, month, day),
                    isToday(year, month, day),
                    calendar.get(Calendar.DAY_OF_WEEK)==1 || calendar.get(Calendar.DAY_OF_WEEK) == 7,
                    dayBean.isHasRecord(), isCurrentSelectedDay(year, month, day));
            // Holders are recycled, so the listener is cleared explicitly; otherwise a disallowed
            // day could keep the click handler of a day bound to that view earlier.
            if(isFutureDay(year, month, day) || isInvalidDay(year, month, day) ) {
                dataViewHolder.getCalendarItemView().setOnClickListener(null);
                return;
            }
            dataViewHolder.getCalendarItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time, so clearing it through
                    // setOnDateClickListener(null) or clearReferences stops later callbacks.
                    if(listener != null) {
                        listener.onDateClick(dayBean.getYear(), dayBean.getMonth(), dayBean.getDay());
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View itemView = null;
        // Title and empty cells share a layout but keep separate view types, so a recycled title
        // holder showing a month name is never reused for an empty cell.
        if (viewType == CalendarDayBean.TYPE_TITTLE || viewType == CalendarDayBean.TYPE_EMPTY) {
            itemView = inflater.inflate(R.layout.item_calendar_tittle, viewGroup, false);
            return new TittleViewHolder(itemView);
        } else if(viewType == CalendarDayBean.TYPE_DATA) {
            itemView = inflater.inflate(R.layout.item_calendar_data, viewGroup, false);
            return new DataViewHolder(itemView);
        }
        return new TittleViewHolder(itemView);
    }

    /**
     * Rebinds every cell so the highlight moves to the new date.
     */
    public void setCurrentSelectDate(Calendar currentSelectDate) {
        this.currentSelectDate = currentSelectDate;
        notifyDataSetChanged();
    }

    /**
     * A day is outside the window when adding cacheDay-1 days to it still lands before today;
     * clear() drops the time of day so before compares whole dates. With cacheDay 30 and today 10
     * March after a 28-day February, 8 February plus 29 gives 9 March, which is before today, so
     * it is invalid, while 9 February reaches 10 March and stays valid. The window is therefore
     * the last cacheDay days, today included.
     */
    private boolean isInvalidDay(int year, int month, int day) {
        Calendar maxCalendar = Calendar.getInstance(TimeZone.getTimeZone(tz_name));
        maxCalendar.clear();
        maxCalendar.set(year, month, day);
        maxCalendar.add(Calendar.DAY_OF_MONTH, cacheDay-1);
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone(tz_name));
        now.clear();
        now.set(currentYear, currentMonth, currentDay);
        if(maxCalendar.before(now)) {
            return true;
        }
        return false;
    }

    /**
     * Compares only within the current month, which is enough because setData never builds months
     * after the current one.
     */
    private boolean isFutureDay(int year, int month, int day) {
        if(year == currentYear && month == currentMonth && currentDay < day) {
            return true;
        }
        return false;
    }

    private boolean isToday(int year, int month, int day) {
        if(year == currentYear && month == currentMonth && currentDay == day) {
            return true;
        }
        return false;
    }

    /**
     * Compares against the fields the selected Calendar reports, in whatever time zone that
     * Calendar carries.
     */
    private boolean isCurrentSelectedDay(int year, int month, int day) {
        if(year == currentSelectDate.get(Calendar.YEAR) && month == currentSelectDate.get(Calendar.MONTH) && day == currentSelectDate.get(Calendar.DAY_OF_MONTH)) {
            return true;
        }
        return false;
    }

    /**
     * Appends cells to infos for each month from the one holding today minus cacheDay days through
     * the current month.
     */
    public void setData(List<String> recordDates) {
        Calendar todayCalendar = Calendar.getInstance(TimeZone.getTimeZone(tz_name));
        Calendar beforeCalendar = Calendar.getInstance(TimeZone.getTimeZone(tz_name));
        beforeCalendar.add(Calendar.DAY_OF_MONTH, -cacheDay);

        int currentYear0 = todayCalendar.get(Calendar.YEAR);
        int currentMonth0 = todayCalendar.get(Calendar.MONTH);
        int beforeYear = beforeCalendar.get(Calendar.YEAR);
        int beforeMonth = beforeCalendar.get(Calendar.MONTH);
        // Month distance between the two dates. For example, today 10 March with cacheDay 30 gives
        // 8 February, a distance of 1, so cacheMonth becomes 2 and February and March are built.
        cacheMonth =  Math.abs((currentYear0-beforeYear)*12 + (currentMonth0-beforeMonth));
        cacheMonth = cacheMonth+1;

        // j counts down, so months are appended oldest first and the current month (j = 0) ends
        // the list.
        for(int j=cacheMonth-1; j>=0; j--) {
            Calendar month = Calendar.getInstance(TimeZone.getTimeZone(tz_name));
            // Moving to the 1st before stepping back puts each month calendar on its first day,
            // whose weekday sets the leading empties.
            month.set(Calendar.DAY_OF_MONTH, 1);
            month.add(Calendar.MONTH, -j);
            // Worked layout: if the 1st is a Wednesday (DAY_OF_WEEK 4), three empties go first and
            // the title lands in column 3. The six empties after it fill the rest of that row and
            // the start of the next, so day 1 lands in column 3 right under the title.
            for(int i=0; i<month.get(Calendar.DAY_OF_WEEK)-1; i++) {
                CalendarDayBean bean = CalendarDayBean.getEmpty();
                infos.add(bean);
            }
            CalendarDayBean bean = CalendarDayBean.getTittle(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1);
            infos.add(bean);
            for(int i=0; i<6; i++) {
                CalendarDayBean bean1 = CalendarDayBean.getEmpty();
                infos.add(bean1);
            }
            for(int i=0; i<month.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
                month.set(Calendar.DAY_OF_MONTH, i+1);
                CalendarDayBean dayBean = CalendarDayBean.getData(month.get(Calendar.YEAR), month.get(Calendar.MONTH), i+1, false);
                // A record string that is too short or not numeric, or a null list, throws; the
                // catch then leaves this day unmarked, and the remaining record strings are not
                // checked for it.
                try {
                    // record dates are formatted as yyyyMMdd
                    for(String date : recordDates) {
                        int year = Integer.parseInt(date.substring(0, 4));
                        int recordMonth = Integer.parseInt(date.substring(4, 6));
                        int day = Integer.parseInt(date.substring(6, 8));
                        // The parsed month is one-based while Calendar.MONTH is zero-based, hence
                        // recordMonth-1.
                        if(year == month.get(Calendar.YEAR) && recordMonth-1 == month.get(Calendar.MONTH) && day == month.get(Calendar.DAY_OF_MONTH)) {
                            dayBean = CalendarDayBean.getData(month.get(Calendar.YEAR), month.get(Calendar.MONTH), i+1, true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dayBean = CalendarDayBean.getData(month.get(Calendar.YEAR), month.get(Calendar.MONTH), i+1, false);
                }
                infos.add(dayBean);
            }
            // After the day loop, month sits on the last day, so its weekday decides how many
            // empties complete the final row. A month ending on Saturday (7) adds none, which
            // keeps the next month starting at column 0.
            for(int i=0; i<7-month.get(Calendar.DAY_OF_WEEK); i++) {
                CalendarDayBean bean1 = CalendarDayBean.getEmpty();
                infos.add(bean1);
            }
        }
    }

    public void setOnDateClickListener(OnDateClickListener l) {
        listener = l;
    }

    public interface OnDateClickListener{
        void onDateClick(int year, int month, int day);
    }

    public class DataViewHolder extends RecyclerView.ViewHolder {
        public CalendarItemView calendarItemView;
        public DataViewHolder(@NonNull View v) {
            super(v);
            calendarItemView = v.findViewById(R.id.calendar);
        }

        CalendarItemView getCalendarItemView() {
            return calendarItemView;
        }
    }

    public class TittleViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TittleViewHolder(View v) {
            super(v);
            dateText = v.findViewById(R.id.tv_date);
        }

        private TextView getDateText() {
            return dateText;
        }
    }
}
