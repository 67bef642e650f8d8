/*
 * Report section of kind "kv" that collects key/value pairs and renders them under the section
 * header, one key:value line each.
 */
package com.ads.sdk;

import java.util.HashMap;
import java.util.Map;

public class KeyValueSection extends ReportSection {
    public Map<String, Object> values = new HashMap<String, Object>();

    public KeyValueSection(String title) {
        super("kv");
        this.title = title;
        style = "linebreak";
    }

    public Map<String, Object> getValues() {
        return values;
    }

    public KeyValueSection put(String key, Object value) {
        // Stores String.valueOf(value), so null becomes "null" and later changes to the object are
        // not reflected; returns this for chaining.
        values.put(key, String.valueOf(value));
        return this;
    }

    @Override
    public String render() {
        StringBuilder stringBuilder = new StringBuilder(getHeader());
        stringBuilder.append("\n");
        // HashMap iteration, so lines come out in no fixed order.
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            stringBuilder.append(entry.getKey()).append(":").append(entry.getValue());
            stringBuilder.append("\n");
        }
        return stringBuilder.toString();
    }
}
