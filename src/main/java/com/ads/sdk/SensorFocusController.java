/*
 * Watches motion sensor readings and calls a FocusListener once the device comes to rest after
 * moving. State 0 means no baseline, FIRING means still, and DIRTY means the last reading showed
 * movement. The first still reading after DIRTY starts a timer, and a later still reading more
 * than 500 ms on fires onFocus once. start must run before events arrive.
 */
package com.ads.sdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import java.util.Calendar;

public class SensorFocusController implements SensorEventListener {
    private static final int DIRTY = 2;
    private static final int FIRING = 1;
    public long lastMoveTime = 0L;
    public static SensorFocusController instance = null;
    public SensorManager sensorManager;
    public Sensor accelerometer;
    public java.util.Calendar calendar;
    public int lastX;
    public int lastY;
    public int lastZ;
    public boolean paused = false;
    public boolean focusPending = false;
    public int state = 0;
    public FocusListener focusListener;

    public static SensorFocusController getInstance() {
        if (instance == null) {
            instance = new SensorFocusController();
        }
        return instance;
    }

    public void start(Context context) {
        // Requests the default sensor of type 1; onSensorChanged ignores events whose type is not
        // TYPE_ACCELEROMETER.
        sensorManager = (SensorManager) context.getSystemService("sensor");
        accelerometer = sensorManager.getDefaultSensor(1);
        registerSensor();
    }

    public final void reset() {
        state = 0;
        focusPending = false;
        lastX = 0;
        lastY = 0;
        lastZ = 0;
    }
    @Override
    public void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        if (sensor == null)
            return;
        // While paused, each reading clears all tracking, so the first reading after resuming only
        // sets a new baseline.
        if (paused) {
            reset();
            return;
        }
        if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Readings are truncated toward zero, so comparison uses whole units: 9.8 and 9.1 both
            // become 9.
            int i = (int)event.values[0];
            int j = (int)event.values[1];
            int k = (int)event.values[2];
            this.calendar = Calendar.getInstance();
            long timeMillis = calendar.getTimeInMillis();
            this.calendar.get(Calendar.SECOND);
            if (this.state != 0) {
                int dx = Math.abs(this.lastX - i);
                int dy = Math.abs(this.lastY - j);
                int dz = Math.abs(this.lastZ - k);
                // Distance between this and the last truncated reading: (0,9,0) to (1,9,1) gives
                // sqrt(2) ≈ 1.414, above 1.4, so one unit on two axes is movement while one unit
                // on a single axis is not.
                double wierd = Math.sqrt(dx * dx + dy * dy + dz * dz);
                if (wierd > 1.4) {
                    Log.i("SensorControler", "mobile moving");
                    this.state = DIRTY;
                } else {
                    if (this.state == DIRTY) {
                        // The timer starts at the first still reading, which therefore never fires
                        // itself (elapsed 0).
                        this.lastMoveTime = timeMillis;
                        this.focusPending = true;
                    }

                    // Focus once the device has been still for more than half a second after moving
                    if (this.focusPending && timeMillis - this.lastMoveTime > 500L && !this.paused) {
                        this.focusPending = false;
                        if (this.focusListener != null) {
                            Log.d("SensorControler", "onSensorChanged: mCameraFocusListener.onFocus");
                            this.focusListener.onFocus();
                        }

                        Log.i("SensorControler", "mobile focusing");
                    }
                    // Back in FIRING, later still readings no longer restart the timer, and
                    // focusPending keeps the wait alive until it fires or movement returns.
                    this.state = FIRING;
                }
            } else {
                // The first reading after a reset records only the time and the baseline axes.
                this.lastMoveTime = timeMillis;
                this.state = FIRING;
            }
            this.lastX = i;
            this.lastY = j;
            this.lastZ = k;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {}

    public void setFocusListener(FocusListener focusListener) {
        this.focusListener = focusListener;
    }


    public void registerSensor() {
       reset();
       sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public interface FocusListener {
        void onFocus();
    }
}
