/*
 * Holds the date names of one locale, taken from DateFormatSymbols and reindexed so months run 1
 * to 12 and weekdays 1 to 7, with slot 0 left unused. Case-insensitive maps turn names and numeric
 * strings back into those indices. getInstance builds one instance per locale and shares it
 * through CACHE. The get methods index the arrays directly, the parse methods throw
 * IllegalFieldValueException for text that matches nothing, and the max-length fields give the
 * longest name in each array.
 */
package com.ads.sdk;

import java.text.DateFormatSymbols;
import java.util.Locale;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class LocaleDateSymbols {

    public static ConcurrentMap<Locale, LocaleDateSymbols> CACHE =
            new ConcurrentHashMap<Locale, LocaleDateSymbols>();
    public final String[] eras;
    public final String[] weekdays;
    public final String[] shortWeekdays;
    public final String[] months;
    public final String[] shortMonths;
    public final String[] amPmStrings;

    public final TreeMap<String, Integer> eraIndex;
    public final TreeMap<String, Integer> weekdayIndex;
    public final TreeMap<String, Integer> monthIndex;

    public final int maxEraLength;
    public final int maxWeekdayLength;
    public final int maxMonthLength;
    public final int maxAmPmLength;

    /**
     * Shifts the zero-based month names up by one, so index 1 holds the first month; slot 0 stays
     * null and any thirteenth input entry is dropped.
     */
    public static String[] reverseMonths(String[] orig) {
        String[] dest = new String[13];
        for (int i = 1; i < 13; i++) {
            dest[i] = orig[i - 1];
        }
        return dest;
    }

    public LocaleDateSymbols(Locale locale) {
        DateFormatSymbols symbols = Defaults.getDateFormatSymbols(locale);

        eras = symbols.getEras();
        weekdays = padWeekdays(symbols.getWeekdays());
        shortWeekdays = padWeekdays(symbols.getShortWeekdays());
        months = reverseMonths(symbols.getMonths());
        shortMonths = reverseMonths(symbols.getShortMonths());
        amPmStrings = symbols.getAmPmStrings();

        // One shared Integer for each index from 0 to 12, used as the values in all three maps.
        Integer[] integers = new Integer[13];
        for (int i = 0; i < integers.length; i++) {
            integers[i] = Integer.valueOf(i);
        }

        eraIndex = new TreeMap<String, Integer>(String.CASE_INSENSITIVE_ORDER);
        putNames(eraIndex, eras, integers);
        // English also accepts BCE and CE, mapped to the same indices as the first two era names.
        if ("en".equals(locale.getLanguage())) {
            eraIndex.put("BCE", integers[0]);
            eraIndex.put("CE", integers[1]);
        }

        weekdayIndex = new TreeMap<String, Integer>(String.CASE_INSENSITIVE_ORDER);
        putNames(weekdayIndex, weekdays, integers);
        putNames(weekdayIndex, shortWeekdays, integers);
        // Numeric text "1" through "7" parses to the same weekday index as the names.
        putNumbers(weekdayIndex, 1, 7, integers);

        monthIndex = new TreeMap<String, Integer>(String.CASE_INSENSITIVE_ORDER);
        putNames(monthIndex, months, integers);
        putNames(monthIndex, shortMonths, integers);
        putNumbers(monthIndex, 1, 12, integers);

        maxEraLength = maxLength(eras);
        maxWeekdayLength = maxLength(weekdays);
        maxLength(shortWeekdays);
        maxMonthLength = maxLength(months);
        maxLength(shortMonths);
        maxAmPmLength = maxLength(amPmStrings);
    }

    /**
     * DateFormatSymbols puts Sunday at 1 and Monday at 2. This rotates them so dest[1] takes
     * orig[2] (Monday) through dest[6] = orig[7], and dest[7] takes orig[1] (Sunday).
     */
    public static String[] padWeekdays(String[] orig) {
        String[] dest = new String[8];
        for (int i = 1; i < 8; i++) {
            dest[i] = orig[i < 7 ? i + 1 : 1];
        }
        return dest;
    }

    /**
     * A null locale means the default locale.
     */
    public static LocaleDateSymbols getInstance(Locale locale) {
        if (locale == null){
            locale = Locale.getDefault();
        }
        LocaleDateSymbols instance = CACHE.get(locale);
        if (instance == null) {
            instance = new LocaleDateSymbols(locale);
            // Two threads may build an instance at the same time; putIfAbsent keeps whichever
            // landed first, and the other thread returns that one, so callers share one instance
            // per locale.
            LocaleDateSymbols temp = CACHE.putIfAbsent(locale, instance);
            if (temp != null) {
                instance = temp;
            }
        }
        return instance;
    }

    public String getEra(int index) {
        return eras[index];
    }

    public String getWeekday(int index) {
        return weekdays[index];
    }

    public String getShortWeekday(int index) {
        return shortWeekdays[index];
    }

    public String getMonth(int index) {
        return months[index];
    }

    public String getShortMonth(int index) {
        return shortMonths[index];
    }

    public String getAmPm(int index) {
        return amPmStrings[index];
    }

    public int getMaxEraLength() {
        return maxEraLength;
    }

    public int getMaxAmPmLength() {
        return maxAmPmLength;
    }

    public int getMaxWeekdayLength() {
        return maxWeekdayLength;
    }

    public int getMaxMonthLength() {
        return maxMonthLength;
    }

    public int parseEra(String text) {
        Integer result = eraIndex.get(text);
        if (result == null) {
            throw new IllegalFieldValueException(Zone.era(), text);
        }
        return result.intValue();
    }

    public int parseMonth(String text) {
        Integer result = monthIndex.get(text);
        if (result == null) {
            throw new IllegalFieldValueException(Zone.monthOfYear(), text);
        }
        return result.intValue();
    }

    public int parseWeekday(String text) {
        Integer result = weekdayIndex.get(text);
        if (result == null) {
            throw new IllegalFieldValueException(Zone.dayOfWeek(), text);
        }
        return result.intValue();
    }

    public int parseAmPm(String text) {
        String[] names = amPmStrings;
        // Scans from the last entry back and returns the index of the first case-insensitive
        // match.
        for (int i = names.length; --i >= 0; ){
            if (names[i].equalsIgnoreCase(text)) {
                return i;
            }
        }
        throw new IllegalFieldValueException(Zone.halfdayOfDay(), text);
    }

    public static void putNames(TreeMap<String, Integer> map,
                                 String[] names, Integer[] integers) {
        // Each name maps to its own array index, and null slots such as index 0 are skipped. Going
        // backwards lets the lowest index win for a duplicate name, and a later call overwrites
        // keys set by an earlier one.
        for (int i = names.length; --i >= 0; ){
            String str = names[i];
            if (str != null) {
                map.put(str, integers[i]);
            }
        }
    }

    public static void putNumbers(TreeMap<String, Integer> map,
                                   int start, int end, Integer[] integers) {
        for (int i=start; i<=end; i++) {
            // Keys are the decimal strings of start through end, each mapped to the Integer of the
            // same value.
            map.put(String.valueOf(i).intern(), integers[i]);
        }
    }

    /**
     * Null entries are ignored, so an array holding only nulls gives 0.
     */
    public static int maxLength(String[] a) {
        int max = 0;
        for (int i = a.length; --i >= 0; ){
            String s = a[i];
            if (s != null) {
                int len = s.length();
                if (len > max) {
                    max = len;
                }
            }
        }
        return max;
    }

}
