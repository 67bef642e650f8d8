/*
 * Samples the default accelerometer on demand and keeps a short text history of readings. One
 * shared instance holds the SensorManager, and acquire and release count users so the listener is
 * registered on the first acquire and unregistered when the count returns to zero. readSample
 * waits between the two calls while onSensorChanged stores values, and recordSample appends each
 * formatted reading to history, which getHistoryText joins.
 */
package com.ads.sdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public final class AccelerometerRecorder implements SensorEventListener
{
    public static AccelerometerRecorder instance = null;
    /**
     * Open acquire calls; the listener stays registered only while this is above zero.
     */
    public int refCount;
    public SensorManager sensorManager = null;
    public int sampleReady = 0;
    public float[] lastValues = new float[3];
    public List<String> history = new ArrayList<String>();

    public final synchronized void release()
    {
        try
        {
            // The count is decremented before the test, so only the release that brings it to zero
            // unregisters; with no manager the count is untouched.
            if ((this.sensorManager == null) || (--this.refCount != 0)) {
                return;
            }
            this.sensorManager.unregisterListener(this);
        }
        catch (Exception localException) {}
        return;
    }

    public final synchronized void acquire()
    {
        try
        {
            if (this.sensorManager == null) {
                return;
            }
            if (this.refCount == 0)
            {
                // Type 1 is Sensor.TYPE_ACCELEROMETER and rate 3 is SENSOR_DELAY_NORMAL; if
                // registration fails the count is not raised, so the next acquire tries again.
                Sensor localSensor = this.sensorManager.getDefaultSensor(1);
                if (!this.sensorManager.registerListener(this, localSensor, 3)) {
                    return;
                }
            }
            this.refCount += 1;
        }
        catch (Exception localException) {}
        return;
    }

    public AccelerometerRecorder(Context paramContext)
    {
        // With no application context or a failed lookup, sensorManager stays null and acquire and
        // release do nothing.
        Context localContext = paramContext.getApplicationContext();
        if (localContext != null) {
            try
            {
                this.sensorManager = ((SensorManager)localContext.getSystemService("sensor"));
            }
            catch (Throwable localThrowable) {}
        }
    }

    public static AccelerometerRecorder getInstance(Context paramContext)
    {
        if (instance == null) {
            synchronized (AccelerometerRecorder.class)
            {
                if (instance == null) {
                    instance = new AccelerometerRecorder(paramContext);
                }
            }
        }
        return instance;
    }

    public String readSample()
    {
        String str = null;
        try
        {
            acquire();
            int i = 0;
            // waits up to about a second for a sensor reading
            synchronized (this)
            {
                for (;;)
                {
                    // Nothing calls notify, so each pass ends on the 100 ms timeout; ten passes
                    // cap the wait near one second.
                    if ((this.sampleReady != 0) || (i >= 10)) {
                        break;
                    }
                    i++;
                    wait(100L);
                }
            }
        }
        catch (Throwable localThrowable3) {}
        try
        {
            // Readings of 9.81, 0.04 and -0.2 give "9.8,0.0,-0.2"; if no event arrived, the
            // previous values (zeros at first) are formatted.
            str = new java.text.DecimalFormat("0.0").format(this.lastValues[0]) + "," + new DecimalFormat("0.0").format(this.lastValues[1]) + "," + new DecimalFormat("0.0").format(this.lastValues[2]);
        }
        catch (Throwable localThrowable4) {}
        release();
        // Clearing the flag makes the next call wait for a fresh event.
        this.sampleReady = 0;
        return str;
    }

    public void recordSample()
    {
        String str = readSample();
        if (str == null) {
            return;
        }
        this.history.add(str);
        try
        {
            int i = this.history.size();
            // Past 20 entries only the newest 10 are kept (at 21, indices 11 to 20), copied out
            // since subList is a view of the list being cleared.
            if (i > 20)
            {
                List localList = new ArrayList(this.history.subList(i - 10, i));
                this.history.clear();
                this.history = localList;
            }
        }
        catch (Throwable localThrowable) {}
    }

    public synchronized String getHistoryText()
    {
        String str = "";
        int i = this.history.size();
        if (i <= 0) {
            return "";
        }
        if (i == 1) {
            return this.history.get(0);
        }
        try
        {
            // Joins at most the last 10 entries with "|" and drops the trailing one, e.g. two
            // entries give "a|b".
            List localList = this.history.subList(i - 10 <= 0 ? 0 : i - 10, i);
            for (int j = 0; j < localList.size(); j++) {
                str = str + (String)localList.get(j) + "|";
            }
            str = str.substring(0, str.length() - 1);
        }
        catch (Throwable localThrowable) {}
        return str;
    }

    @Override
    public void onAccuracyChanged(Sensor paramSensor, int paramInt) {}

    @Override
    public void onSensorChanged(SensorEvent paramSensorEvent)
    {
        this.lastValues = paramSensorEvent.values;
        this.sampleReady = 1;
    }
}
