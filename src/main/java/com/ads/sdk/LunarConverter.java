package com.ads.sdk;

import com.ibm.icu.util.ChineseCalendar;

import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Gregorian to Chinese lunar dates, read from ICU's Chinese calendar (new moons and solar terms
 * at Beijing time).
 */
public final class LunarConverter {

    public LunarConverter() {
    }

    public static Transformation toLunar(int year, int month, int day) {
        GregorianCalendar gregorian = new GregorianCalendar(TimeZone.getTimeZone("GMT+08:00"));
        gregorian.clear();
        gregorian.set(year, month - 1, day, 12, 0);
        ChineseCalendar chinese = new ChineseCalendar(gregorian.getTime());
        chinese.setTimeZone(com.ibm.icu.util.TimeZone.getTimeZone("GMT+08:00"));
        Transformation lunar = new Transformation();
        lunar.lunarYear = chinese.get(ChineseCalendar.EXTENDED_YEAR);
        lunar.lunarMonth = chinese.get(ChineseCalendar.MONTH) + 1;
        lunar.lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        lunar.isLeap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        return lunar;
    }
}
