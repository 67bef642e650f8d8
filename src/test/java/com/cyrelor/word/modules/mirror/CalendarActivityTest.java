package com.cyrelor.word.modules.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.ads.sdk.CalendarData;
import com.ads.sdk.CalendarUtils;
import com.ads.sdk.MediaItem;
import com.ads.sdk.ResponseData;
import com.cyrelor.word.modules.main.MainActivity;
import com.qz.old.phone.bell.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/** The calendar tile's screen: the month grid with today, month moves and the almanac of a day. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    /** The tools tab's calendar tile, then the screen it starts. */
    private CalendarActivity openFromTile() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectPage(1);
        shadowOf(Looper.getMainLooper()).idle();
        main.fragments.get(1).getView().findViewById(R.id.function_calendar).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (!CalendarActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return Robolectric.buildActivity(CalendarActivity.class, started).setup().get();
    }

    private static String text(CalendarActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void showFebruary2024(CalendarActivity activity) {
        while (activity.month.getYear() != 2024 || activity.month.getMonthOfYear() != 2) {
            boolean later = activity.month.getYear() > 2024 || activity.month.getMonthOfYear() > 2 && activity.month.getYear() == 2024;
            activity.findViewById(later ? R.id.calendar_prev : R.id.calendar_next).performClick();
        }
    }

    private static void tapDay(CalendarActivity activity, int position) {
        GridView grid = activity.findViewById(R.id.calendar_grid);
        grid.performItemClick(null, position, position);
    }

    @Test
    public void showsThisMonthWithTodayAndMovesToTheNext() {
        CalendarActivity activity = openFromTile();
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", text(activity, R.id.calendar_title));
        int todayIndex = activity.days.indexOf(activity.today);
        assertTrue(todayIndex >= 0);
        assertEquals(now.get(Calendar.DAY_OF_MONTH), activity.days.get(todayIndex).getDayOfMonth());
        assertEquals(0, activity.days.size() % 7);

        activity.findViewById(R.id.calendar_next).performClick();
        now.add(Calendar.MONTH, 1);
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月", text(activity, R.id.calendar_title));
        assertTrue(!CalendarUtils.isSameMonth(activity.today, activity.month));
    }

    @Test
    public void aDayWithAnAlmanacRowShowsItAndADayWithoutShowsTheEmptyState() {
        CalendarActivity activity = openFromTile();
        showFebruary2024(activity);
        tapDay(activity, activity.days.indexOf(new ResponseData(2024, 2, 10)));
        String almanac = text(activity, R.id.calendar_almanac);
        assertTrue(almanac, almanac.startsWith("2024-02-10  农历正月初一"));
        assertTrue(almanac, almanac.contains("甲辰年") && almanac.contains("属龙") && almanac.contains("春节"));

        activity.findViewById(R.id.calendar_prev).performClick();
        activity.findViewById(R.id.calendar_prev).performClick();
        tapDay(activity, activity.days.indexOf(new ResponseData(2023, 12, 31)));
        assertEquals("2023-12-31\n" + activity.getString(R.string.calendar_almanac_empty), text(activity, R.id.calendar_almanac));
    }

    /** The screen's dates follow China and ISO text, not the device's zone, digits or calendar. */
    @Test
    public void inAZoneWestOfUtcTheLunarLineUnderADayIsStillChinas() {
        TimeZone savedZone = TimeZone.getDefault();
        com.ibm.icu.util.TimeZone savedIcuZone = com.ibm.icu.util.TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("America/Los_Angeles"));
            com.ibm.icu.util.TimeZone.setDefault(com.ibm.icu.util.TimeZone.getTimeZone("America/Los_Angeles"));
            CalendarActivity activity = openFromTile();
            showFebruary2024(activity);
            GridView grid = activity.findViewById(R.id.calendar_grid);
            int newYear = activity.days.indexOf(new ResponseData(2024, 2, 10));
            assertEquals("10\n春节", ((TextView) grid.getAdapter().getView(newYear, null, grid)).getText().toString());
            assertEquals("11\n初二", ((TextView) grid.getAdapter().getView(newYear + 1, null, grid)).getText().toString());
        } finally {
            com.ibm.icu.util.TimeZone.setDefault(savedIcuZone);
            TimeZone.setDefault(savedZone);
        }
    }

    @Test
    public void underArabicDigitsOrTheThaiCalendarADayStillFindsItsAlmanacRow() {
        Locale saved = Locale.getDefault();
        try {
            for (Locale device : new Locale[]{new Locale("ar", "EG"), new Locale("th", "TH")}) {
                Locale.setDefault(device);
                CalendarActivity activity = openFromTile();
                showFebruary2024(activity);
                tapDay(activity, activity.days.indexOf(new ResponseData(2024, 2, 10)));
                String almanac = text(activity, R.id.calendar_almanac);
                assertTrue(device + ": " + almanac, almanac.startsWith("2024-02-10  农历正月初一"));
            }
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void monthGridLunarDatesAndSolarTerms() {
        List<ResponseData> february = CalendarUtils.buildMonthGrid(new ResponseData(2024, 2, 1), 301, false);
        assertEquals(new ResponseData(2024, 1, 29), february.get(0));
        assertEquals(new ResponseData(2024, 2, 29), february.get(31));
        assertEquals(new ResponseData(2024, 3, 3), february.get(february.size() - 1));
        assertEquals(new ResponseData(2025, 2, 28), new ResponseData(2024, 2, 29).plusYears(1));
        assertEquals(new ResponseData(2024, 2, 29), new ResponseData(2024, 1, 31).plusMonths(1));
        assertEquals(90, CalendarUtils.daysBetween(new ResponseData(2024, 2, 15), new ResponseData(2024, 5, 15)));

        MediaItem.DateInfo newYear = CalendarUtils.buildDateInfo(new ResponseData(2024, 2, 10));
        assertEquals(1, newYear.primary.lunarMonth);
        assertEquals(1, newYear.primary.lunarDay);
        assertEquals("春节", newYear.name);
        assertEquals("立春", CalendarUtils.buildDateInfo(new ResponseData(2024, 2, 4)).url);
        assertEquals("国庆节", CalendarUtils.buildDateInfo(new ResponseData(2024, 10, 1)).path);
        assertEquals("廿九", CalendarData.lunarDayName(CalendarUtils.buildDateInfo(new ResponseData(2024, 10, 1)).primary));
    }
}
