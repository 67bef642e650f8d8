package com.bx.adsdk.bean;

/**
 * An ad request from a campaign page: the ad type (which network and format), the network's slot
 * id and the page's request id that every report about this ad carries.
 */
public class JsBridgeBean {
    public String adType;
    public String pid;
    public String requestId;
}
