/*
 * Maps temperature_unit preference 1 to ℉, and any other or unset value to ℃.
 */
package com.ads.sdk;

public class TemperatureUnit {
    
    public static String getUnitSymbol() {
        int pref = Prefs.getIntOrDefault("temperature_unit", 0);
        return pref == 1 ? "℉" : "℃";
    }
}
