package com.ads.sdk;

/**
 * The booster's settings for the battery-drain prompt and the overlay dialog that shows it. The
 * app has no remote source for them, so they hold their defaults.
 */
public class BoosterConfig {

    public static class InstanceHolder {
        public static final BoosterConfig instance = new BoosterConfig();
    }

    public static BoosterConfig getInstance() {
        return InstanceHolder.instance;
    }

    public final BatteryDraining batteryDraining = new BatteryDraining();
    public final WindowDialogConfig windowDialog = new WindowDialogConfig();

    public BatteryDraining getBatteryDraining() {
        return batteryDraining;
    }

    public WindowDialogConfig getWindowDialog() {
        return windowDialog;
    }

    /**
     * The prompt shows at most frequency times a day, when the screen was off for at least
     * screenOffInterval ms and the level fell by rate percent a minute or more.
     */
    public static class BatteryDraining {
        public boolean open = true;
        public int frequency = 1;
        public float rate = 0.5f;
        public long screenOffInterval = 10 * 60 * 1000L;

        public long getScreenOffInterval() {
            return screenOffInterval;
        }
    }

    /**
     * With countDown, the dialog counts down from countDownTime seconds in place of its close
     * button; touchOutside lets a tap outside confirm.
     */
    public static class WindowDialogConfig {
        public boolean countDown = true;
        public int countDownTime = 5;
        public boolean touchOutside = false;
    }
}
