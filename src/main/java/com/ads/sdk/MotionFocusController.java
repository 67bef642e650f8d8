/*
 * Watches the accelerometer and calls the FocusListener once the device has stayed still for more
 * than 800 ms after moving. The single instance from getInstance must receive init with a Context
 * before start can register it. state is 0 before any reading since a reset, 1 while still and 2
 * while moving.
 */
package com.ads.sdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import java.util.Calendar;

public class MotionFocusController implements SensorEventListener {

    public static MotionFocusController instance;

    public SensorManager sensorManager;
    public Sensor sensor;
    public long stableStartTime = 0;
    public FocusListener focusListener;
    /**
     * While set, every sensor event resets the state, so no focus fires and tracking starts from a
     * fresh baseline once it is cleared.
     */
    public boolean disabled = false;
    public boolean focusPending = false;
    public Calendar calendar;
    public int state = 0;
    public int lastX;
    public int lastY;
    public int lastZ;

    public static MotionFocusController getInstance() {
        if (instance == null) {
            instance = new MotionFocusController();
        }
        return instance;
    }

    public void init(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        start();
    }

    public final void resetState() {
        state = 0;
        focusPending = false;

        lastX = 0;
        lastY = 0;
        lastZ = 0;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null) {
            return;
        }

        if (disabled) {
            resetState();
            return;
        }

        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // Axes are truncated to whole m/s², so small changes can vanish; for example, 9.8 and
            // 9.1 both become 9.
            int x = (int) event.values[0];
            int y = (int) event.values[1];
            int z = (int) event.values[2];

            calendar = Calendar.getInstance();
            long stamp = calendar.getTimeInMillis();
            calendar.get(Calendar.SECOND);
            if (state != 0) {
                int px = Math.abs(lastX - x);
                int py = Math.abs(lastY - y);
                int pz = Math.abs(lastZ - z);
                // This is the Euclidean distance between consecutive truncated readings. A change
                // of (1,1,0) gives about 1.414, which is above 1.4 and counts as moving; (1,0,0)
                // gives 1 and counts as still.
                double value = Math.sqrt(px * px + py * py + pz * pz);
                if (value > 1.4) {
                    Log.i("SensorControler", "mobile moving");
                    state = 2;
                } else {
                    // the device just came to rest: start timing the still period
                    if (state == 2) {
                        // Only the transition from moving to still arms a focus, so a device that
                        // never moved never triggers one, and each rest triggers at most once.
                        stableStartTime = stamp;
                        focusPending = true;
                    }

                    if (focusPending) {
                        // focus once the device has stayed still for more than 800 ms

                        if (stamp - stableStartTime > 800 && !disabled) {
                            // Cleared before calling the listener, so later still readings do not
                            // focus again until the device has moved.
                            focusPending = false;
                            if (focusListener != null) {
                                Log.d("SensorControler", "onSensorChanged: mCameraFocusListener.onFocus");
                                focusListener.onFocus();
                            }
                            Log.i("SensorControler", "mobile focusing");
                        }
                    }
                    state = 1;
                }
            } else {
                // The first reading after a reset only records a baseline, since there is nothing
                // to compare against yet.
                stableStartTime = stamp;
                state = 1;
            }
            lastX = x;
            lastY = y;
            lastZ = z;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void setFocusListener(FocusListener listener) {
        focusListener = listener;
    }

    /**
     * Requires init first, because it uses the sensorManager and sensor set there.
     */
    public void start() {
        resetState();
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    public interface FocusListener {
        void onFocus();
    }

}
