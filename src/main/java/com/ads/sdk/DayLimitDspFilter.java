/*
 * Filters a code slot's DSP engine list by each engine's daily limit, using a stored time and
 * per-ad-unit counts inherited from CacheStore2. isEnabled picks which branch filterEngines takes,
 * and both branches build a new list, leaving the input list untouched.
 */
package com.ads.sdk;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.zyt.mediation.bean.AdConfigBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DayLimitDspFilter extends CacheStore2 {

    @Override public List<AdConfigBean.DspEngine> filterEngines(String adCode, List<AdConfigBean.DspEngine> limitDayDspConfigList) {
        List<AdConfigBean.DspEngine> dspConfigList = new ArrayList<>();
        if (TextUtils.isEmpty(adCode) || limitDayDspConfigList == null || limitDayDspConfigList.isEmpty()) {
            return dspConfigList;
        }
        // When the stored time is not today, counts are not consulted and only engines with
        // limit_day 0 are dropped.
        if (!isEnabled(adCode)) {
            //该代码位还未开始记录，只过滤limit_day=0的
            for (AdConfigBean.DspEngine dspConfig : limitDayDspConfigList) {
                int limitDay = dspConfig.getLimit_day();
                if (limitDay == 0) {
                    continue;
                }
                dspConfigList.add(dspConfig);
            }
            return dspConfigList;
        }else {
            final HashMap<String, Integer> dspCountMap = getCountMap(adCode);
            for (AdConfigBean.DspEngine dspConfig : limitDayDspConfigList) {
                int limitDay = dspConfig.getLimit_day();
                // && binds tighter than ||, so an engine is dropped when its limit is 0, or when a
                // count exists and reaches the limit: limit 3 with count 3 is dropped, while count
                // 2 or no count is kept. A negative limit is always kept.
                if (limitDay == 0 || limitDay >= 0 && dspCountMap.get(dspConfig.getAdUnitId()) != null && dspCountMap.get(dspConfig.getAdUnitId()) >= dspConfig.getLimit_day()) {
                    continue;
                }
                dspConfigList.add(dspConfig);
            }
        }
        return dspConfigList;
    }

    /**
     * True only when the stored time falls on the current day, as judged by DateUtils.isToday.
     */
    @Override public boolean isEnabled(String adCode) {
        long openDayTime = getTime(adCode);
        boolean isNeedReset = DateUtils.isToday(openDayTime);
        return isNeedReset;
    }

}
