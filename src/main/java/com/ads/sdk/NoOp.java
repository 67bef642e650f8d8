package com.ads.sdk;

/**
 * Shared do-nothing callbacks.
 */
public final class NoOp {
    public static final Runnable RUNNABLE = new Runnable() {
        @Override
        public void run() {
        }

        @Override
        public String toString() {
            return "NoOp.RUNNABLE";
        }
    };
}
