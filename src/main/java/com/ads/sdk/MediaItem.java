/*
 * Mutable holder for a media entry with public fields plus getters and setters, and a nested
 * serializable DateInfo holder for calendar labels.
 */
package com.ads.sdk;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class MediaItem {
	public String id;
	public String name;
	public String subtitle;
	public Bitmap image;
	public Drawable icon;
	public String tag;
	/**
	 * Stored exactly as given; this class gives it no unit or clock.
	 */
	public long timestamp;

	/**
	 * Leaves every reference field null and timestamp at 0 until setters are called.
	 */
	public MediaItem() {
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}


	public String getId() {
		return id;
	}

	/**
	 * Stores the path argument as the tag, and getTag returns it unchanged.
	 */
	public void setTag(String path) {
		this.tag = path;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getTag() {
		return tag;
	}

	public Bitmap getImage() {
		return image;
	}

	public Drawable getIcon() {
		return icon;
	}

	/**
	 * Sets every field except icon, which stays null until setIcon is called; ks becomes the
	 * timestamp.
	 */
	public MediaItem(String id, String name, String subtitle, Bitmap image,
					 String tag, long ks) {
		this.id = id;
		this.name = name;
		this.subtitle = subtitle;
		this.image = image;
		this.tag = tag;
		this.timestamp = ks;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getName() {
		return name;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public void setImage(Bitmap image) {
		this.image = image;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public void noop(String ys) {}

	/**
	 * What the calendar shows under a day: its lunar date (primary), the Gregorian date
	 * (secondary), the lunar festival (name), the solar term (url) and the Gregorian festival
	 * (path).
	 */
	public static class DateInfo implements java.io.Serializable {
		public Transformation primary;
		public ResponseData secondary;
		public String name;
		public String url;
		public String path;
	}
}
