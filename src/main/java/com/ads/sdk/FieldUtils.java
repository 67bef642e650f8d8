package com.ads.sdk;

/**
 * Checked arithmetic and bound checks for the joda-like copy's fields.
 */
public final class FieldUtils {

    public FieldUtils() {
    }

    public static int safeAdd(int val1, int val2) {
        int sum = val1 + val2;
        if ((val1 ^ sum) < 0 && (val1 ^ val2) >= 0) {
            throw new ArithmeticException("The calculation caused an overflow: " + val1 + " + " + val2);
        }
        return sum;
    }

    public static long add(long val1, long val2) {
        long sum = val1 + val2;
        if ((val1 ^ sum) < 0 && (val1 ^ val2) >= 0) {
            throw new ArithmeticException("The calculation caused an overflow: " + val1 + " + " + val2);
        }
        return sum;
    }

    public static long safeMultiply(long val1, long val2) {
        long total = val1 * val2;
        if (val2 != 0 && (total / val2 != val1 || (val1 == Long.MIN_VALUE && val2 == -1))) {
            throw new ArithmeticException("Multiplication overflows a long: " + val1 + " * " + val2);
        }
        return total;
    }

    public static long safeSubtract(long val1, long val2) {
        long diff = val1 - val2;
        if ((val1 ^ diff) < 0 && (val1 ^ val2) < 0) {
            throw new ArithmeticException("The calculation caused an overflow: " + val1 + " - " + val2);
        }
        return diff;
    }

    public static int safeToInt(long value) {
        if (Integer.MIN_VALUE <= value && value <= Integer.MAX_VALUE) {
            return (int) value;
        }
        throw new ArithmeticException("Value cannot fit in an int: " + value);
    }

    public static int toInt(long value) {
        return safeToInt(value);
    }

    public static void verifyValueBounds(CalendarField field, int value, int lowerBound, int upperBound) {
        verifyValueBounds(field.getType(), value, lowerBound, upperBound);
    }

    public static void verifyValueBounds(Zone fieldType, int value, int lowerBound, int upperBound) {
        if ((value < lowerBound) || (value > upperBound)) {
            throw new IllegalFieldValueException(fieldType, value, lowerBound, upperBound);
        }
    }

    public static boolean equals(Object object1, Object object2) {
        if (object1 == object2) {
            return true;
        }
        if (object1 == null || object2 == null) {
            return false;
        }
        return object1.equals(object2);
    }

    public static boolean isEqual(Object object1, Object object2) {
        return equals(object1, object2);
    }

    public static boolean equal(Object object1, Object object2) {
        return equals(object1, object2);
    }
}
