/*
 * Serializable plain holder for an ad's four text fields, with no logic.
 */
package com.ads.sdk;

import java.io.Serializable;

public class AdInfo implements Serializable {
    public String content;
    public String subtitle;
    public String title;
    public String name;
}
