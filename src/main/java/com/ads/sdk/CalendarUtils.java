/*
 * Static calendar helpers that convert dp and sp to pixels, compare and shift ResponseData dates,
 * and build the lists of dates shown for a month or a week. buildMonthGrid surrounds the month's
 * own days with padding days from the previous and following months, then may add seven-day rows
 * at the end. buildWeek returns seven consecutive days from a start chosen by mode. A mode of 301
 * picks one padding and start rule, and any other value picks the other. buildDateInfo fills a
 * MediaItem.DateInfo from LunarConverter and CalendarData lookups.
 */
package com.ads.sdk;

import android.content.Context;
import android.util.TypedValue;

import java.util.ArrayList;
import java.util.List;

public class CalendarUtils {

	/**
	 * Shifts other back one month and compares only the month-of-year values, so the years are not
	 * compared.
	 */
	public static boolean isPreviousMonth(ResponseData input, ResponseData other) {
		ResponseData shiftedForward = other.plusMonths(-1);
		return input.getMonthOfYear() == shiftedForward.getMonthOfYear();
	}

	/**
	 * applyDimension scales by the display metrics of the context's resources.
	 */
	public static float dpToPx(Context context, int dp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	public static boolean isSameMonth(ResponseData input, ResponseData other) {
		return (input.getYear() == other.getYear()) &&
				(input.getMonthOfYear() == other.getMonthOfYear());
	}

	/**
	 * The same check as isPreviousMonth, but with other shifted one month forward.
	 */
	public static boolean isNextMonth(ResponseData input, ResponseData other) {
		ResponseData shiftedForward = other.plusMonths(1);
		return input.getMonthOfYear() == shiftedForward.getMonthOfYear();
	}

	public static List<String> getWeekDayNames() {
		return CalendarData.weekDayNames;
	}

	public static ResponseData toWeekStart(ResponseData input) {
		// Returns input unchanged when its day-of-week value is already 7; otherwise it steps back
		// one week and sets day-of-week to 7.
		return input.dayOfWeek().getValue2() == 7 ? input : input.plusWeeks(-1).withDayOfWeek(7);
	}

	public static float spToPx(Context context, float sp) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
				context.getResources().getDisplayMetrics());
	}

	public static ResponseData firstDayOfMonth(ResponseData input) {
		return input.dayOfWeek().withMinimumValue();
	}

	public static boolean isUnset(ResponseData input) {
		// True only when input equals a newly constructed default ResponseData.
		return new ResponseData().equals(input);
	}

	public static int daysBetween(ResponseData start, ResponseData end) {
		// Both dates are moved to day 1 of their month first, so the result counts the days
		// between month starts, not between the given days.
		return Days.between(start.withDayOfMonth(1), end.withDayOfMonth(1)).getDays();
	}

	/**
	 * Normalizes both dates according to mode, then returns Weeks.between of the normalized dates,
	 * which is a whole-week count.
	 */
	public static int daysBetweenInMode(ResponseData start, ResponseData end, int mode) {
		ResponseData start1;
		ResponseData end1;
		if (mode == 301) {
			start1 = firstDayOfMonth(start);
			end1 = firstDayOfMonth(end);
		} else {
			start1 = toWeekStart(start);
			end1 = toWeekStart(end);
		}
		return Weeks.between(start1, end1).getWeeks();
	}

	public static List<ResponseData> buildMonthGrid(
			ResponseData input,
			int mode,
			boolean fullFilBorders) {
		// Holds the date one month before input; its year, month and month length supply the
		// leading padding days.
		ResponseData firstDayOfTheMonth = input.plusMonths(-1);

		// Holds the date one month after input; the trailing padding uses days 1 onward of this
		// month.
		ResponseData firstDayOfTheFollowingMonth = input.plusMonths(1);
		int daysInMonth = input.dayOfMonth().getMaximumValue();
		int daysLastMonth = firstDayOfTheMonth.dayOfMonth().getMaximumValue();
		// The day-of-week values of the month's first and last days decide how many padding days
		// go before and after the month.
		int weekStart =  new ResponseData(input.getYear(), input.getMonthOfYear(), 1).getDayOfWeek();
		int weekEnd = new ResponseData(input.getYear(), input.getMonthOfYear(), daysInMonth).getDayOfWeek();
		final List<ResponseData> dateList = new ArrayList<>();
		if (mode == 301) {
			// With weekStart 3 this adds two leading days, daysLastMonth-1 and then daysLastMonth;
			// after the month, 7 - weekEnd trailing days follow.
			for (int i = 0; i < weekStart - 1; i++) {
				dateList.add(new ResponseData(firstDayOfTheMonth.getYear(), firstDayOfTheMonth.getMonthOfYear(), daysLastMonth - (weekStart - i -2)));
			}
			for (int i = 0; i < daysInMonth; i++) {
				dateList.add(new ResponseData(input.getYear(), input.getMonthOfYear(), i + 1));
			}
			for (int i = 0; i < 7 - weekEnd; i++) {
				dateList.add(new ResponseData(firstDayOfTheFollowingMonth.getYear(), firstDayOfTheFollowingMonth.getMonthOfYear(), i + 1));
			}
		}else {
			// In this mode a first day with value 7 gets no leading days, and weekStart 3 gives
			// three, daysLastMonth-2 through daysLastMonth.
			if (weekStart != 7) {
				for (int i = 0; i < weekStart; i++) {
					dateList.add(new ResponseData(firstDayOfTheMonth.getYear(), firstDayOfTheMonth.getMonthOfYear(), daysLastMonth - (weekStart - i - 1)));
				}
			}
			for (int i = 0; i < daysInMonth; i++) {
				dateList.add(new ResponseData(input.getYear(), input.getMonthOfYear(), i + 1));
			}
			// Mapping 7 to 0 gives a last day with value 7 six trailing days.
			if (weekEnd == 7) {
				weekEnd = 0;
			}
			for (int i = 0; i < 6 - weekEnd; i++) {
				dateList.add(new ResponseData(firstDayOfTheFollowingMonth.getYear(), firstDayOfTheFollowingMonth.getMonthOfYear(), i + 1));
			}
		}
		// A 28-entry grid gets a fifth row holding days 1 to 7 of the following month.
		if (dateList.size() == 28) {
			for (int i=0; i<7; i++) {
				dateList.add(new ResponseData(firstDayOfTheFollowingMonth.getYear(), firstDayOfTheFollowingMonth.getMonthOfYear(), i+1));
			}
		}
		// With fullFilBorders set, a 35-entry grid gets a sixth row. If the last entry's day
		// equals daysInMonth, the row is days 1 to 7; otherwise it is the seven days after the
		// last entry's day. For example, a list extended to 35 above ends on day 7 and gains days
		// 8 to 14.
		if (fullFilBorders && dateList.size() == 35) {
			int lastDayOfMonth = dateList.get(dateList.size()-1).getDayOfMonth();
			if (lastDayOfMonth == daysInMonth) {
				for (int i=0; i<7; i++) {
					dateList.add(new ResponseData(firstDayOfTheFollowingMonth.getYear(), firstDayOfTheFollowingMonth.getMonthOfYear(), i+1));
				}
			}
			else {
				for (int i=0; i<7; i++) {
					dateList.add(new ResponseData(firstDayOfTheFollowingMonth.getYear(), firstDayOfTheFollowingMonth.getMonthOfYear(), (lastDayOfMonth+i+1)));
				}
			}

		}
		return dateList;

	}

	public static List<ResponseData> buildWeek(ResponseData input, int mode) {
		List<ResponseData> dateList = new ArrayList<>();
		// Mode 301 starts from firstDayOfMonth(input) and any other mode from toWeekStart(input);
		// plusDays then supplies the seven days.
		ResponseData firstDayOfTheMonth = mode == 301 ? firstDayOfMonth(input) : toWeekStart(input);
		for (int i=0; i<7; i++) {
			dateList.add(firstDayOfTheMonth.plusDays(i));
		}
		return dateList;
	}

	public static List<String> getWeekDayShortNames() {
		return CalendarData.weekDayShortNames;
	}

	public static MediaItem.DateInfo buildDateInfo(ResponseData date) {
		MediaItem.DateInfo dateInfo = new MediaItem.DateInfo();
		int year = date.getYear();
		int month = date.getMonthOfYear();
		int day = date.getDayOfMonth();
		Transformation ccb = LunarConverter.toLunar(year, month, day);
		// For year 1900 the DateInfo comes back with none of these fields set, although the lunar
		// conversion has already run.
		if (year != 1900) {
			dateInfo.primary = ccb;
			dateInfo.secondary = date;
			// key is the zero-padded month followed by the day
			dateInfo.url = CalendarData.getSolarTerm(year, (month<10?"0"+month:month+"") + day);
			dateInfo.path = CalendarData.getPath(year, month, day);
			dateInfo.name = CalendarData.getName(ccb.lunarYear, ccb.lunarMonth, ccb.lunarDay);
		}
		return dateInfo;
	}
}
