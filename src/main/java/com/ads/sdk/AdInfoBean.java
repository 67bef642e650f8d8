/*
 * Plain serializable record describing one ad: labels, app name, id, status, path and expiry time.
 */
package com.ads.sdk;

import java.io.Serializable;

public class AdInfoBean implements Serializable
{
	public String label;
	public String name;
	public String appName;
	public String adId;
	public AdStatus status;
	public String path;
	public long expireTime;
}
