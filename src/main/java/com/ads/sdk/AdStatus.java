package com.ads.sdk;

import java.io.Serializable;

/**
 * What a scan found in one app (AdInfoBean.status): the threat's name and its description, shown
 * by the virus detail screen.
 */
public class AdStatus implements Serializable {
    public String subtitle;
    public String description;
}
