package com.ads.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Header fields of a request or response, in order; names compare without case.
 */
public final class Headers {
    public final String[] namesAndValues;

    public Headers(Builder builder) {
        this.namesAndValues = builder.namesAndValues.toArray(new String[0]);
    }

    public int size() {
        return namesAndValues.length / 2;
    }

    public String name(int index) {
        return namesAndValues[index * 2];
    }

    public String value(int index) {
        return namesAndValues[index * 2 + 1];
    }

    /** The last value of the name, or null. */
    public String get(String name) {
        for (int i = namesAndValues.length - 2; i >= 0; i -= 2) {
            if (name.equalsIgnoreCase(namesAndValues[i])) {
                return namesAndValues[i + 1];
            }
        }
        return null;
    }

    public Builder newBuilder() {
        Builder builder = new Builder();
        Collections.addAll(builder.namesAndValues, namesAndValues);
        return builder;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < size(); i++) {
            result.append(name(i)).append(": ").append(value(i)).append("\n");
        }
        return result.toString();
    }

    public static final class Builder {
        public final List<String> namesAndValues = new ArrayList<>(20);

        /** Adds a "name: value" line as it came from the wire. */
        public Builder addLine(String line) {
            int index = line.indexOf(':', 1);
            if (index != -1) {
                return addHeader(line.substring(0, index), line.substring(index + 1));
            } else if (line.startsWith(":")) {
                return addHeader("", line.substring(1));
            } else {
                return addHeader("", line);
            }
        }

        public Builder add(String name, String value) {
            if (name == null || name.isEmpty()) throw new IllegalArgumentException("name is empty");
            if (value == null) throw new NullPointerException("value for name " + name + " == null");
            return addHeader(name, value);
        }

        /** Adds the field as given, without checking it. */
        public Builder addHeader(String name, String value) {
            namesAndValues.add(name);
            namesAndValues.add(value.trim());
            return this;
        }

        public Builder set(String name, String value) {
            removeAll(name);
            return add(name, value);
        }

        public Builder removeAll(String name) {
            for (int i = 0; i < namesAndValues.size(); i += 2) {
                if (name.equalsIgnoreCase(namesAndValues.get(i))) {
                    namesAndValues.remove(i);
                    namesAndValues.remove(i);
                    i -= 2;
                }
            }
            return this;
        }

        public String get(String name) {
            for (int i = namesAndValues.size() - 2; i >= 0; i -= 2) {
                if (name.equalsIgnoreCase(namesAndValues.get(i))) {
                    return namesAndValues.get(i + 1);
                }
            }
            return null;
        }

        public Headers build() {
            return new Headers(this);
        }
    }
}
