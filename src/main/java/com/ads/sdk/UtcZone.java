/*
 * Fixed time zone named UTC. All three offset methods return zero, the transition methods return
 * the given instant unchanged, and any two UtcZone objects compare equal.
 */
package com.ads.sdk;

public final class UtcZone extends ConfigItem {
    /**
     * Shared instance; because equals accepts any UtcZone, a new instance behaves the same as this
     * one.
     */
    public static final ConfigItem INSTANCE = new UtcZone();
    public static final long serialVersionUID = -3513011772763289092L;

    public UtcZone() {
        super("UTC");
    }

    @Override
    public String getName(long instant) {
        return "UTC";
    }

    @Override
    public int getStandardOffset(long instant) {
        return 0;
    }

    @Override
    public int getOffsetFromLocal(long instant) {
        return 0;
    }

    @Override
    public int getOffset(long instant) {
        return 0;
    }

    @Override
    public boolean isFixed() {
        return true;
    }

    @Override
    public long nextTransition(long instant) {
        // Returns the input instant because a zero-offset zone has nothing to move to.
        return instant;
    }

    @Override
    public long previousTransition(long instant) {
        return instant;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof UtcZone;
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }
}
