/*
 * Connects a host screen to an ImmersionDelegate and reports system bar geometry to an
 * ImmersionListener after orientation changes. The constructor picks the delegate from the host
 * type. applyOrientation stores portrait and landscape flags in a reused BarConfig.Properties,
 * then posts this object to the decor view. run executes later from that view's queue, adds
 * status, navigation and action bar sizes, and calls the listener. run relies on applyOrientation
 * having set config and listener first, and after onDestroy drops the delegate the other methods
 * do nothing.
 */
package com.ads.sdk;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.Surface;

public class ImmersionHelper implements Runnable {

    public ImmersionDelegate delegate;
    /**
     * Cached once a navigation bar is seen; 0 means it has not been measured yet.
     */
    public int statusBarHeight;
    public BarConfig.Properties config;
    public ImmersionListener listener;

    /**
     * Accepts an Activity, a support Fragment or DialogFragment, or a platform Fragment or
     * DialogFragment. DialogFragment is tested first inside each branch because it is also a
     * Fragment. Any other host leaves delegate null.
     */
    public ImmersionHelper(Object host) {
        if (host instanceof Activity) {
            if (this.delegate == null) {
                this.delegate = new ImmersionDelegate((Activity) host);
            }
        }
        else if (host instanceof Fragment) {
            if (this.delegate == null) {
                if (host instanceof DialogFragment) {
                    this.delegate = new ImmersionDelegate((DialogFragment) host);
                } else {
                    this.delegate = new ImmersionDelegate((Fragment) host);
                }
            }
        } else if (host instanceof android.app.Fragment) {
            if (this.delegate == null) {
                if (host instanceof android.app.DialogFragment) {
                    this.delegate = new ImmersionDelegate((android.app.DialogFragment) host);
                } else {
                    this.delegate = new ImmersionDelegate((android.app.Fragment) host);
                }
            }
        }
    }

    public void resume() {
        if (delegate != null) {
            delegate.onResume();
        }
    }

    public ImmersionDelegate getDelegate() {
        return delegate;
    }

    /**
     * Unlike onConfigChanged, this does not forward the change to the delegate.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        applyOrientation(newConfig);
    }

    @Override
    public void run() {
        // A posted run can arrive after onDestroy has cleared the delegate, so the delegate is
        // checked again here.
        if (delegate != null && delegate.getActivity() != null) {
            Activity activity = delegate.getActivity();
            ScreenMetrics barProperty = new ScreenMetrics(activity);
            // Fresh measurements are taken on every run and written into the shared config before
            // the listener sees it.
            config.setTopInset(barProperty.getStatusBarHeight());
            config.setBottomBarVisible(barProperty.hasNavigationBar());
            config.setBottomBarHeight(barProperty.getNavigationBarHeight());
            config.setBottomBarWidth(barProperty.getNavigationBarWidth());
            config.setActionBarHeight(barProperty.getActionBarHeight());
            boolean hasNavigationBar = barProperty.hasNavigationBar();
            config.setHasNavigationBar(hasNavigationBar);
            // The status bar height is fetched through ScreenUtils only the first time a
            // navigation bar is present; later runs keep the cached value.
            if (hasNavigationBar && statusBarHeight == 0) {
                statusBarHeight = ScreenUtils.getTopInset(activity);
                config.setStatusBarHeight(statusBarHeight);
            }
            // listener is the one read by the most recent applyOrientation call.
            listener.onBarChanged(config);
        }
    }

    /**
     * Records the current orientation and rotation, then reports the bar sizes
     * to the listener once the decor view has been laid out.
     */
    public final void applyOrientation(Configuration newConfig) {
        // Nothing happens until the delegate reports itself initialized, or on API levels below 19
        // (KITKAT).
        if (delegate != null
                && (delegate.isInitialized())
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The listener is read on every call, so a listener added or removed in the bar params
            // takes effect on the next change, and a null one stops the work here.
            listener = delegate.getBarParams().immersionListener;
            if (listener != null) {
                Activity activity = delegate.getActivity();
                // Created once and reused, so run and later changes all write to the same object.
                if (config == null) {
                    config = new BarConfig.Properties();
                }
                config.setPortrait(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
                int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                // ROTATION_90 marks landscape left and ROTATION_270 marks landscape right;
                // rotations 0 and 180 clear both flags.
                if (rotation == Surface.ROTATION_90) {
                    config.setLandscapeLeft(true);
                    config.setLandscapeRight(false);
                } else if (rotation == Surface.ROTATION_270) {
                    config.setLandscapeLeft(false);
                    config.setLandscapeRight(true);
                } else {
                    config.setLandscapeLeft(false);
                    config.setLandscapeRight(false);
                }
                // run is queued on the decor view rather than called here, so the measurements
                // happen in a later pass of that view's message queue.
                activity.getWindow().getDecorView().post(this);
            }
        }
    }

    public void onDestroy() {
        config = null;
        if (delegate != null) {
            delegate.onDestroy();
            this.delegate = null;
        }
    }

    public void onConfigChanged(Configuration newConfig) {
        if (delegate != null) {
            // The delegate handles the change before the bar flags and sizes are recomputed.
            delegate.onConfigurationChanged(newConfig);
            this.applyOrientation(newConfig);
        }
    }
}
