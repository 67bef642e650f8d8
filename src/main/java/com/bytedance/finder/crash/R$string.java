/*
 * Int resource ids for four named string entries, inlined by Java wherever they are read.
 */
package com.bytedance.finder.crash;

public final class R$string {
    public static final int app_name = 2131689572;
    public static final int hours_ago = 2131689858;
    public static final int just_now = 2131689876;
    public static final int minutes_ago = 2131689989;
}
