package com.ads.sdk;

import android.content.SharedPreferences;

/**
 * 공용 SharedPreferences / 문자열 유틸.
 */
public class StringPrefsUtil {

    /**
     * 문자열 값을 SharedPreferences 에 비동기로 저장한다.
     */
    public static void savePreference(SharedPreferences sp, String key, String value) {
        // apply() writes in the background and reports no failure, so a read right after may not
        // see the value on disk yet.
        sp.edit().putString(key, value).apply();
    }

    /**
     * 두 문자열을 이어 붙인 뒤 전체 결과를 반환한다.
     */
    public static String concatStrings(StringBuilder sb, String part1, String part2) {
        sb.append(part1);
        sb.append(part2);
        // The result includes whatever sb already held, and sb itself keeps the appended text.
        return sb.toString();
    }

    public static StringBuilder newStringBuilder(String initial) {
        // A null initial appends the text "null" rather than throwing.
        return new StringBuilder().append(initial);
    }
}
