/*
 * Runs a shell command on the calling thread and scans its output for the first line containing
 * "avg". It keeps the fifth slash-separated field of that line as the result. It then waits for
 * the process and reports whether it exited with status 0.
 */
package com.ads.sdk;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class PingRunnable implements Runnable {
    public String result;
    public String command;

    public PingRunnable(String command) {
        this.command = command;
    }

    public String getResult() {
        return result;
    }

    @Override
    public void run() {
        try {
            Process process = Runtime.getRuntime().exec(command);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                Log.e("NetworkDelayRunnable", "content= " + line);
                if (line.contains("avg")) {
                    // For "rtt min/avg/max/mdev = 1.1/2.2/3.3/0.4 ms", splitting on "/" puts
                    // "2.2", the average, at index 4.
                    String[] array = line.split("/");
                    setResult(array[4]);
                    break;
                }
            }

            int status = process.waitFor();
            boolean success = status == 0;
            onComplete(success);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * An empty hook that subclasses override to receive the exit outcome; it is not reached if
     * exec, reading or waiting throws.
     */
    public void onComplete(boolean success) {}

    public void setResult(String result) {
        this.result = result;
    }
}
