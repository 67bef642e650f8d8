/*
 * A process-wide single instance drives the camera flash in torch mode through the legacy Camera
 * API. It holds the open Camera and a torchOn flag that turnOn and turnOff keep in step. toggle
 * switches between the two states and logs one analytics event per switch.
 */
package com.ads.sdk;

import android.hardware.Camera;

public class FlashlightController {

    /**
     * The nested holder class is initialized on the first getInstance call, and the instance is
     * created at that point.
     */
    public static class InstanceHolder {
        public static FlashlightController INSTANCE = new FlashlightController();

        public static FlashlightController getInstance() {
            return INSTANCE;
        }
    }

    public static FlashlightController getInstance() {
        return InstanceHolder.getInstance();
    }

    public Camera camera;
    public boolean torchOn = false;

    public void turnOn() {
        // A camera still held from an earlier turnOn is released before a new one is opened, but
        // only while torchOn is true.
        if (camera != null && torchOn) {
            camera.stopPreview();
            camera.release();
        }
        try {
            camera = Camera.open();
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(params);
            camera.startPreview();
            torchOn = true;
        } catch (Exception e) {
            try {
                if (camera != null) camera.release();
            } catch (Exception ignored) {}
            camera = null;
            torchOn = false;
        }
    }

    public void turnOff() {
        if (camera == null) return;
        // Errors from stopping or releasing the camera are ignored, so the fields are always
        // cleared afterwards.
        try {
            Camera camera_tmp = camera;
            camera_tmp.stopPreview();
            camera_tmp.release();
        } catch (Exception ignored) {}
        camera = null;
        torchOn = false;
    }

    public boolean isTorchOn() {
        return torchOn;
    }

    public void toggle() {
        if (torchOn) {
            turnOff();
            AnalyticsLogger.logEvent("LongNoticeLightClose");
        } else {
            turnOn();
            AnalyticsLogger.logEvent("LongNoticeLightOpen");
        }
    }
}
