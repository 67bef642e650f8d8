/*
 * An IllegalArgumentException for an instant that falls in a daylight-saving gap. Its message
 * shows the instant as yyyy-MM-dd'T'HH:mm:ss.SSS and adds the zone id in parentheses when one is
 * given.
 */
package com.ads.sdk;

public class DstGapException extends IllegalArgumentException {

    public static final long serialVersionUID = 2858712538216L;

    public DstGapException(long instant, String zoneId) {
        super(buildMessage(instant, zoneId));
    }

    public static String buildMessage(long instant, String zoneId) {
        // When zoneId is null, the parenthesized zone suffix is omitted entirely.
        return "Illegal instant due to time zone offset transition (daylight savings time 'gap'): "
                + new InstantFormats("yyyy-MM-dd'T'HH:mm:ss.SSS")
                .format(new Instant(instant)) + (zoneId != null ? (" (" + zoneId + ")") : "");
    }

    /**
     * Constructs a DstGapException with a custom message.
     *
     * @param message descriptive message
     */
    public DstGapException(String message) {
        super(message);
    }

}
