/*
 * Gregorian-style month arithmetic on millisecond instants. Static tables give days per month and
 * each month's offset from the year start, for common and leap years. The methods combine these
 * tables with the base class's year lookup, year start and leap test. getMonthOfYear, setYear and
 * getYearDifference all work from the millis elapsed since the start of the instant's year, and
 * shift by one day past the end of February when a leap year meets a common year.
 */
package com.ads.sdk;

public abstract class MonthCalendarChronology extends DateFieldBase {

    public final static long serialVersionUID = 538276888268L;

    /** The number of days in each month of a common year and of a leap year. */
    public final static int[] daysInMonth = {31,28,31,30,31,30,31,31,30,31,30,31};
    public final static int[] daysInLeapMonth = {31,29,31,30,31,30,31,31,30,31,30,31};

    /** Millis from the start of the year to the start of each month. */
    public final static long[] monthStartMillis = new long[12];
    public final static long[] leapMonthStartMillis = new long[12];//每个月的开始日期的毫秒数

    static {
        // Running sums of whole days times 86400000. Each pass writes index i+1, the start of the
        // following month, so index 0 stays 0 for January; e.g. monthStartMillis[1] = 31 *
        // 86400000 = 2678400000.
        long sms = 0L;
        long smsLeap = 0L;

        for (int i = 0; i < 11; i++) {
            monthStartMillis[i + 1] = sms += daysInMonth[i] * 86400000L;
            leapMonthStartMillis[i + 1] = smsLeap += daysInLeapMonth[i] * 86400000L;
        }
    }


    public MonthCalendarChronology(CalendarBase base, Object param, int minDaysInFirstWeek)
    {
        super(base, param, minDaysInFirstWeek);
    }

    @Override
    public int getMaxDayOfMonth(long instant, int year) {
        // Returns 28 for year values 1 through 28, and otherwise defers to getDaysInMonthMax for
        // the instant.
        return  year <= 28 && year >= 1 ? 28 : getDaysInMonthMax(instant);
    }

    @Override
    public int getDaysInMonth(int year, int month) {
        if (isLeapYear(year)) {
            // month is 1-based; a value outside 1..12 throws ArrayIndexOutOfBoundsException.
            return daysInLeapMonth[month - 1];
        } else {
            return daysInMonth[month - 1];
        }
    }

    @Override
    public int getLeapDaysInMonth(int month) {
        return daysInLeapMonth[month - 1];
    }

    @Override
    public int getMonthOfYear(long instant, int year) {
        // Millis into the year divided by 1024, compared against month start thresholds.
        int dom = (int) ((instant - getYearStartMillis(year)) >> 10);
        // Each threshold is a month start in millis shifted right by 10: 2678400000 >> 10 =
        // 2615625 ends January, and February ends at 5062500 in a leap year (60 days) versus
        // 4978125 in a common year (59 days). The nested tests form a binary search, and anything
        // below the January bound falls through to return 1.
        if (isLeapYear(year)) {
            if (dom >= 15356250) {
                if (dom < 23118750) {
                    if (dom < 17971875) {
                        return 7;
                    }
                    if (dom < 20587500) {
                        return 8;
                    }
                    return 9;
                }
                if (dom < 25734375) {
                    return 10;
                }
                if (dom < 28265625) {
                    return 11;
                }
                return 12;
            }
            if (dom >= 7678125) {
                if (dom < 10209375) {
                    return 4;
                }
                if (dom < 12825000) {
                    return 5;
                }
                return 6;
            }
            if (dom >= 2615625) {
                if (dom < 5062500) {
                    return 2;
                }
                return 3;
            }
        } else {
            if (dom >= 15271875) {
                if (dom < 23034375) {
                    if (dom < 17887500) {
                        return 7;
                    }
                    return dom < 20503125 ? 8 : 9;
                }
                if (dom < 25650000) {
                    return 10;
                }
                if (dom < 28181250) {
                    return 11;
                }
                return 12;
            }
            if (dom >= 7593750) {
                return dom < 10125000 ? 4 :
                        (dom < 12740625 ? 5 : 6);
            }
            if (dom >= 2615625) {
                if (dom < 4978125) {
                    return 2;
                }
                return 3;
            }
        }
        return 1;
    }

    @Override
    public long setYear(long instant, int month) {
        //获取当前年分
        int thisYear = getYear(instant);
        //获取当前日期在这一年是第几天
        int thisDom = getDayOfYear(instant, thisYear);
        //获取时分秒
        long millis = getMillisOfDay(instant);
        // Days past 59 lie after February in both kinds of year, so moving between a leap year and
        // a common year shifts the count by one to keep the same calendar date; e.g. day 61 in a
        // leap year becomes day 60 in a common year.
        if (thisDom > 59) {
            if (isLeapYear(thisYear)) {
                if (!isLeapYear(month)) {//如果今年是闰年 但是目标年份不是闰年
                    thisDom--;
                }
            } else  if (isLeapYear(month)) { //如果今年不是闰年 但是目标年份是闰年
                thisDom++;
            }
        }

        // The adjusted day-of-year count is passed together with month 1, and the original time of
        // day is added back unchanged.
        return getDateMillis(month, 1, thisDom) + millis;
    }

    @Override
    public boolean isLeapDay(long instant) {
        return dayOfMonthField().get(instant) == 29 && getMonthOfYear(instant, getYear(instant)) == 2;
    }

    @Override
    public long getMonthStartMillis(int year, int month) {
        return (isLeapYear(year) ?
                leapMonthStartMillis[month - 1] : monthStartMillis[month - 1]);
    }

    @Override
    public long getYearDifference(long minuendInstant, long subtrahendInstant) {
        int minuendYear = getYear(minuendInstant);
        int subtrawendYear = getYear(subtrahendInstant);

        long minuendRem = minuendInstant - getYearStartMillis(minuendYear) ;
        long subtrahendRem = subtrahendInstant - getYearStartMillis(subtrawendYear);

        // 5097600000L == 86400000L * 59, balance the leap day of February
        if (subtrahendRem >= 5097600000L) {
            if (isLeapYear(subtrawendYear)) {
                if (!isLeapYear(minuendYear)) {
                    subtrahendRem -= 86400000L;
                }
            } else if (minuendRem >= 5097600000L && isLeapYear(minuendYear)) {
                minuendRem -= 86400000L;
            }
        }

        int difference = minuendYear - subtrawendYear;
        // If the minuend lies earlier in its year than the subtrahend, the last year is not
        // complete, so one is taken off.
        if (minuendRem < subtrahendRem) {
            return difference - 1;
        }

        return difference;
    }
}
