package com.ads.sdk;

public class MathUtils {
	  /**
	   * Returns the absolute difference multiplied by 100 and truncated. For example, 1.25 and 1.0
	   * give 25.
	   */
	  public static long getScaledDifference(float first, float second) {
	        return (long) Math.abs((first - second) * 100.0f);
	    }	
}
