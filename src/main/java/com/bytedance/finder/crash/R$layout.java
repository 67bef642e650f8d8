/*
 * Holds the int resource id for the activity_simulate layout.
 */
package com.bytedance.finder.crash;

public final class R$layout {
    public static final int activity_simulate = 2131427402;
}
