/*
 * Lists the SDK's error kinds. Each pairs a numeric code with a fixed message, and both can be
 * read through the public fields or the getters.
 */
package com.ads.sdk;

public enum AdError2 {
    FILEPARS(10010, "config file paras error"),

    NAME(10012,"dspName no avaliable"),

    ADAPTER(10013,"DspEngin no avaliable!"),

    NOADAVA(10014,"Not available Ad message"),

    // errors of the local (native) config
    LOCALERR(40410,"config file paras error in Native Config!"),

    /**
     * The 4060xx codes report problems with a single slot in the local config: not found, closed,
     * or no flow ad.
     */
    NOSLOTID(406001,"Not Found slotId in Native Config!"),
    ClOSEDAD(406002,"The slotId cloesed in Native Config"),
    NOADFLOW(406003,"Not Flow Ad in Native Config");



    public int code;
    public String message;

    AdError2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }


}
