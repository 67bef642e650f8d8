/*
 * Converts between a count of seconds shifted by a fixed offset and a Date; toNtpTime drops
 * sub-second milliseconds, so Date(1500) gives 2082844801 and converts back to Date(1000).
 */
package com.ads.sdk;

import java.util.Date;

public class NtpTimeUtil {
    public static Date toDate(long ntpTime) {
        ntpTime -= 2082844800L;

        return new Date(ntpTime * 1000);
    }

    public static long toNtpTime(Date date) {
        return date.getTime() / 1000 + 2082844800L;
    }
}
