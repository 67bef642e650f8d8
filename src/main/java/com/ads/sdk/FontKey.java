package com.ads.sdk;

/**
 * A reusable (first, second) pair, equal to another with equal parts; FontManager keys its cache
 * by family and style with it.
 */
public class FontKey<T> {
    public T first;
    public T second;

    public void set(T first, T second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FontKey)) {
            return false;
        }
        FontKey<?> other = (FontKey<?>) o;
        return equal(first, other.first) && equal(second, other.second);
    }

    public static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        return (first == null ? 0 : first.hashCode()) ^ (second == null ? 0 : second.hashCode());
    }
}
