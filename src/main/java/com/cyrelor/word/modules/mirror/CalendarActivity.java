package com.cyrelor.word.modules.mirror;

import android.support.v7.app.AppCompatActivity;

/**
 * The calendar, opened by the calendar tile and after the splash page for the "sprint_calendar"
 * source. A plain screen that opens: the tree holds no screen for it, and its lunar-calendar
 * helpers (CalendarUtils and the date types it needs) do not build yet.
 */
public class CalendarActivity extends AppCompatActivity {
}
