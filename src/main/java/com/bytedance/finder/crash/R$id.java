/*
 * Holds the int resource id for the view named text_tip.
 */
package com.bytedance.finder.crash;

public final class R$id {
    public static final int text_tip = 2131232149;
}
