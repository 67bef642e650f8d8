package com.ads.sdk;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The calendar's names: week days (Monday first), lunar month and day names, the 24 solar terms
 * and the Gregorian and lunar festivals.
 */
public final class CalendarData {

    public static final List<String> weekDayNames = Arrays.asList("周一", "周二", "周三", "周四", "周五", "周六", "周日");
    public static final List<String> weekDayShortNames = Arrays.asList("一", "二", "三", "四", "五", "六", "日");

    public static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    public static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    public static final String[] NUMBERS = {"十", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /** The solar terms from 小寒 (early January) on, two a month. */
    public static final String[] SOLAR_TERMS = {"小寒", "大寒", "立春", "雨水", "惊蛰", "春分", "清明", "谷雨",
            "立夏", "小满", "芒种", "夏至", "小暑", "大暑", "立秋", "处暑", "白露", "秋分", "寒露", "霜降",
            "立冬", "小雪", "大雪", "冬至"};
    /** The 21st century's constants of the day formula floor(Y * 0.2422 + C) - L, in term order. */
    public static final double[] SOLAR_TERM_C = {5.4055, 20.12, 3.87, 18.73, 5.63, 20.646, 4.81, 20.1,
            5.52, 21.04, 5.678, 21.37, 7.108, 22.83, 7.5, 23.13, 7.646, 23.042, 8.318, 23.438,
            7.438, 22.36, 7.18, 21.94};

    public static final Map<String, String> GREGORIAN_FESTIVALS = new HashMap<>();
    public static final Map<String, String> LUNAR_FESTIVALS = new HashMap<>();

    static {
        String[] gregorian = {"0101", "元旦", "0214", "情人节", "0308", "妇女节", "0312", "植树节",
                "0401", "愚人节", "0501", "劳动节", "0504", "青年节", "0601", "儿童节", "0701", "建党节",
                "0801", "建军节", "0910", "教师节", "1001", "国庆节", "1224", "平安夜", "1225", "圣诞节"};
        for (int i = 0; i < gregorian.length; i += 2) {
            GREGORIAN_FESTIVALS.put(gregorian[i], gregorian[i + 1]);
        }
        String[] lunar = {"0101", "春节", "0115", "元宵节", "0202", "龙抬头", "0505", "端午节", "0707", "七夕",
                "0715", "中元节", "0815", "中秋节", "0909", "重阳节", "1208", "腊八节", "1223", "小年"};
        for (int i = 0; i < lunar.length; i += 2) {
            LUNAR_FESTIVALS.put(lunar[i], lunar[i + 1]);
        }
    }

    public CalendarData() {
    }

    public static String key(int month, int day) {
        return (month < 10 ? "0" + month : "" + month) + (day < 10 ? "0" + day : "" + day);
    }

    /** The Gregorian festival of the day, or null. */
    public static String getPath(int year, int month, int day) {
        return GREGORIAN_FESTIVALS.get(key(month, day));
    }

    /** The lunar festival of the lunar day, or null. */
    public static String getName(int lunarYear, int lunarMonth, int lunarDay) {
        return LUNAR_FESTIVALS.get(key(lunarMonth, lunarDay));
    }

    /**
     * The solar term that falls on the day, or null. monthDay is the month, zero-padded to two
     * digits, followed by the day.
     */
    public static String getSolarTerm(int year, String monthDay) {
        int month = Integer.parseInt(monthDay.substring(0, 2));
        int day = Integer.parseInt(monthDay.substring(2));
        for (int i = (month - 1) * 2; i < month * 2; i++) {
            if (solarTermDay(year, i) == day) {
                return SOLAR_TERMS[i];
            }
        }
        return null;
    }

    /** The day of its month on which solar term i falls in the year (2001 to 2099). */
    public static int solarTermDay(int year, int i) {
        int y = year % 100;
        int leapYears = i < 4 ? (y - 1) / 4 : y / 4;
        return (int) Math.floor(y * 0.2422 + SOLAR_TERM_C[i]) - leapYears;
    }

    /** The lunar day as written: 初一 .. 三十, the first day of a month as its month name. */
    public static String lunarDayName(Transformation lunar) {
        if (lunar.lunarDay == 1) {
            return (lunar.isLeap ? "闰" : "") + MONTH_NAMES[lunar.lunarMonth - 1] + "月";
        }
        int day = lunar.lunarDay;
        if (day == 10) {
            return "初十";
        }
        if (day == 20) {
            return "二十";
        }
        if (day == 30) {
            return "三十";
        }
        return DAY_TENS[day / 10] + NUMBERS[day % 10];
    }
}
