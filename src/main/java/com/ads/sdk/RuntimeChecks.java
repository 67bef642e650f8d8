/*
 * Static null-check and failure helpers that throw NullPointerException, IllegalArgumentException,
 * IllegalStateException or lateinit errors with Kotlin-style messages. Every throwing path passes
 * its exception through sanitizeStackTrace, which drops this class's frames so the trace starts at
 * the caller. areEqual and compareInts give null-safe equality and a three-way integer comparison.
 */
package com.ads.sdk;

import java.util.Arrays;

import kotlin.SinceKotlin;

public class RuntimeChecks {
    public static void requireNonNull(Object value, String paramName) {
        if (value == null)
            throwNpeWithMessage(paramName);
    }

    public static void throwNpe(Object value) {
        if (value == null)
            throwNpeDefault();
    }

    public static void throwNothing() {
        throw sanitizeStackTrace(new UnreachableException());
    }

    public static void throwUninitializedProperty(String propertyName) {
        throwLateinitAccess("lateinit property " + propertyName + " has not been initialized");
    }

    public static void throwLateinitAccess(String message) {
        LateinitAccessException lateinitAccessException = new LateinitAccessException(message);
        throw sanitizeStackTrace(lateinitAccessException);
    }

    public static void throwNpeWithMessage(String paramName) {
        NullPointerException nullPointerException = new NullPointerException(RuntimeChecks.buildNonNullMessage(paramName));
        throw (NullPointerException)sanitizeStackTrace((Throwable)nullPointerException);
    }

    @SinceKotlin(version = "1.4")
    public static void throwNpeDefault() {
        throw (NullPointerException)sanitizeStackTrace((Throwable)new NullPointerException());
    }

    public static void checkNotNullMessage(Object value, String expression) {
        if (value == null) {
            NullPointerException nullPointerException = new NullPointerException(expression + " must not be null");
            throw (NullPointerException)RuntimeChecks.sanitizeStackTrace((Throwable)nullPointerException);
        }
    }

    public static void checkNotNullParam(Object value, String paramName) {
        if (value == null)
            throwIllegalArgument(paramName);
    }

    public static void checkStateNotNull(Object value, String expression) {
        if (value == null) {
            IllegalStateException illegalStateException = new IllegalStateException(expression + " must not be null");
            throw (IllegalStateException)RuntimeChecks.sanitizeStackTrace((Throwable)illegalStateException);
        }
    }

    public static void throwIllegalArgument(String paramName) {
        IllegalArgumentException illegalArgumentException = new IllegalArgumentException(RuntimeChecks.buildNonNullMessage(paramName));
        throw sanitizeStackTrace(illegalArgumentException);
    }

    public static String buildNonNullMessage(String paramName) {
        // Index 4 of the current thread's stack is taken as the method whose argument was checked,
        // counting the getStackTrace call and the helper frames in between. Reaching this method
        // through a different number of calls names a different frame.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        return "Parameter specified as non-null is null: method " + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + paramName;
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls are equal and a null and a non-null are not; otherwise the first object's
        // equals decides.
        return (first == null) ? ((second == null)) : first.equals(second);
    }

    public static <T extends Throwable> T sanitizeStackTrace(T throwable) {
        return trimStackTrace(throwable, RuntimeChecks.class.getName());
    }

    public static <T extends Throwable> T trimStackTrace(T throwable, String className) {
        int i = -1;
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int j = stackTrace.length;
        // Records the last frame that belongs to className, so every frame up to and including it
        // is cut.
        for (int k = 0; k < j; k++) {
            if (className.equals(stackTrace[k].getClassName()))
                i = k;
        }
        // With no match, i stays -1 and the whole trace is kept. For frames
        // [RuntimeChecks.throwNpeWithMessage, RuntimeChecks.requireNonNull, Caller.run], i is 1
        // and the copy starts at Caller.run.
        int k = i + 1;
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, k, j));
        return throwable;
    }

    public static int compareInts(int first, int second) {
        // Returns exactly -1, 0 or 1 by comparison rather than subtraction, so extreme inputs
        // cannot overflow.
        return (first < second) ? -1 : ((first == second) ? 0 : 1);
    }
}
