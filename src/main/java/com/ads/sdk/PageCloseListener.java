package com.ads.sdk;

/**
 * Told when a page shown over another screen is asked to close.
 */
public interface PageCloseListener {
    void onClose();
}
