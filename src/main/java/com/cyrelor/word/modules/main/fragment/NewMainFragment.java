package com.cyrelor.word.modules.main.fragment;

import android.support.v4.app.Fragment;

import com.cyrelor.word.bean.WechatCleanBean;

/**
 * The cleaning home page's shared state, which the tool screens read and write: the last finished
 * WeChat scan, and the bytes cleaned since the app started. This app shows no such page; the
 * state lives on between the tool screens while the app runs.
 */
public class NewMainFragment extends Fragment {
    /** The junk sizes of the last two home scans and the risky apps found, which the resident notification shows. */
    public static long lastJunkSize;
    public static long junkSize;
    public static int virusCount;
    public static WechatCleanBean wechatBean;
    public static long cleanedTotal;
    /** Set by the home cards before they open the short-video or deep clean screen (both names). */
    public static boolean jumpedToCleanPage;
    public static boolean needRefresh;
}
