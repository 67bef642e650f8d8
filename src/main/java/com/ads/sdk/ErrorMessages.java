package com.ads.sdk;

/**
 * Messages for the error codes of the content API calls, used when the server sends none.
 */
public final class ErrorMessages {

    public static String getErrorMessage(int code) {
        switch (code) {
            case -1:
                return "网络异常";
            case -2:
                return "数据解析失败";
            default:
                return "请求失败(" + code + ")";
        }
    }
}
