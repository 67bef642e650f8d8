package com.cyrelor.word.modules.mirror;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.ads.sdk.AlmanacDatabase;
import com.ads.sdk.AlmanacEntry;
import com.ads.sdk.CalendarData;
import com.ads.sdk.CalendarUtils;
import com.ads.sdk.MediaItem;
import com.ads.sdk.ResponseData;
import com.qz.old.phone.bell.R;

import java.util.List;

/**
 * The calendar, opened by the calendar tile and after the splash page for the "sprint_calendar"
 * source: a month of days (Monday first) from CalendarUtils with today marked, each with its lunar
 * day, solar term or festival; previous/next month; a tapped day shows its almanac row (黄历).
 */
public class CalendarActivity extends AppCompatActivity {

    /** Monday-first month grids, as CalendarUtils builds them. */
    public static final int MODE_MONDAY_FIRST = 301;

    public ResponseData today;
    public ResponseData month;
    public ResponseData selected;
    public List<ResponseData> days;
    public TextView title;
    public TextView almanac;
    public GridView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        title = findViewById(R.id.calendar_title);
        almanac = findViewById(R.id.calendar_almanac);
        grid = findViewById(R.id.calendar_grid);
        GridView week = findViewById(R.id.calendar_week);
        week.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, CalendarUtils.getWeekDayShortNames()));
        today = new ResponseData();
        selected = today;
        showMonth(today);
        findViewById(R.id.calendar_prev).setOnClickListener(v -> showMonth(month.plusMonths(-1)));
        findViewById(R.id.calendar_next).setOnClickListener(v -> showMonth(month.plusMonths(1)));
        grid.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> select(days.get(position)));
        select(today);
    }

    public void showMonth(ResponseData date) {
        month = date.withDayOfMonth(1);
        title.setText(getString(R.string.calendar_title_format, month.getYear(), month.getMonthOfYear()));
        days = CalendarUtils.buildMonthGrid(month, MODE_MONDAY_FIRST, true);
        grid.setAdapter(new DayAdapter());
    }

    /** Shows the day's almanac row, or the empty state when the table has none. */
    public void select(ResponseData date) {
        selected = date;
        ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
        AlmanacEntry entry = AlmanacDatabase.getInstance(this).almanacDao().findByDate(date.toString());
        if (entry == null) {
            almanac.setText(date + "\n" + getString(R.string.calendar_almanac_empty));
            return;
        }
        StringBuilder text = new StringBuilder(entry.gregorianDate).append("  农历").append(entry.lunarDate)
                .append('\n').append(entry.tianGanDiZhiYear).append(' ').append(entry.tianGanDiZhiDay)
                .append(" 属").append(entry.shengXiao);
        for (String extra : new String[]{entry.jieQi, entry.festival, entry.lunarFestival}) {
            if (extra != null) {
                text.append("  ").append(extra);
            }
        }
        if (entry.fitness != null) {
            text.append("\n宜 ").append(entry.fitness);
        }
        if (entry.taboo != null) {
            text.append("\n忌 ").append(entry.taboo);
        }
        almanac.setText(text);
    }

    public class DayAdapter extends BaseAdapter {
        /** The line under each day, read once per month (the lunar date comes from ICU's calendar). */
        public final String[] under = new String[days.size()];

        public DayAdapter() {
            for (int i = 0; i < under.length; i++) {
                MediaItem.DateInfo info = CalendarUtils.buildDateInfo(days.get(i));
                under[i] = info.url != null ? info.url : info.path != null ? info.path
                        : info.name != null ? info.name : CalendarData.lunarDayName(info.primary);
            }
        }

        @Override
        public int getCount() {
            return days.size();
        }

        @Override
        public ResponseData getItem(int position) {
            return days.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 8, 0, 8);
            ResponseData date = days.get(position);
            cell.setText(date.getDayOfMonth() + "\n" + under[position]);
            boolean inMonth = CalendarUtils.isSameMonth(date, month);
            cell.setTextColor(ContextCompat.getColor(parent.getContext(),
                    date.equals(today) ? R.color.calendar_today : inMonth ? R.color.calendar_day : R.color.calendar_other_month));
            cell.setBackgroundColor(date.equals(selected)
                    ? ContextCompat.getColor(parent.getContext(), R.color.calendar_selected) : Color.TRANSPARENT);
            cell.setSelected(date.equals(today));
            return cell;
        }
    }
}
